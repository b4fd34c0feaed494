package app.backend;

import names.EnumNames;

import enums.IntEnums;

// Represents the result of a TransportBackend request. It contains 
// the status of the request and the time to wait until the next request.
public final class BackendResponse {
    
    // An integer representing the status of the request.
    public final int status;

   
    // The time to wait until the next request (in milliseconds).
    public final long nextRequestWaitMillis;

   
    // Standard constructor for the BackendResponse object.
    public BackendResponse(int status, long nextRequestMs) {
        // Status 0 is treated as "no status" and rejected, so every instance holds a nonzero
        // status. The error is a NullPointerException even though the field is an int.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestMs;
    }

    // Indicates whether some other object is "equal to" this one.
    @Override
    public final boolean equals(Object obj) {
        boolean res = true;
        if (obj == this) {
            return true;
        } else if (obj instanceof BackendResponse) {
            BackendResponse otherRes = (BackendResponse) obj;
            int otherStatus = otherRes.status;
            // Equal only when both the status and the wait time match. hashCode reads the same two
            // fields, so equal objects hash alike.
            if (IntEnums.equal(this.status, otherStatus)) {
                long diff = this.nextRequestWaitMillis;
                long otherWaitMillis = otherRes.nextRequestWaitMillis;
                if (diff == otherWaitMillis) {
                    return res;
                }
            }
        }
        res = false;
        return res;
    }

    // Returns a hash code value for the object.
    @Override
    public final int hashCode() {
        int res = IntEnums.hash(this.status);
        int xorValue = res ^ 1000003;
        res = xorValue * 1000003;
        long waitMillis = nextRequestWaitMillis;
        // Folds the long into an int: 0x100000005 gives (0x100000005 ^ 0x1), which casts to 4.
        return res ^ (int)(waitMillis ^ (waitMillis >>> 32));
    }

    // Returns a string representation of the object.
    @Override
    public final String toString() {
        StringBuilder res = new StringBuilder("BackendResponse{status=");
        res.append(EnumNames.statusName(status));
        res.append(", nextRequestWaitMillis=");
        res.append(nextRequestWaitMillis);
        res.append("}");
        return res.toString();
    }
}

/*
 * Client-side wrapper around a binder. It sends a filled parcel under a transaction code and
 * returns the reply after rethrowing any exception written back by the remote side.
 */
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteInterface, IInterface {

    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * The data parcel is always recycled, whatever the outcome. On success the caller owns the
     * reply and must recycle it. On failure the reply is recycled here before the exception is
     * rethrown.
     */
    public final Parcel transact(final Parcel data, final int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Turns an exception written into the reply by the remote side into one thrown here.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

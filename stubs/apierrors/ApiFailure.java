// Stands in for Play services' ApiException: a failed call with its Status.
package apierrors;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }

    /** Play services' Status: the status code and its message. */
    public static final class Status {
        public final int statusCode;
        public final String statusMessage;

        public Status(int statusCode, String statusMessage) {
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }
    }
}

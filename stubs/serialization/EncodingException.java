// Stands in for firebase-encoders' EncodingException.
package serialization;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}

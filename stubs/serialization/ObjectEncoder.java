// Stands in for firebase-encoders' ObjectEncoder.
package serialization;

public interface ObjectEncoder extends Encoder {
}

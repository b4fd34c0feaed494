// Stands in for firebase-encoders' Encoder.
package serialization;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}

// Stands in for firebase-encoders-proto's ProtobufDataEncoderContext: the encoding context over one output stream.
package encoders;

import java.io.OutputStream;
import java.util.Map;
import serialization.ObjectEncoder;

/**
 * Only holds these four values; unlike the real context, it encodes nothing.
 */
public final class StreamEncoder {
    public final OutputStream output;
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public StreamEncoder(OutputStream output, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}

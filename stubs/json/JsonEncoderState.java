// Stands in for firebase-encoders-json's JsonValueObjectEncoderContext: writes values as JSON to a writer.
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import serialization.ObjectEncoder;

public final class JsonEncoderState {
    public final Writer writer;
    private final JsonWriter json;
    private final Map<Class<?>, ObjectEncoder> objectEncoders;
    private final ObjectEncoder fallbackEncoder;

    /**
     * valueEncoders and ignoreNullValues are never used here, unlike the real context.
     */
    public JsonEncoderState(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders, Map<Class<?>, Object> valueEncoders,
            ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /** Plain values are written as they are; other objects as a JSON object filled by their encoder. */
    public JsonEncoderState add(Object value) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            json.value(value.toString());
        } else {
            // Collections, arrays and maps also end up here, where the real context writes them as
            // JSON arrays or objects.
            ObjectEncoder encoder = objectEncoders.get(value.getClass());
            json.beginObject();
            (encoder != null ? encoder : fallbackEncoder).encode(value, this);
            json.endObject();
        }
        return this;
    }

    public void close() throws IOException {
        json.flush();
    }
}

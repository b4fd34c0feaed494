// Stands in for firebase-encoders-json's JsonDataEncoderBuilder settings: the encoders by class and the null handling.
package json;

import java.util.HashMap;
import java.util.Map;

import serialization.ObjectEncoder;

public final class JsonConfig {
    public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public ObjectEncoder fallbackEncoder;
    public boolean ignoreNullValues;
}

package app.backend;

import android.content.Context;

import androidx.appcompat.widget.b0_2;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

// Creates TransportBackend objects by backend name and caches them.
public final class BackendRegistry {
    // Looks up the backend factory for a backend name.
    public final b0_2 factoryFinder;

    // Variable of the BackendConfig class.
    public final BackendConfig config;

    // HashMap of TransportBackend objects.
    public final HashMap backends;

    // Standard constructor that initializes the BackendRegistry object.
    public BackendRegistry(Context applicationContext, BackendConfig config) {
        b0_2 finder = new b0_2(applicationContext);
        HashMap map = new HashMap();
        this.backends = map;
        this.factoryFinder = finder;
        this.config = config;
    }

    // Synchronized method that retrieves an existing TransportBackend object from the HashMap or creates a new one if it doesn't exist.
    public final synchronized TransportBackend getOrCreateBackend(String backendName) {
        HashMap map = this.backends;
        // Uses containsKey, so a cached null from create() is returned without a retry.
        if (map.containsKey(backendName)) {
            return (TransportBackend) map.get(backendName);
        }
        Object factory = this.factoryFinder.a(backendName);
        // An unknown name caches nothing, so later calls look it up again.
        if (factory == null) {
            return null;
        }
        BackendConfig config = this.config;
        BackendCreationContext backendCreationContext = new BackendCreationContext(config.applicationContext, config.wallClock, config.monotonicClock, backendName);
        // Every factory found must be a CctBackendFactory, or this cast throws.
        TransportBackend backend = ((CctBackendFactory) factory).create(backendCreationContext);
        map.put(backendName, backend);
        return backend;
    }
}

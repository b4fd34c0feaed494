package app.backend;

import android.content.Context;

import providers.Provider;

import bindings.BindingProvider;

import inject.EventListener;

import storage.StoreHelper;

import clock.Clock;

// A provider class that supplies either a BackendConfig or a StoreHelper instance, depending on its type.
public final class BackendProvider implements EventListener {
    // Define the type of the provider instance.
    public final int type;

    // Define a provider for the application context.
    public final Provider contextProvider;

    // Define the first dependency provider.
    public final Provider firstProvider;

    // Define the second dependency provider.
    public final Provider secondProvider;

    // Constructor to initialize the provider with its dependencies.
    public BackendProvider(Provider contextProvider, BindingProvider firstProvider, BindingProvider secondProvider, int type) {
        this.type = type;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    // Overridden get method to create the BackendConfig (type 0) or the StoreHelper (any other type).
    @Override
    public final Object get() {
        // Every call builds a new object. Nothing is cached here.
        int type = this.type;
        Provider secondProvider = this.secondProvider;
        Provider firstProvider = this.firstProvider;
        Provider contextProvider = this.contextProvider;
        // Type 0 reads a Context and two Clocks. Any other type reads a Context, a String and an
        // Integer. The providers must return those types or the casts throw, and a null Integer
        // fails on unboxing.
        switch (type) {
            case 0:
                {
                    Context context = (Context) contextProvider.get();
                    Clock wallClock = (Clock) firstProvider.get();
                    Clock monotonicClock = (Clock) secondProvider.get();
                    return new BackendConfig(context, wallClock, monotonicClock);
                }
            default:
                {
                    Context context = (Context) contextProvider.get();
                    String str = (String) firstProvider.get();
                    int num = (Integer) secondProvider.get();
                    return new StoreHelper(num, context, str);
                }
        }
    }
}

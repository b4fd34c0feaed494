/*
 * Creates one AppService on the first getSharedService call and returns that same object on every
 * later call. The check and the creation are synchronized on the holder instance.
 */
package compat;

import android.content.Context;

import service.AppService;

/**
 * Holds a single service instance shared by the whole application.
 */
public final class ServiceHolder {

    public static final ServiceHolder instance = new ServiceHolder();
    public AppService service = null;

    public ServiceHolder() {}

    public static AppService getSharedService(Context context) {
        synchronized (instance) {
            if (instance.service == null) {
                // Prefers the application context and falls back to the given one when it is null.
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.service = new AppService(app);
            }
            return instance.service;
        }
    }
}

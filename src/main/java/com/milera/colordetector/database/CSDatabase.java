package com.milera.colordetector.database;

import android.content.Context;

import c7.a_2;

import dao.ColorDao;

import n1.w_2;
import n1.x_2;

public abstract class CSDatabase extends x_2 {
    public static CSDatabase instance;
    public abstract ColorDao colorDao();

    public synchronized static CSDatabase getInstance(Context context) {
        // The shared database is built once, on first use
        if (instance == null) {
            // The application context keeps the shared instance from holding the caller's
            // activity; synchronized stops two first calls from building twice.
            w_2 builder = a_2.o(context.getApplicationContext(),
                    CSDatabase.class, "database2");
            builder.j = true;
            builder.l = false;
            builder.m_3 = true;
            instance = (CSDatabase) builder.b();
        }
        return instance;
    }
}

/*
 * Keeps one process-wide Room database that hands out the color DAO, built lazily from the
 * application context so that it holds no reference to an activity.
 */
package com.milera.colordetector.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.ColorDao;

public abstract class CSDatabase extends RoomDatabase {

    public static CSDatabase instance;
    public abstract ColorDao colorDao();

    /**
     * Synchronized so that two threads calling this together cannot both see null and build two
     * databases.
     */
    public synchronized static CSDatabase getInstance(Context context) {
        // The shared database is built once, on first use
        if (instance == null) {
            RoomDatabase.Builder<CSDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                    CSDatabase.class, "database2");
            builder.allowMainThreadQueries();
            // With no migration path for a new schema version, the tables are dropped and
            // recreated, and stored rows are lost.
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }
}

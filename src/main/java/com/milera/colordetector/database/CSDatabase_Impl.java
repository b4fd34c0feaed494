/*
 * Supplies the Room database behind the single table `colored`: an open helper that creates, drops
 * and checks that table against its seven expected columns, an invalidation tracker that watches
 * it, a delete-all for clearing, and a lazily made shared ColorDao. Room calls createOpenHelper
 * and createInvalidationTracker while it sets up. onOpen then stores the open connection and
 * starts the tracker. Schema version 7 and the identity hash written to room_master_table let Room
 * tell when the stored schema no longer matches this code.
 */
package com.milera.colordetector.database;


import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ColorDao;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;



public final class CSDatabase_Impl extends CSDatabase {
    /**
     * Volatile so that the unlocked first read in colorDao() sees a DAO that another thread has
     * fully built.
     */
    public volatile ColorDao colorDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTablesMap = new HashMap(0);
        // Only the `colored` table is tracked; there are no shadow or view tables, so both maps
        // are empty.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "colored");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 7 is the schema version; when the stored version differs and no migration exists, the
        // destructive fallback set in CSDatabase calls dropAllTables and then createAllTables.
        RoomOpenHelper delegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is an autoincrementing key and color a required integer; all other columns
                // are nullable text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `colored` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `note` TEXT, `lastModified` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 with INSERT OR REPLACE keeps exactly one hash row, which
                // Room compares on open with the hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82fcd4e2e2e2e9a315b59d91fa0c978c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `colored`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is started, because the tracker
                // works through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
                // Arguments are name, SQL type, not-null flag, primary key position (1 for id, 0
                // meaning not part of the key) and default value.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected, so an index in the stored table is
                // enough to make validation fail.
                TableInfo expected = new TableInfo("colored", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "colored");
                if (!expected.equals(existing)) {
                    // A failing result carries both table descriptions, and Room refuses to open
                    // the database with that message.
                    return new RoomOpenHelper.ValidationResult(false, "colored(model.SavedColor).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "82fcd4e2e2e2e9a315b59d91fa0c978c", "e04ba55d8842f7bc76f8432283ba562e");
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, configuration.name, delegate, false, false));
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed, which CSDatabase's
        // builder does.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if it throws, endTransaction in finally rolls it
            // back, so no rows are removed.
            beginTransaction();
            db.execSQL("DELETE FROM `colored`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations exist, so the list is empty.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // The DAO is registered with no required type converters.
        map.put(ColorDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final ColorDao colorDao() {
        ColorDao dao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the
        // recheck inside the lock stops two threads from each creating one.
        if (this.colorDao != null) {
            return this.colorDao;
        }
        synchronized (this) {
            if (this.colorDao == null) {
                this.colorDao = new ColorDao(this);
            }
            dao = this.colorDao;
        }
        return dao;
    }
}

package com.milera.colordetector.database;

import a2.k_2;

import android.content.Context;

import c7.a_2;

import dao.ColorDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import n1.a0_2;
import n1.d_2;
import n1.m_2;

import r1.f_2;

public final class CSDatabase_Impl extends CSDatabase {
    public volatile ColorDao colorDao;

    @Override
    public final m_2 d() {
        // Both maps start empty; "colored" is the only table name passed.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTablesMap = new HashMap(0);
        return new m_2(this, shadowTablesMap, viewTablesMap, "colored");
    }

    @Override
    public final f_2 e(d_2 configuration) {
        a0_2 delegate = new a0_2(configuration, new k_2(this, 7, 1), "82fcd4e2e2e2e9a315b59d91fa0c978c", "e04ba55d8842f7bc76f8432283ba562e");
        Context context = configuration.a;
        a_2.i(context, "context");
        return configuration.c.i(new r1.d_2(context, configuration.b, delegate, false));
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No auto migrations are supplied, and the spec map argument is ignored.
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(ColorDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final ColorDao colorDao() {
        ColorDao dao;
        // Double-checked creation: the volatile field lets this unlocked read see a fully built
        // dao, and the lock ensures only one is ever created.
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

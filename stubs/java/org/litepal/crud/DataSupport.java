// Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is not served by any registry).
// A model class that extends it is stored in a table of the platform's SQLite named after the
// class, one column per field (see Tables). Values always travel as bound parameters; a condition
// string given by the caller is used as written, with its "?" filled from the arguments after it.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class DataSupport {

    /** Row id of this object; 0 until it is saved or read from the table. */
    long baseObjId;

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new ClusterQuery().find(modelClass);
    }

    public static int count(Class<?> modelClass) {
        SQLiteDatabase db = Tables.database();
        Cursor cursor = db.rawQuery("select count(*) from " + Tables.table(modelClass), null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the rows that match conditions[0], whose "?" take the values after it. No condition,
     * or an empty one, deletes every row. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Tables.table(modelClass);
        return Tables.database().delete(table, ClusterQuery.clause(conditions), ClusterQuery.args(conditions));
    }

    /**
     * Inserts this object, or updates its row when it was saved or read before. Returns false when
     * the insert fails.
     */
    public synchronized boolean save() {
        String table = Tables.table(getClass());
        SQLiteDatabase db = Tables.database();
        if (baseObjId > 0) {
            int rows = db.update(table, Tables.values(this), "id = ?", new String[] { String.valueOf(baseObjId) });
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(table, null, Tables.values(this));
        if (id == -1) {
            return false;
        }
        Tables.setId(this, id);
        return true;
    }

    /** Deletes this object's row when it was saved or read before. Returns the number of rows deleted. */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Tables.database().delete(Tables.table(getClass()), "id = ?", new String[] { String.valueOf(baseObjId) });
        baseObjId = 0;
        return rows;
    }
}

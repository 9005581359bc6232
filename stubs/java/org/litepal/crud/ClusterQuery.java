// Stand-in for LitePal's org.litepal.crud.ClusterQuery (LitePal is not served by any registry):
// the chain DataSupport.select/where/order(...).find/findFirst(...) on the platform's SQLite.
package org.litepal.crud;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private String[] columns;
    private String[] conditions;
    private String orderBy;

    ClusterQuery() {
    }

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        String table = Tables.table(modelClass);
        String[] selected = null;
        if (columns != null && columns.length > 0) {
            // The row id is always read, so an object found here can be saved back to its row.
            selected = Arrays.copyOf(columns, columns.length + 1);
            selected[columns.length] = "id";
        }
        String order = orderBy == null || orderBy.trim().isEmpty() ? "id" : orderBy;
        Cursor cursor = Tables.database().query(table, selected, clause(conditions), args(conditions),
                null, null, order, limit);
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                list.add(Tables.read(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    static String clause(String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty()) {
            return null;
        }
        return conditions[0];
    }

    static String[] args(String[] conditions) {
        if (clause(conditions) == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}

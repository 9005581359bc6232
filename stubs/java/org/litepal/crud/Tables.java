// Part of the LitePal stand-in (LitePal is not served by any registry): maps a model class to its
// table in the platform's SQLite. The table is named after the class and has an "id" row key and
// one column per field of a plain type (numbers, boolean, char, String); static, transient and
// @Column(ignore = true) fields, and fields of other types, are left out. Columns that a class
// gains later are added to its table on first use.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Tables {

    private static final String DATABASE = "litepal.db";
    private static SQLiteDatabase database;
    private static Context openedFor;
    private static final Map<Class<?>, List<Field>> fields = new HashMap<Class<?>, List<Field>>();
    private static final Set<Class<?>> created = new HashSet<Class<?>>();

    private Tables() {
    }

    static synchronized SQLiteDatabase database() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application to open the database with", e);
        }
        if (context == null) {
            throw new IllegalStateException("no application to open the database with");
        }
        // Opened again when the application changes (a new process, or a new test's application).
        if (database == null || !database.isOpen() || context != openedFor) {
            database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
            openedFor = context;
            created.clear();
        }
        return database;
    }

    /** Returns the table name of the class, creating the table or adding new columns first. */
    static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        SQLiteDatabase db = database();
        if (created.contains(modelClass)) {
            return table;
        }
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                .append(" (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields(modelClass)) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("alter table " + table + " add column " + field.getName() + " "
                        + sqlType(field.getType()));
            }
        }
        created.add(modelClass);
        return table;
    }

    static ContentValues values(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                String name = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds an object from the current row; fields whose column was not selected keep their defaults. */
    static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : fields(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == char.class || type == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) {
                        field.set(model, s.charAt(0));
                    }
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0 && model instanceof DataSupport) {
                setId((DataSupport) model, cursor.getLong(idIndex));
            }
            return model;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    /** Records the row id, also in a field named "id" that the model may declare. */
    static void setId(DataSupport model, long id) {
        model.baseObjId = id;
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.getName().equalsIgnoreCase("id") || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    if (type == long.class || type == Long.class) {
                        field.set(model, id);
                    } else if (type == int.class || type == Integer.class) {
                        field.set(model, (int) id);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> list = fields.get(modelClass);
        if (list != null) {
            return list;
        }
        Map<String, Field> byName = new LinkedHashMap<String, Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                String key = field.getName().toLowerCase();
                Column column = field.getAnnotation(Column.class);
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null
                        || key.equals("id") || byName.containsKey(key)) {
                    continue;
                }
                field.setAccessible(true);
                byName.put(key, field);
            }
        }
        list = new ArrayList<Field>(byName.values());
        fields.put(modelClass, list);
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }
}

// Stands in for org.litepal.crud.DataSupport of the LitePal ORM (not served): a model class extends it
// and is stored in the table named after the class, one column per field (numbers, booleans as 0/1,
// text), plus an id key. Values always go to SQLite as parameters; the caller's conditions carry ?
// placeholders with their arguments after them.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores only text, number and boolean fields, fewer kinds than LitePal maps (dates and byte
 * arrays among them), so a model field of any other type is neither saved nor read back.
 */
public class DataSupport {

    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class,
            boolean.class, Boolean.class, int.class, Integer.class, long.class, Long.class,
            short.class, Short.class, float.class, Float.class, double.class, Double.class);

    /** Row id once saved or found. */
    private long baseObjId;

    /** Inserts this object as a new row. */
    public synchronized boolean save() {
        // Always inserts a new row, even for an object saved or found before, whereas LitePal's
        // save() updates the existing row of an object that is already saved.
        SQLiteDatabase db = open(getClass());
        long id = db.insert(getClass().getSimpleName(), null, values());
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Writes this object's fields into every row matching conditions (where clause, then args). */
    public synchronized int updateAll(String... conditions) {
        // Writes every stored field, zero, false and null included, whereas LitePal's updateAll
        // leaves fields holding their default value untouched unless setToDefault names them.
        SQLiteDatabase db = open(getClass());
        return db.update(getClass().getSimpleName(), values(), conditions[0], args(conditions));
    }

    public static Query where(String... conditions) {
        return new Query().where(conditions);
    }

    public static Query order(String column) {
        return new Query().order(column);
    }

    /** A find or count with optional conditions and ordering. */
    public static class Query {

        private String where;
        private String[] whereArgs;
        private String orderBy;

        public Query where(String... conditions) {
            where = conditions[0];
            whereArgs = args(conditions);
            return this;
        }

        public Query order(String column) {
            orderBy = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            Cursor cursor = open(modelClass).query(modelClass.getSimpleName(), null, where,
                    whereArgs, null, null, orderBy);
            List<T> rows = new ArrayList<>();
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T row = constructor.newInstance();
                    for (Field field : fields(modelClass)) {
                        read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, row);
                    }
                    ((DataSupport) row).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return rows;
        }

        public int count(Class<?> modelClass) {
            return (int) DatabaseUtils.queryNumEntries(open(modelClass),
                    modelClass.getSimpleName(), where, whereArgs);
        }
    }

    private static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database, with the class's table made if it is not there yet. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        // The table is made from the class on first use and never altered afterwards, so a field
        // added to a model later gets no column in an existing litepal.db; LitePal instead builds
        // its tables from the mapping in its configuration and upgrades them when the configured
        // version goes up.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == float.class || type == double.class || type == Float.class
                    || type == Double.class ? " REAL" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** The stored fields: those of the model classes below DataSupport that hold text or a number. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.getName().equalsIgnoreCase("id") && TYPES.contains(type)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void read(Cursor cursor, int column, Field field, Object row)
            throws IllegalAccessException {
        if (cursor.isNull(column)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(row, cursor.getString(column));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(row, cursor.getInt(column) != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(column));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(column));
        } else if (type == short.class || type == Short.class) {
            field.set(row, cursor.getShort(column));
        } else if (type == float.class || type == Float.class) {
            field.set(row, cursor.getFloat(column));
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(column));
        }
    }
}

/*
 * Stand-in for LiteOrm (com.litesuits.orm.LiteOrm), which no registry serves. Only the members
 * this app calls.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object store on one SQLite database file. Each class is kept in its own table (named by @Table,
 * else by the class name), one column per instance field (named by @Column, else by the field);
 * static and transient fields are not stored. Fields may be String, byte[], or a number or
 * boolean, primitive or boxed. A table is created the first time its class is used. All values
 * travel as bound parameters.
 */
public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper mHelper;
    private final Map<Class<?>, EntityTable> mTables = new HashMap<>();
    private final Set<String> mCreated = new HashSet<>();
    private boolean mDebugged;

    private LiteOrm(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on first use of their class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens (creating it if needed) the database file dbName in the app's database folder.
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * When on, each statement is logged with its parameter values.
     */
    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    /**
     * Inserts the entity, or replaces the row that has the same primary key. An AUTO_INCREMENT key
     * still 0 (or null) is left to the database and the new row id is written back into it.
     *
     * @return the row id, or -1 if the row could not be written
     */
    public synchronized long save(Object entity) {
        EntityTable table = tableOf(entity.getClass());
        SQLiteDatabase db = open(table);
        ContentValues values = new ContentValues();
        boolean generateKey = false;
        try {
            for (Property property : table.properties) {
                Object value = property.field.get(entity);
                if (property == table.key && table.autoIncrement
                        && (value == null || ((Number) value).longValue() == 0)) {
                    generateKey = true;
                    continue;
                }
                put(values, quote(property.column), value);
            }
            if (mDebugged) {
                Log.d(TAG, "save into " + table.name + ": " + values);
            }
            long rowId = db.insertWithOnConflict(quote(table.name), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (generateKey && rowId != -1) {
                Field field = table.key.field;
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(entity, (int) rowId);
                } else {
                    field.set(entity, rowId);
                }
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The entities whose rows match the query, in table order; an empty list if none do.
     */
    public synchronized <T> List<T> query(QueryBuilder<T> builder) {
        Class<T> type = builder.getQueryClass();
        EntityTable table = tableOf(type);
        SQLiteDatabase db = open(table);
        WhereBuilder where = builder.getWhereBuilder();
        if (mDebugged) {
            Log.d(TAG, "query " + table.name + " where " + where.getWhere() + " " + Arrays.toString(where.getWhereArgs()));
        }
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(quote(table.name), null, where.getWhere(), where.getWhereArgs(), null, null, null)) {
            while (cursor.moveToNext()) {
                T entity = newInstance(type);
                for (Property property : table.properties) {
                    int index = cursor.getColumnIndex(property.column);
                    if (index >= 0) {
                        read(cursor, index, property.field, entity);
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * Deletes the rows that match the conditions.
     *
     * @return how many rows were deleted
     */
    public synchronized int delete(WhereBuilder where) {
        EntityTable table = tableOf(where.getTableClass());
        SQLiteDatabase db = open(table);
        if (mDebugged) {
            Log.d(TAG, "delete from " + table.name + " where " + where.getWhere() + " " + Arrays.toString(where.getWhereArgs()));
        }
        return db.delete(quote(table.name), where.getWhere(), where.getWhereArgs());
    }

    private SQLiteDatabase open(EntityTable table) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (mCreated.add(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
            for (int i = 0; i < table.properties.size(); i++) {
                Property property = table.properties.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(quote(property.column)).append(' ').append(property.sqlType);
                if (property == table.key) {
                    sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(')');
            if (mDebugged) {
                Log.d(TAG, sql.toString());
            }
            db.execSQL(sql.toString());
        }
        return db;
    }

    private EntityTable tableOf(Class<?> type) {
        EntityTable table = mTables.get(type);
        if (table == null) {
            table = new EntityTable(type);
            mTables.put(type, table);
        }
        return table;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, (byte[]) value);
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else {
            field.set(entity, cursor.getBlob(index));
        }
    }

    /**
     * Builds an entity to fill from a row: through its no-argument constructor, or else through its
     * first constructor given nulls, zeros and false (the fields are overwritten afterwards).
     */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) throws ReflectiveOperationException {
        Constructor<?> constructor;
        try {
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            constructor = type.getDeclaredConstructors()[0];
        }
        constructor.setAccessible(true);
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] args = new Object[parameterTypes.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = defaultValue(parameterTypes[i]);
        }
        return (T) constructor.newInstance(args);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return (char) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        }
        return null;
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return "TEXT";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        throw new IllegalArgumentException("LiteOrm cannot store field " + field.getDeclaringClass().getName()
                + "." + field.getName() + " of type " + type.getName());
    }

    /**
     * Column of one field.
     */
    private static final class Property {
        final Field field;
        final String column;
        final String sqlType;

        Property(Field field) {
            field.setAccessible(true);
            this.field = field;
            Column column = field.getAnnotation(Column.class);
            this.column = column != null ? column.value() : field.getName();
            this.sqlType = sqlType(field);
        }
    }

    /**
     * Table of one class: its name, columns and primary key.
     */
    private static final class EntityTable {
        final String name;
        final List<Property> properties = new ArrayList<>();
        Property key;
        boolean autoIncrement;

        EntityTable(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null ? table.value() : type.getName().replace('.', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    Property property = new Property(field);
                    properties.add(property);
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null) {
                        key = property;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                }
            }
        }
    }
}

// Stand-in for ActiveAndroid (not served): the table of a Model class, read from its annotated fields by reflection.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table name, id column and stored fields of one Model class. The table is created (and missing
 * columns added) the first time the class is used after {@link ActiveAndroid#initialize}. Every
 * value goes to SQLite as a bound parameter.
 */
public final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new HashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final String idName;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    private boolean ready;

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        tableName = table != null && !table.name().isEmpty() ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : "Id";
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                sqlType(field.getType()); // rejects unsupported field types early
                field.setAccessible(true);
                fields.add(field);
                columns.add(column.name().isEmpty() ? field.getName() : column.name());
            }
        }
    }

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    /** Called when the database is (re)opened: tables are checked again on next use. */
    static synchronized void resetAll() {
        for (TableInfo info : CACHE.values()) {
            synchronized (info) {
                info.ready = false;
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    /** The open database, with this class's table in place. */
    public SQLiteDatabase database() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        synchronized (this) {
            if (!ready) {
                createOrWiden(db);
                ready = true;
            }
        }
        return db;
    }

    private void createOrWiden(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(idName)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i).getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        }
        for (int i = 0; i < fields.size(); i++) {
            if (!existing.contains(columns.get(i))) {
                db.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN " + quote(columns.get(i)) + ' '
                        + sqlType(fields.get(i).getType()));
            }
        }
    }

    /** Inserts the model's row when id is null, otherwise updates it; returns the row id. */
    Long save(Model model, Long id) {
        SQLiteDatabase db = database();
        StringBuilder sql = new StringBuilder();
        if (id == null) {
            sql.append("INSERT INTO ").append(quote(tableName));
            if (fields.isEmpty()) {
                sql.append(" DEFAULT VALUES");
            } else {
                StringBuilder marks = new StringBuilder();
                sql.append(" (");
                for (int i = 0; i < columns.size(); i++) {
                    sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i)));
                    marks.append(i == 0 ? "?" : ", ?");
                }
                sql.append(") VALUES (").append(marks).append(')');
            }
        } else {
            if (fields.isEmpty()) {
                return id;
            }
            sql.append("UPDATE ").append(quote(tableName)).append(" SET ");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(columns.get(i))).append(" = ?");
            }
            sql.append(" WHERE ").append(quote(idName)).append(" = ?");
        }
        try (SQLiteStatement statement = db.compileStatement(sql.toString())) {
            for (int i = 0; i < fields.size(); i++) {
                bind(statement, i + 1, get(fields.get(i), model));
            }
            if (id == null) {
                return statement.executeInsert();
            }
            statement.bindLong(fields.size() + 1, id);
            statement.executeUpdateDelete();
            return id;
        }
    }

    void delete(long id) {
        SQLiteDatabase db = database();
        try (SQLiteStatement statement = db.compileStatement(
                "DELETE FROM " + quote(tableName) + " WHERE " + quote(idName) + " = ?")) {
            statement.bindLong(1, id);
            statement.executeUpdateDelete();
        }
    }

    /** Builds a model from the cursor's current row (a {@code SELECT *} of this table). */
    public <T extends Model> T load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(idName)));
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                Field field = fields.get(i);
                if (index < 0 || (cursor.isNull(index) && field.getType().isPrimitive())) {
                    continue;
                }
                field.set(model, read(cursor, index, field.getType()));
            }
            @SuppressWarnings("unchecked")
            T result = (T) model;
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + type.getName()
                    + " (it needs a no-argument constructor)", e);
        }
    }

    /** Binds one parameter by its Java type; booleans as 1/0, models by id, enums by name. */
    public static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Model) {
            Long id = ((Model) value).getId();
            if (id == null) {
                program.bindNull(index);
            } else {
                program.bindLong(index, id);
            }
        } else if (value instanceof Enum) {
            program.bindString(index, ((Enum<?>) value).name());
        } else {
            program.bindString(index, value.toString());
        }
    }

    public static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private static Object get(Field field, Model model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (t == String.class) {
            return cursor.getString(index);
        } else if (t == Integer.class || t == int.class) {
            return cursor.getInt(index);
        } else if (t == Long.class || t == long.class) {
            return cursor.getLong(index);
        } else if (t == Double.class || t == double.class) {
            return cursor.getDouble(index);
        } else if (t == Float.class || t == float.class) {
            return cursor.getFloat(index);
        } else {
            return cursor.getInt(index) != 0; // Boolean / boolean
        }
    }

    /**
     * Only String, int, long, boolean, double and float fields (boxed or primitive) are accepted,
     * and any other type throws when the class is first used, unlike ActiveAndroid, which also
     * stores enums by name and Model-typed fields by row id, and maps further types through its
     * type serializers.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == Integer.class || t == int.class || t == Long.class || t == long.class
                || t == Boolean.class || t == boolean.class) {
            return "INTEGER";
        } else if (t == Double.class || t == double.class || t == Float.class || t == float.class) {
            return "REAL";
        }
        throw new IllegalArgumentException("Unsupported column type " + t.getName());
    }
}

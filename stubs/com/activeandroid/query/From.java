// Stand-in for ActiveAndroid (not served): the table and where-clauses of a Select or Delete, and its execution.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where-clauses are SQL text with {@code ?} placeholders, e.g. {@code where("userId = ?", id)};
 * several where() calls are joined with AND. The arguments are bound as parameters by type.
 */
public final class From {
    private final Class<? extends Model> table;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where.append(where.length() == 0 ? "" : " AND ").append('(').append(clause).append(')');
        if (args != null) {
            arguments.addAll(Arrays.asList(args));
        }
        return this;
    }

    /** For a Select, the matching rows (an ArrayList); for a Delete, deletes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(table);
        if (delete) {
            executeDelete(info);
            return new ArrayList<>();
        }
        return query(info, false);
    }

    /** For a Select, the first matching row or null; for a Delete, deletes the rows and returns null. */
    public <T extends Model> T executeSingle() {
        TableInfo info = TableInfo.of(table);
        if (delete) {
            executeDelete(info);
            return null;
        }
        List<T> rows = query(info, true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Number of matching rows. */
    public int count() {
        TableInfo info = TableInfo.of(table);
        SQLiteDatabase db = info.database();
        try (SQLiteStatement statement = db.compileStatement(
                "SELECT COUNT(*) FROM " + TableInfo.quote(info.getTableName()) + whereSql())) {
            bindArguments(statement);
            return (int) statement.simpleQueryForLong();
        }
    }

    private <T extends Model> List<T> query(TableInfo info, boolean single) {
        SQLiteDatabase db = info.database();
        String sql = "SELECT * FROM " + TableInfo.quote(info.getTableName()) + whereSql() + (single ? " LIMIT 1" : "");
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
            for (int i = 0; i < arguments.size(); i++) {
                TableInfo.bind(query, i + 1, arguments.get(i));
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(info.<T>load(cursor));
            }
        }
        return rows;
    }

    private void executeDelete(TableInfo info) {
        SQLiteDatabase db = info.database();
        try (SQLiteStatement statement = db.compileStatement(
                "DELETE FROM " + TableInfo.quote(info.getTableName()) + whereSql())) {
            bindArguments(statement);
            statement.executeUpdateDelete();
        }
    }

    private void bindArguments(SQLiteStatement statement) {
        for (int i = 0; i < arguments.size(); i++) {
            TableInfo.bind(statement, i + 1, arguments.get(i));
        }
    }

    private String whereSql() {
        return where.length() == 0 ? "" : " WHERE " + where;
    }
}

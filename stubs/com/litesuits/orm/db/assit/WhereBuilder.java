/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.assit.WhereBuilder, which no registry serves.
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE clause over the table of one class. Values are kept apart and bound as parameters.
 */
public class WhereBuilder {

    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    /**
     * Rows whose column is less than value.
     */
    public WhereBuilder lessThan(String column, Object value) {
        return append(column, " < ?", value);
    }

    WhereBuilder equalTo(String column, Object value) {
        return append(column, " = ?", value);
    }

    WhereBuilder and() {
        where.append(" AND ");
        return this;
    }

    private WhereBuilder append(String column, String operator, Object value) {
        where.append('"').append(column).append('"').append(operator);
        whereArgs.add(value);
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /**
     * The clause without the WHERE keyword, or null when it is empty (every row).
     */
    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    /**
     * The values of the clause's parameters, in order (booleans as 1 or 0).
     */
    public String[] getWhereArgs() {
        String[] args = new String[whereArgs.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = whereArgs.get(i);
            if (value instanceof Boolean) {
                value = (Boolean) value ? 1 : 0;
            }
            args[i] = value == null ? null : String.valueOf(value);
        }
        return args;
    }
}

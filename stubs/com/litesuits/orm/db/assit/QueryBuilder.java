/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.assit.QueryBuilder, which no registry serves.
 */
package com.litesuits.orm.db.assit;

/**
 * A query for the rows of one class's table, narrowed by where conditions.
 */
public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    /**
     * Rows whose column equals value.
     */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        whereBuilder.equalTo(column, value);
        return this;
    }

    /**
     * Joins the condition before and the condition after with AND.
     */
    public QueryBuilder<T> whereAppendAnd() {
        whereBuilder.and();
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }
}

/*
 * Stand-in for LiteOrm's com.litesuits.orm.db.enums.AssignType, which no registry serves.
 */
package com.litesuits.orm.db.enums;

/**
 * Who assigns a primary key.
 */
public enum AssignType {
    /**
     * The caller sets the key before saving; saving a key that exists replaces that row.
     */
    BY_MYSELF,
    /**
     * The database numbers the row (an int or long field); saving an entity whose key is still
     * 0 inserts it and writes the new number back into the field.
     */
    AUTO_INCREMENT
}

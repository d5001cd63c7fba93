// Stand-in for ActiveAndroid (not served): base class of a stored record, one row of its table.
package com.activeandroid;

/**
 * A row of the table described by the subclass's {@code @Table} and {@code @Column} fields.
 * Subclasses need a no-argument constructor so rows can be loaded back.
 */
public abstract class Model {
    /** Row id; null until saved. Transient so Gson and Java serialization leave it out. */
    private transient Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Inserts the row, or updates it when it was saved or loaded before; returns its id. */
    public final Long save() {
        mId = TableInfo.of(getClass()).save(this, mId);
        return mId;
    }

    /** Deletes the row, if it was saved. */
    public final void delete() {
        if (mId != null) {
            TableInfo.of(getClass()).delete(mId);
            mId = null;
        }
    }
}

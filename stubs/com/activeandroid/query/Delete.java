// Stand-in for ActiveAndroid (not served): start of a DELETE, as in new Delete().from(X.class).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}

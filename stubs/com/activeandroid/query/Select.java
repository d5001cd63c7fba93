// Stand-in for ActiveAndroid (not served): start of a SELECT, as in new Select().from(X.class).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}

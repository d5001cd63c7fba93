// Stand-in for ActiveAndroid (not served): marks a Model class as a table.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /** Table name; the class's simple name when empty. */
    String name() default "";

    /** Name of the integer primary-key column that backs Model.getId(). */
    String id() default "Id";
}

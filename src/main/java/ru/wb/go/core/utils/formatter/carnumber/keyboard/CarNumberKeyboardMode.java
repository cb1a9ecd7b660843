/*
 * Marks int values as a keyboard mode, NUMERIC 0 or SYMBOL 1; the annotation is kept in source
 * only.
 */
package ru.wb.go.core.utils.formatter.carnumber.keyboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CarNumberKeyboardMode {
    int NUMERIC = 0;
    int SYMBOL = 1;
}

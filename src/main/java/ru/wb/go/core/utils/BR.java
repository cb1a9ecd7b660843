/*
 * Declares one constant, _all, set to 0, and nothing else.
 */
package ru.wb.go.core.utils;

public class BR {
    public static final int _all = 0;
}

/*
 * Exposes a single public int constant, _all, whose value is zero.
 */
package ru.wb.go.core.ui;

public class BR {
  public static final int _all = 0;
}

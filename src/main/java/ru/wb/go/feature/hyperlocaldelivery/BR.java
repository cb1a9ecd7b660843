/*
 * Binding-resource ids for this module; only _all, valued 0, is declared.
 */
package ru.wb.go.feature.hyperlocaldelivery;

public class BR {
  public static final int _all = 0;
}

/*
 * Lists eleven constants: LIVE, COMPLETE, EMPTY, INVALID, ERROR and STATE0 to STATE5.
 */
package ru.wb.go.core.utils.reader;

public enum MockType {
    LIVE,
    COMPLETE,
    EMPTY,
    INVALID,
    ERROR,
    STATE0,
    STATE1,
    STATE2,
    STATE3,
    STATE4,
    STATE5
}

/*
 * Wraps a Long wbUserID, while DriverInteractor takes wbUserID as a String.
 */
package ru.wb.go.core.domain.driverslist.model

class WbUserID(val wbUserID: Long)

/*
 * Wraps a single String identifier in its own type.
 */
package ru.wb.go.core.domain.driverslist.model

class WbID(val wbID: String)

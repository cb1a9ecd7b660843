/*
 * Task status values kept as string constants, so they compare directly with raw status strings.
 */
package ru.wb.go.core.domain.db.courier

object TaskStatus {
    const val NO_TASK = ""
    const val INTRANSIT = "intransit"
    const val RESERVED = "reserved"
    const val STARTED = "started"
}

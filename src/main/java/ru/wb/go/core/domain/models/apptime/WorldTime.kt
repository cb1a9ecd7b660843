/*
 * AppTime variant that takes its millisecond value from the caller, with no default.
 */
package ru.wb.go.core.domain.models.apptime

class WorldTime(millis: Long) : AppTime(millis)

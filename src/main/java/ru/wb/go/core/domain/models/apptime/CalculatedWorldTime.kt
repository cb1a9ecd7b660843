/*
 * AppTime variant whose millisecond value must always be passed in, with no default.
 */
package ru.wb.go.core.domain.models.apptime

class CalculatedWorldTime(millis: Long) : AppTime(millis)

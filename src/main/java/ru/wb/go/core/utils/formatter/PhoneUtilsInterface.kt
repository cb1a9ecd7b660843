/*
 * Contract for turning raw phone input into a display string.
 */
package ru.wb.go.core.utils.formatter

interface PhoneUtilsInterface {
    fun phoneFormat(phoneNumber: String): String
}

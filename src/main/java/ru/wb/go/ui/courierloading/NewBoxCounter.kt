/*
 * Pairs the new-box count text with whether to show it.
 */
package ru.wb.go.ui.courierloading

data class NewBoxCounter (
    val count: String,
    val isShow: Boolean,
)

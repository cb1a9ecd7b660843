/*
 * One row for UnloadBoxAdapter. liveOn, isRet, selected and unDeletable pick its ID colour and
 * edit icon.
 */
package ru.wb.go.ui.unload_office.adapter

data class UnloadOfficeItem(
        val boxID: String,
        val prettyBoxID: String,
        val liveOn: Boolean,
        val isRet: Boolean,
        val selected: Boolean,
        val loadingAt: String,
        val unDeletable: Boolean = false,
        val fromAnotherPvz: Boolean = false
)

/*
 * Orders unload-office items by loadingAt in descending order by swapping the arguments passed to
 * compareValues.
 */
package ru.wb.go.ui.unload_office

import ru.wb.go.ui.unload_office.adapter.UnloadOfficeItem

internal class UnloadOfficeViewModelEditModeBoxComparator<T> : Comparator<UnloadOfficeItem> {
    override fun compare(o1: UnloadOfficeItem, o2: UnloadOfficeItem): Int = compareValues(o2.loadingAt, o1.loadingAt)
}

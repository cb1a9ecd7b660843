/*
 * Sorts office items by loadingAt in descending order: the swapped arguments reverse the lexical
 * String comparison.
 */
package ru.wb.go.ui.unload_office

import kotlin.comparisons.compareValues
import ru.wb.go.ui.unload_office.adapter.UnloadOfficeItem

class UnloadOfficeItemLoadingAtComparator<T : UnloadOfficeItem> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o2.loadingAt, o1.loadingAt)
    }
}

/*
 * Sorts box entities newest first by comparing o2 before o1, using loadingAt for returns and
 * deliveredAt for all other boxes.
 */
package ru.wb.go.ui.unload_office

import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import kotlin.comparisons.compareValues

class LocalBoxEntityTimeComparator<T : LocalBoxEntity> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = if (o2.isReturn) o2.loadingAt else o2.deliveredAt
        val b = if (o1.isReturn) o1.loadingAt else o1.deliveredAt
        return compareValues(a, b)
    }
}

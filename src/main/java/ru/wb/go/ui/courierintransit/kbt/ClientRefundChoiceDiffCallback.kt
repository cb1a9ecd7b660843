/*
 * Diffs KbtRefundProblems rows by description: two problems with equal descriptions count as one
 * row, and that row is rebound only when the whole objects differ by equals.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.recyclerview.widget.DiffUtil
import ru.wb.go.core.domain.courierintransit.kbt.model.KbtRefundProblems

class ClientRefundChoiceDiffCallback : DiffUtil.ItemCallback<KbtRefundProblems>() {
    override fun areItemsTheSame(oldItem: KbtRefundProblems, newItem: KbtRefundProblems): Boolean {
        return oldItem.description == newItem.description
    }

    override fun areContentsTheSame(oldItem: KbtRefundProblems, newItem: KbtRefundProblems): Boolean {
        return oldItem == newItem
    }
}

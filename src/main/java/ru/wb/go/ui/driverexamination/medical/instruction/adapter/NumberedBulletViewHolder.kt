/*
 * Binds one BulletItem to a numbered row: the label comes from the model and the number from the
 * holder's position.
 */
package ru.wb.go.ui.driverexamination.medical.instruction.adapter

import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.ItemCommonNumberedListBinding
import ru.wb.go.ui.driverexamination.medical.instruction.adapter.model.BulletItem

internal class NumberedBulletViewHolder(
    private val binding: ItemCommonNumberedListBinding,
) : BaseViewHolder<BulletItem>(binding.root) {

    override fun bind(model: BulletItem) {
        with(binding) {
            labelTextView.text = model.label
            // Positions are zero-based, so position 0 shows "1." and position 2 shows "3.".
            bulletView.text = (this@NumberedBulletViewHolder.absoluteAdapterPosition + 1).toNumberedBullet()
        }
    }

    private fun Number.toNumberedBullet() = "$this."
}

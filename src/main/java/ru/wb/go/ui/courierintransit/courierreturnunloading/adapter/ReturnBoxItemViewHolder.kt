/*
 * Draws one box row. A box with a non-empty deliveredAt shows its boxID and the state view. Any
 * other box shows hiddenBoxID, in red when retBoxWasNotScanned is set, and hides the state view.
 */
package ru.wb.go.ui.courierintransit.courierreturnunloading.adapter

import android.view.View
import androidx.core.content.ContextCompat
import ru.wb.go.R
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.databinding.ReturnBoxItemBinding

class ReturnBoxItemViewHolder(
    private val binding: ReturnBoxItemBinding
) : BaseViewHolder<LocalBoxEntity>(binding.root) {

    /**
     * Captured once at construction, before any bind can recolor the text, so the red can later be
     * undone.
     */
    private val defaultInformationTextColors = binding.returnBoxInformation.textColors

    override fun bind(model: LocalBoxEntity) {
        // Holders are rebound to other boxes, so the default colors are restored first. Without
        // this, a row once shown in red would stay red.
        binding.returnBoxInformation.setTextColor(defaultInformationTextColors)
        if (model.deliveredAt.isNotEmpty()) {
            binding.returnBoxInformation.setText(model.boxID)
            binding.returnBoxState.visibility = View.VISIBLE
        } else {
            if (model.retBoxWasNotScanned) {
                binding.returnBoxInformation.setTextColor(
                    ContextCompat.getColor(
                        viewContext,
                        R.color.basicRed
                    )
                )
            }
            binding.returnBoxInformation.setText(model.hiddenBoxID)
            binding.returnBoxState.visibility = View.GONE
        }
    }
}

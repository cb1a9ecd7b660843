/*
 * Shows free loading boxes in a RecyclerView list, where FreeBoxDiffCallback decides which items
 * changed between submitted lists. Each row is inflated from one item binding, and bind fills in
 * the box ID, address and route. bind also sets an icon whose image and tint depend on whether the
 * box is loaded.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsLoadingItemBinding
import ru.wb.go.feature.kbtshifts.domain.model.FreeLoadingBox

class FreeBoxesAdapter :
    ListAdapter<FreeLoadingBox, RecyclerView.ViewHolder>(FreeBoxDiffCallback()) {

    inner class ReturnBoxItemViewHolder(val ui: KbtShiftsLoadingItemBinding) :
        RecyclerView.ViewHolder(ui.root) {
        fun bind(item: FreeLoadingBox) {
            ui.boxID.text = item.boxID
            ui.adress.text = item.address

            // Loaded boxes get a check icon tinted basicGreen, and all others get a QR icon tinted
            // labelTertiary.
            val icon = if (item.isLoaded) R.drawable.ic_call_status_check else R.drawable.ic_qr
            val color =
                if (item.isLoaded) R.color.basicGreen else R.color.labelTertiary

            ui.icon.setImageResource(icon)
            ui.icon.setColorFilter(ui.root.context.getColor(color))

            ui.route.text = item.route
        }
    }

    /**
     * Every position is its own view type, so a holder created for one position is only recycled
     * for that same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = KbtShiftsLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReturnBoxItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ReturnBoxItemViewHolder.
        val item = getItem(position)
        (holder as ReturnBoxItemViewHolder).bind(item)
    }


}

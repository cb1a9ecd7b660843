/*
 * Shows car types as cards where exactly the tapped card becomes selected. The selected flag is
 * stored in the list items themselves. A tap copies every item with isSelected set only where the
 * id matches, submits that list for diffing, and reports the tapped item. bind then draws the
 * stroke and background colors from each item's flag.
 */
package ru.wb.go.ui.courierwarehouses.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.domain.courierwarehouses.model.CarTypeModel
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.CarTypeItemBinding

internal class CarTypesAdapter(
    private val onItemClick: (CarTypeModel) -> Unit,
) : ListAdapter<CarTypeModel, RecyclerView.ViewHolder>(CarTypesDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return CarTypeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let { binding ->
            CarTypeItemViewHolder(binding).apply {
                // Selecting a card marks only that car type as selected
                binding.carTypeCard.setDelayClickListener {
                    // The adapter position is read at click time, not bind time, so the click acts
                    // on the row the card currently shows.
                    val position = bindingAdapterPosition
                    // NO_POSITION (-1) is returned while the holder is being removed or its update
                    // is still pending; indexing with it would throw.
                    if (position == RecyclerView.NO_POSITION) return@setDelayClickListener
                    val selectedItem = currentList[position]
                    // Selection is matched by id. For ids 1, 2, 3 and a tap on position 1 (id 2),
                    // the flags become false, true, false. Any items that share an id would all be
                    // selected together.
                    val updatedItems = currentList.map { item ->
                        item.copy(isSelected = selectedItem.id == item.id)
                    }
                    // submitList diffs the new list against the old one and rebinds only the rows
                    // that changed, which redraws the old and new selected cards.
                    submitList(updatedItems)
                    // selectedItem is the instance from before the copy, so the callback receives
                    // the item with its previous isSelected value.
                    onItemClick(selectedItem)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as CarTypeItemViewHolder).bind(getItem(position))
    }

    inner class CarTypeItemViewHolder(private val binding: CarTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: CarTypeModel) {
            binding.carIcon.setImageResource(model.iconType)
            binding.carCapacity.setText(model.capacityResId)
            binding.carType.setText(model.typeNameResId)
            binding.carTypeCard.setStrokeColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (model.isSelected) {
                        R.color.basicPurple
                    } else {
                        R.color.backgroundNeutral
                    }
                )
            )
            binding.carTypeCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (model.isSelected) {
                        R.color.colorCarTypeCardBg
                    } else {
                        R.color.backgroundLevel1
                    }
                )
            )
        }
    }
}

/*
 * Lists the boxes being unloaded at an office and reports taps on a row's edit icon through
 * clickBoxEditedItem. Each row's ID is coloured by its liveOn and isRet flags. The edit icon is
 * visible only while editMode is set. A tap resolves the holder's current adapter position and
 * passes the item at that position in currentList to the callback.
 */
package ru.wb.go.ui.unload_office.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.R
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.databinding.BoxItemBinding

class UnloadBoxAdapter(val clickBoxEditedItem: (item: UnloadOfficeItem) -> Unit) :
    ListAdapter<UnloadOfficeItem, RecyclerView.ViewHolder>(UnloadBoxDiffCallback()) {

    /**
     * This flag is read only in bind. startEditMode and cancelEdit request no redraw, so rows
     * change only when they are next bound.
     */
    private var editMode = false

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BoxItemBinding.inflate(layoutInflater, parent, false)
        val viewHolder = ReturnBoxItemViewHolder(binding)
        binding.editIcon.setOnClickListener {
            // The position is read at click time because items may have moved since binding.
            // NO_POSITION means the holder is detached or waiting for an update, so the tap is
            // dropped.
            val position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val boxItem = currentList[position]
            clickBoxEditedItem(boxItem)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ReturnBoxItemViewHolder).bind(item)
    }

    fun startEditMode() {
        editMode = true
    }

    fun cancelEdit() {
        editMode = false
    }

    inner class ReturnBoxItemViewHolder(private val binding: BoxItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UnloadOfficeItem) {
            binding.itemDivider.hide()
            with(binding.boxID) {
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                text = item.boxID
                // Boxes that are not live use the primary colour at 16sp. Live boxes are bold
                // green, or bold blue when they are returns.
                if (!item.liveOn) {
                    setTextColor(ContextCompat.getColor(context, R.color.labelPrimary))
                    textSize = 16f
                } else if (!item.isRet) {
                    setTextColor(ContextCompat.getColor(context, R.color.basicGreen))
                    setTypeface(binding.boxID.typeface, Typeface.BOLD)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.basicBlue))
                    setTypeface(this.typeface, Typeface.BOLD)
                }
            }
            // Visibility is set again on every bind. In edit mode, undeletable boxes have hide
            // applied to the icon, and all others show the selected or unselected image.
            binding.editIcon.isVisible = editMode
            if (editMode) {
                if (item.unDeletable) {
                    binding.editIcon.hide()
                } else if (item.selected) {
                    binding.editIcon.setImageResource(R.drawable.ic_icon_circle_edit_return_select)
                } else {
                    binding.editIcon.setImageResource(R.drawable.ic_icon_circle_edit_return_unselect)
                }
            }
        }
    }
}

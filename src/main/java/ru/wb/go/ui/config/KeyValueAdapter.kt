/*
 * Shows a list of key/value pairs in list and drop-down widgets, with each key and value in a
 * two-row item layout. The count and item lookups read the items list passed to the constructor,
 * not the ArrayAdapter's own storage. The normal view and the drop-down view both come from one
 * private builder, which reuses the holder tagged on a recycled view.
 */
package ru.wb.go.ui.config

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import ru.wb.go.R
import ru.wb.go.core.domain.config.KeyValueDao
import ru.wb.go.databinding.AdapterTwoRowItemLayoutBinding

class KeyValueAdapter(context: Context?, val items: List<KeyValueDao>) :
    ArrayAdapter<KeyValueDao>(context!!, R.layout.adapter_two_row_item_layout) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): KeyValueDao {
        return items[position]
    }

    private fun getView(position: Int, convertView: View?): View {
        val view: View
        val holder: ViewHolder
        val item = items[position]
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_two_row_item_layout, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // This cast holds because every view inflated above is tagged with its ViewHolder
            // before it is returned.
            holder = convertView.tag as ViewHolder
        }
        holder.binding.text1.text = item.key
        holder.binding.text2.text = item.value
        return view
    }

    private class ViewHolder(rootView: View) {
        var binding = AdapterTwoRowItemLayoutBinding.bind(rootView)
    }
}

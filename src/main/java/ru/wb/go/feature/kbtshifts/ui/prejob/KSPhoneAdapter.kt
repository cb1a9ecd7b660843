/*
 * Shows a list of phone numbers in a RecyclerView, one phone_item row per number, and reports taps
 * through ItemListener. Each stored Long becomes its decimal string, which is displayed through
 * PhoneUtilsRu.phoneFormat, while a tap hands the unformatted string to the listener.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.PhoneItemBinding
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.formatter.PhoneUtilsRu

class KSPhoneAdapter(
        private val context: Context,
        private val phones: List<Long>,
        val itemListener: KSPhoneAdapter.ItemListener
): RecyclerView.Adapter<KSPhoneAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches rows itself.
        val v = inflater.inflate(R.layout.phone_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val phone = phones[pos].toString()
        holder.binding.phone.text = PhoneUtilsRu.phoneFormat(phone)
        // Each bind sets a new listener capturing this position's phone string.
        holder.binding.phone.setDelayClickListener {
            itemListener.clickItem(phone)
        }
    }

    override fun getItemCount(): Int = phones.size

    inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var binding: PhoneItemBinding = PhoneItemBinding.bind(rootView)
    }

    interface ItemListener {
        fun clickItem(phone: String)
    }
}

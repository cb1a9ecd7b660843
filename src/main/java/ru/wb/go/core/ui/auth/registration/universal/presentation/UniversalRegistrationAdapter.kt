/*
 * Shows the registration form as a RecyclerView list. Each RegDataItem subtype maps to a layout
 * id, and that id serves as the view type. onCreateViewHolder builds the matching holder for that
 * id and hands it the adapter's callbacks. DiffCallback matches rows by identity. When only an
 * error changed, it emits a Bundle payload, so the payload overload of onBindViewHolder does a
 * partial holder.bind(item, payloads) instead of a full rebind. getSpanSize gives each row's span
 * for a grid layout, falling back to DEFAULT_SPAN_SIZE.
 */
package ru.wb.go.core.ui.auth.registration.universal.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.FieldHolder
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.OfferHolder
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.PhoneHolder
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.PopUpWindowNdsHolder
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.RadioButtonHolder
import ru.wb.go.core.ui.auth.registration.universal.presentation.holder.TitleHolder
import ru.wb.go.core.ui.base.recyclerview.BaseViewHolder
import ru.wb.go.core.ui.databinding.FieldHolderBinding
import ru.wb.go.core.ui.databinding.OfferItemBinding
import ru.wb.go.core.ui.databinding.PhoneUniversalItemBinding
import ru.wb.go.core.ui.databinding.PopupWindowNdsItemBinding
import ru.wb.go.core.ui.databinding.RadioButtonItemLayoutBinding
import ru.wb.go.core.ui.databinding.TitleItemBinding

internal class UniversalRegistrationAdapter : ListAdapter<RegDataItem, BaseViewHolder<RegDataItem>>(
    DiffCallback()
) {

    /**
     * Holders reach this only through the doOnChange wrapper, so it can be set or replaced after
     * holders exist. While it is null, edits are silently dropped.
     */
    var onChangeMap: ((id: String, s: String) -> Unit)? = null

    /**
     * This value is passed into OfferHolder when the holder is created. Assign it before the first
     * list is submitted, because reassigning it later does not reach holders that already exist.
     */
    var onCheckBoxClicked: ((isAccepted: Boolean) -> Unit) = {}

    /**
     * Like onCheckBoxClicked, this is captured when OfferHolder is created, so later reassignment
     * does not reach existing holders.
     */
    var onNavigateToOfertaClicked: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RegDataItem> {
        // Wrapping the call in a lambda makes each change look up onChangeMap at call time rather
        // than when the holder is created.
        val doOnChange: (String, String) -> Unit = { key, value ->
            onChangeMap?.invoke(key, value)
        }

        // viewType is the layout id returned by getItemViewType. Any other value throws
        // IllegalStateException.
        return when (viewType) {
            FIELD_HOLDER -> FieldHolder(
                FieldHolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                doOnChange
            )
            OFFER_HOLDER -> OfferHolder(
                OfferItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onCheckBoxClicked,
                onNavigateToOfertaClicked
            )
            PHONE_HOLDER -> PhoneHolder(
                PhoneUniversalItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                doOnChange
            )
            POPUP_WINDOW_NDS_HOLDER -> PopUpWindowNdsHolder(
                PopupWindowNdsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                doOnChange
            )
            RADIO_BUTTON_ITEM_HOLDER -> RadioButtonHolder(
                RadioButtonItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                doOnChange
            )
            TITLE_HOLDER -> TitleHolder(
                TitleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException()
        } as BaseViewHolder<RegDataItem>
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<RegDataItem>, position: Int, payloads: MutableList<Any>
    ) {
        // A non-empty payloads list comes from DiffCallback.getChangePayload, which returns a
        // Bundle flagging an error change. An empty list goes to super, which calls the
        // two-argument overload for a full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            holder.bind(item, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RegDataItem>, position: Int) {
        // The null check makes a missing item a no-op instead of binding null.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over RegDataItem subtypes. A new subtype needs a branch here, in
        // onCreateViewHolder and in getSpanSize.
        return when (getItem(position)) {
            is RegDataItem.Phone -> PHONE_HOLDER
            is RegDataItem.Field -> FIELD_HOLDER
            is RegDataItem.PopUpWindowNds -> POPUP_WINDOW_NDS_HOLDER
            is RegDataItem.Title -> TITLE_HOLDER
            is RegDataItem.Offer -> OFFER_HOLDER
            is RegDataItem.RadioButtonItem -> RADIO_BUTTON_ITEM_HOLDER
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<RegDataItem>) {
        super.onViewDetachedFromWindow(holder)
        // Each holder is unbound when its view leaves the window, after the framework's own
        // handling has run.
        holder.unbind()
    }

    companion object {

        /**
         * Layout ids double as view types, so each row kind gets a distinct type without a
         * separate numbering.
         */
        val FIELD_HOLDER = R.layout.field_holder
        val OFFER_HOLDER = R.layout.offer_item
        val PHONE_HOLDER = R.layout.phone_universal_item
        val POPUP_WINDOW_NDS_HOLDER = R.layout.popup_window_nds_item
        val TITLE_HOLDER = R.layout.title_item
        val RADIO_BUTTON_ITEM_HOLDER = R.layout.radio_button_item_layout

        /**
         * The key names which row kind's error changed, and REG_ERROR_CHANGED_PAYLOAD_VALUE is
         * only a presence flag.
         */
        const val FIELD_ERROR_CHANGED_PAYLOAD_KEY = "Field"
        const val PHONE_ERROR_CHANGED_PAYLOAD_KEY = "Phone"
        const val NDS_ERROR_CHANGED_PAYLOAD_KEY = "PopUpWindowNds"
        const val REG_ERROR_CHANGED_PAYLOAD_VALUE = 1
        /**
         * Rows with no spanSize of their own fall back to this value.
         */
        val DEFAULT_SPAN_SIZE = 2
    }

    /**
     * For example, a Field with spanSize 1 returns 1 and one with null spanSize returns 2. Title
     * and Offer always return 2 whatever they contain.
     */
    fun getSpanSize(position: Int): Int {
        return when (val item = getItem(position)) {
            is RegDataItem.Field -> item.spanSize ?: DEFAULT_SPAN_SIZE
            is RegDataItem.Phone -> item.spanSize ?: DEFAULT_SPAN_SIZE
            is RegDataItem.PopUpWindowNds -> item.spanSize ?: DEFAULT_SPAN_SIZE
            is RegDataItem.Title -> DEFAULT_SPAN_SIZE
            is RegDataItem.Offer -> DEFAULT_SPAN_SIZE
            is RegDataItem.RadioButtonItem -> item.spanSize ?: DEFAULT_SPAN_SIZE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RegDataItem>() {

        override fun areItemsTheSame(oldItem: RegDataItem, newItem: RegDataItem): Boolean {
            return when {
                oldItem is RegDataItem.Field && newItem is RegDataItem.Field -> {
                    oldItem.id == newItem.id
                }
                oldItem is RegDataItem.Phone && newItem is RegDataItem.Phone -> {
                    oldItem.id == newItem.id
                }
                oldItem is RegDataItem.PopUpWindowNds && newItem is RegDataItem.PopUpWindowNds -> {
                    oldItem.id == newItem.id
                }
                // Any two Offer items count as the same row, so an Offer is updated in place,
                // never moved.
                oldItem is RegDataItem.Offer && newItem is RegDataItem.Offer -> true
                oldItem is RegDataItem.Title && newItem is RegDataItem.Title -> {
                    // Titles are compared by reference (===), so an equal text held in a different
                    // object counts as a different item. DiffUtil then removes and re-inserts it.
                    oldItem.text === newItem.text
                }
                oldItem is RegDataItem.RadioButtonItem && newItem is RegDataItem.RadioButtonItem -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }

        /**
         * The hashCode comparison is a quick reject, and equals makes the final decision.
         */
        override fun areContentsTheSame(oldItem: RegDataItem, newItem: RegDataItem) =
            oldItem.hashCode() == newItem.hashCode() && oldItem == newItem

        // Only an error change yields a partial payload; anything else falls back to the default
        override fun getChangePayload(oldItem: RegDataItem, newItem: RegDataItem): Any? {
            return Bundle().apply {
                when {
                    // Only the first matching branch runs, so each Bundle carries one key. A
                    // change other than the error, such as a text change with the same error,
                    // falls to else.
                    oldItem is RegDataItem.Field && newItem is RegDataItem.Field
                            && oldItem.error != newItem.error -> {
                        putInt(FIELD_ERROR_CHANGED_PAYLOAD_KEY, REG_ERROR_CHANGED_PAYLOAD_VALUE)
                    }
                    oldItem is RegDataItem.Phone && newItem is RegDataItem.Phone
                            && oldItem.error != newItem.error -> {
                        putInt(PHONE_ERROR_CHANGED_PAYLOAD_KEY, REG_ERROR_CHANGED_PAYLOAD_VALUE)
                    }
                    oldItem is RegDataItem.PopUpWindowNds && newItem is RegDataItem.PopUpWindowNds
                            && oldItem.error != newItem.error -> {
                        putInt(NDS_ERROR_CHANGED_PAYLOAD_KEY, REG_ERROR_CHANGED_PAYLOAD_VALUE)
                    }
                    else -> {
                        // This return exits getChangePayload itself, not just apply. The base
                        // ItemCallback returns null, which makes RecyclerView do a full rebind.
                        return super.getChangePayload(oldItem, newItem)
                    }
                }
            }
        }
    }
}

/*
 * Shows a list of billing transactions in a RecyclerView, one bill_transaction_item row per
 * TransactionItem, and forwards a tapped row's item to ItemListener.loadCheck. List updates go
 * through ListAdapter with CatalogItemDiffCallback, and getItem supplies the item to bind for each
 * position. Each holder records the layout's own background, need-check visibility and amount
 * colors when it is created. Binding can then restore those defaults for rows that are not flagged
 * or not negative.
 */
package ru.wb.go.core.ui.courierbilling

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.wb.go.core.ui.R

class BillAdapter (
    val itemListener: ItemListener,
) :
    ListAdapter<TransactionItem, RecyclerView.ViewHolder>(CatalogItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bill_transaction_item, parent, false)
        return CatalogItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns CatalogItemViewHolder.
        with(holder as CatalogItemViewHolder) {
            val item = getItem(position)
            bind(item)
        }
    }

    /**
     * Every position is its own view type, so a holder is rebound only to the same position.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Implemented by the list's owner; it receives the exact item of the row that was tapped.
     */
    interface ItemListener {
        fun loadCheck(
            transactionItem: TransactionItem
        )
    }

    inner class CatalogItemViewHolder(item: View) :
        RecyclerView.ViewHolder(item) {
        /**
         * This is read before any bind changes the background. The constant state lets each
         * restore build a new drawable from the layout's original. If the layout has no background
         * it is null, and restoring then clears the background.
         */
        private val defaultBackground =
            item.findViewById<View>(R.id.background).background?.constantState
        /**
         * This is the layout's initial visibility of the need-check label, reapplied for rows
         * whose needCheck is false.
         */
        private val defaultNeedCheckVisibility =
            item.findViewById<View>(R.id.needCheck).visibility
        /**
         * This keeps the full ColorStateList, because negative rows overwrite the amount color
         * with a single purple.
         */
        private val defaultAmountColors = item.findViewById<TextView>(R.id.amount).textColors

        /**
         * Each styled property is set in both branches, so a holder bound again never keeps the
         * previous item's look.
         */
        fun bind(
            transactionItem
            : TransactionItem
        ) {
            with(itemView) {
                val ivIcon = findViewById<ImageView>(R.id.ic_icon)
                val ivStatusIcon = findViewById<ImageView>(R.id.ic_status)
                val date = findViewById<TextView>(R.id.date)
                val time = findViewById<TextView>(R.id.time)
                val description = findViewById<TextView>(R.id.status_description)
                val reason = findViewById<TextView>(R.id.reason)
                val amount = findViewById<TextView>(R.id.amount)
                val background = findViewById<View>(R.id.background)

                //иконка статуса
                ivStatusIcon.visibility =
                    if (transactionItem.statusIcon != null) View.VISIBLE else View.GONE
                // statusIcon is a drawable resource id. When it is null the view is only hidden,
                // and its old image stays set.
                transactionItem.statusIcon?.let {
                    ivStatusIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            it
                        )
                    )
                }

                date.text = transactionItem.date
                // The time gets a bullet separator, so a time of "14:05" shows as " • 14:05" after
                // the date.
                time.text = " \u2022 ${transactionItem.time}"
                // An empty descr falls back to comment. For example, descr "" with comment "late"
                // shows "late". If both are empty, the line below hides the view.
                description.text =
                    transactionItem.descr.ifEmpty { transactionItem.comment }
                description.visibility =
                    if (description.text.isEmpty()) View.GONE else View.VISIBLE
                reason.text = transactionItem.reason
                amount.text = transactionItem.amount

                // Flagged rows show the need-check label on an orange background. Otherwise both
                // defaults recorded at creation are restored.
                if (transactionItem.needCheck) {
                    findViewById<TextView>(R.id.needCheck).visibility = View.VISIBLE
                    background.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.backgroundOrange
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.needCheck).visibility = defaultNeedCheckVisibility
                    background.background = defaultBackground?.newDrawable()
                }

                //плюсики\минусики
                if (transactionItem.isPositive) {
                    // Positive amounts get the plus icon and the layout's original amount colors.
                    ivIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_billing_positive
                        )
                    )
                    amount.setTextColor(defaultAmountColors)
                } else {
                    // Negative amounts get the minus icon and a fixed purple amount color.
                    ivIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_billing_negative
                        )
                    )
                    amount.setTextColor(
                        ContextCompat.getColor(context, R.color.basicPurple)
                    )
                }

                // The listener is replaced on every bind, so a tap always reports the item bound
                // last.
                setOnClickListener { itemListener.loadCheck(transactionItem) }
            }
        }
    }
}

/*
 * Shows drivers in a RecyclerView. DriverEntity items are diffed by DriverEntityDiffCallback, and
 * each row shows the name, phone, registration date and a colored status badge. Tapping a row
 * hands its item to the ItemListener given at construction. The isRu flag is fixed for the
 * adapter's lifetime and picks the phone formatter for every row.
 */
package ru.wb.go.core.ui.driverslist.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.core.domain.driverslist.model.DriverEntity
import ru.wb.go.core.ui.R
import ru.wb.go.core.utils.formatter.PhoneUtilsKG
import ru.wb.go.core.utils.formatter.PhoneUtilsRu

class DriverListAdapter(
    val itemListener: ItemListener,
    val isRu: Boolean
) : ListAdapter<DriverEntity, RecyclerView.ViewHolder>(DriverEntityDiffCallback()) {
    inner class DriverListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each bind rewrites the badge, all texts and the click handler, so a recycled row never
         * keeps anything from the item it showed before.
         */
        fun bind(item: DriverEntity) {
            val fullName: TextView = itemView.findViewById(R.id.full_name)
            val phoneNumber: TextView = itemView.findViewById(R.id.phone_number)
            val registrationDate: TextView = itemView.findViewById(R.id.registration_date)
            val driverStatus: TextView = itemView.findViewById(R.id.driver_status)
            // Each of the four handled states sets the badge text, its text color and a background
            // tint built from two color resources, and all of them make the badge visible.
            when (item.driverType) {
                DriverEntity.DriverState.LOADING -> {
                    driverStatus.visibility = View.VISIBLE
                    driverStatus.text = "Погрузка"
                    driverStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.basicPurple
                        )
                    )
                    driverStatus.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.colorPrimaryLight
                        )
                    )
                }

                DriverEntity.DriverState.ON_THE_WAY -> {
                    driverStatus.visibility = View.VISIBLE
                    driverStatus.text = "В ПУТИ"
                    driverStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.basicBlue
                        )
                    )
                    driverStatus.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.backgroundBlue
                        )
                    )
                }

                DriverEntity.DriverState.RESERVE -> {
                    driverStatus.visibility = View.VISIBLE
                    driverStatus.text = "Резерв"
                    driverStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.yellow
                        )
                    )
                    driverStatus.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.backgroundOrange
                        )
                    )
                }

                // NULL does not hide the badge; it gets its own label with green text on a green
                // tint.
                DriverEntity.DriverState.NULL -> {
                    driverStatus.visibility = View.VISIBLE
                    driverStatus.text = "Свободен"
                    driverStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.basicGreen
                        )
                    )
                    driverStatus.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.backgroundGreen
                        )
                    )
                }
            }
            fullName.text = item.name
            // The formatter is chosen per adapter, not per driver, so every number in one list is
            // formatted the same way whatever its origin.
            phoneNumber.text = if (isRu) {
                PhoneUtilsRu.phoneFormat(item.phone)
            } else {
                PhoneUtilsKG.phoneFormat(item.phone)
            }
            registrationDate.text = item.registeredAt
            // setOnClickListener replaces the listener from any earlier bind, so a tap always
            // reports the item this holder currently shows.
            itemView.setOnClickListener {
                itemListener.openItem(item)
            }
        }
    }

    /**
     * viewType is not used here, so every row inflates driver_item_layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = DriverListItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.driver_item_layout, parent, false)
    )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = getItem(position)
        (holder as DriverListItemViewHolder).bind(currentItem)
    }

    override fun getItemViewType(position: Int): Int = position

    /**
     * Implemented by the screen that owns the list; openItem is called from the row's click
     * handler on the main thread.
     */
    interface ItemListener {
        fun openItem(item: DriverEntity)
    }
}

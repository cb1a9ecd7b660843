/*
 * Shows CountryModel rows in a RecyclerView and reports taps through the clickCountry callback
 * supplied by the screen. Lists submitted to the ListAdapter are diffed with
 * CountryModelDiffCallback. Each row is inflated from ListItemSelectCountryBinding, and bind
 * copies the model's texts and flag drawable into it.
 */
package ru.wb.go.core.ui.select_country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.wb.go.core.domain.selectcountry.CountryModel
import ru.wb.go.core.ui.databinding.ListItemSelectCountryBinding

class SelectCountryAdapter(
    private val clickCountry: (CountryModel) -> Unit
) : ListAdapter<CountryModel, RecyclerView.ViewHolder>(CountryModelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CountryModelItemViewHolder(
            ListItemSelectCountryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CountryModelItemViewHolder.
        val countryModelItemViewHolder = holder as CountryModelItemViewHolder
        countryModelItemViewHolder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int = position

    /**
     * Declared inner so that bind can reach the adapter's clickCountry callback.
     */
    inner class CountryModelItemViewHolder(
        val binding: ListItemSelectCountryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CountryModel) {
            with(binding) {
                countryCode.text = item.countryCode
                countryTitle.text = item.countryTitle
                countryGlobalTitle.text = item.countryTitleGlobal
                // countryFlags is used as a drawable resource id and resolved against the row's
                // context.
                countryFlag.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        item.countryFlags
                    )
                )
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows.
                itemView.setOnClickListener {
                    clickCountry.invoke(item)
                }
            }
        }
    }
}

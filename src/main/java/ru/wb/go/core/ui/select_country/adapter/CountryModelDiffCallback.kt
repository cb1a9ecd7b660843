/*
 * Tells the ListAdapter's DiffUtil how to match and compare CountryModel rows. Both checks compare
 * the same five fields: title, code, flag resource, global title and selected.
 */
package ru.wb.go.core.ui.select_country.adapter

import androidx.recyclerview.widget.DiffUtil

import ru.wb.go.core.domain.selectcountry.CountryModel

class CountryModelDiffCallback : DiffUtil.ItemCallback<CountryModel>() {
    /**
     * Because identity includes selected, toggling a country's selection makes DiffUtil see a
     * different item rather than the same item with changed contents.
     */
    override fun areItemsTheSame(oldItem: CountryModel, newItem: CountryModel): Boolean =
        oldItem.countryTitle == newItem.countryTitle &&
                oldItem.countryCode == newItem.countryCode &&
                oldItem.countryFlags == newItem.countryFlags &&
                oldItem.countryTitleGlobal == newItem.countryTitleGlobal &&
                oldItem.selected == newItem.selected

    override fun areContentsTheSame(oldItem: CountryModel, newItem: CountryModel): Boolean =
        oldItem.countryTitle == newItem.countryTitle &&
                oldItem.countryCode == newItem.countryCode &&
                oldItem.countryFlags == newItem.countryFlags &&
                oldItem.countryTitleGlobal == newItem.countryTitleGlobal &&
                oldItem.selected == newItem.selected
}

/*
 * Immutable country entry, Parcelable through the Parcelize plugin so it can travel in Android
 * Bundles; typeAddingDriver is null unless given.
 */
package ru.wb.go.core.domain.selectcountry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryModel(
    val countryTitle: String,
    val countryTitleGlobal: String,
    val countryCode: String,
    val countryFlags: Int,
    val selected: Boolean,
    val type: CountryTypeModel,
    val typeAddingDriver: CountryAddingDriverTypeModel? = null
) : Parcelable

package ru.wb.go.core.ui.driverslist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Optional argument of the universal adding screen; its view model takes no parameters from it.
 */
@Parcelize
class UniversalAddingData : Parcelable

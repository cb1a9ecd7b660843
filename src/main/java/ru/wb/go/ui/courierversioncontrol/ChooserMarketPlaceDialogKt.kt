/*
 * Detects a Huawei device by manufacturer name and shows the store chooser as a child dialog only
 * when none with its tag is attached.
 */
@file:JvmName("ChooserMarketPlaceDialogKt")

package ru.wb.go.ui.courierversioncontrol

import android.os.Build
import androidx.fragment.app.Fragment

fun isHuaweiDevice(): Boolean = Build.MANUFACTURER.lowercase().contains("huawei")

fun Fragment.showChooserDialog() {
    val navigate = childFragmentManager.findFragmentByTag(ChooserMarketPlaceDialog.TAG)

    if (navigate == null) {
        ChooserMarketPlaceDialog.defaultInstance().show(childFragmentManager, ChooserMarketPlaceDialog.TAG)
    }
}

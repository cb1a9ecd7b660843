/*
 * Shows a bottom sheet dialog with a cancel button that dismisses it and an OK button that runs
 * the caller's onOkBtnClick. The callback is passed to the OK button once, when the view is
 * created, so it must be assigned before then.
 */
package ru.wb.go.ui.app.geopermissions

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.wb.go.R
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.GeoPermissionDialogBinding

class GeoPermissionDialog : BottomSheetDialogFragment(R.layout.geo_permission_dialog) {

    /**
     * Read only in onViewCreated, so assigning it afterwards does not reach the already-bound OK
     * button.
     */
    var onOkBtnClick: (() -> Unit)? = null
    private val binding: GeoPermissionDialogBinding by viewBinding()

    override fun getTheme(): Int = R.style.BaseDefaultDialogBottom

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cancelBtn.setDelayClickListener(::dismiss)
            okBtn.setDelayClickListener(onOkBtnClick)
        }
    }

    companion object {
        fun defaultInstance() = GeoPermissionDialog()

        val TAG: String = GeoPermissionDialog::class.java.name + ".TAG"
    }
}

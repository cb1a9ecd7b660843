/*
 * An informational bottom sheet shows a warehouse name inside a formatted title, with one button
 * that dismisses it. The name travels through the fragment arguments, so newInstance must be used
 * for the WH_NAME key to exist when the view is built.
 */
package ru.wb.go.core.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.ui.databinding.BottomsheetWhFinishedBinding

class WhFinishedInfoBottomSheetDialog :
    BaseBottomSheetDialog<BottomsheetWhFinishedBinding>(BottomsheetWhFinishedBinding::inflate) {

    companion object {
        private const val WH_NAME = "WH_NAME"

        val TAG: String = "${WhFinishedInfoBottomSheetDialog::class.java.simpleName}.TAG"

        fun newInstance(whName: String): WhFinishedInfoBottomSheetDialog =
            WhFinishedInfoBottomSheetDialog().apply {
                // Arguments are restored when the fragment is recreated, unlike constructor
                // values.
                arguments = bundleOf(WH_NAME to whName)
            }
    }

    override val isCanCloseDragDown: Boolean = true

    /**
     * This is read on first use in initView. It is null if the key is missing, and
     * requireArguments throws if no arguments were set.
     */
    private val warehouseName: String? by lazy {
        requireArguments().getString(WH_NAME)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(isFullScreen = false)
        initView()
    }

    private fun initView() = with(ui) {
        whName.text = getString(R.string.courier_selected_warehouse_title, warehouseName)
        completeButton.setOnClickListener { dismiss() }
    }
}

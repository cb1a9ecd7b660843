/*
 * Bottom sheet that shows three courier unloading instructions, each built from a string resource
 * with some words highlighted. The user can close it by dragging down, and it is created through
 * newInstance.
 */
package ru.wb.go.ui.courierintransit

import android.os.Bundle
import android.view.View
import ru.wb.go.R
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.extensions.getSpanWords
import ru.wb.go.core.utils.extensions.removeSpanSymbol
import ru.wb.go.core.utils.extensions.setTextWithSpan
import ru.wb.go.databinding.MsUnloadingInfoLayoutBinding

class MsUnloadingInfoBottomSheetDialog :
    BaseBottomSheetDialog<MsUnloadingInfoLayoutBinding>(MsUnloadingInfoLayoutBinding::inflate) {

    override val isCanCloseDragDown = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(false)
        initView()
    }

    private fun initView() {
        // Each string is read twice: once stripped of span markers for display, and once to
        // extract the words to highlight. If the dialog has no context, the let is skipped and the
        // text becomes null.
        ui.msUnloadingInfoFirst.text = context?.let {
            it.setTextWithSpan(
                getString(R.string.courier_intransit_instruction_first).removeSpanSymbol(),
                getString(R.string.courier_intransit_instruction_first).getSpanWords()
            )
        }

        ui.msUnloadingInfoSecond.text = context?.let {
            it.setTextWithSpan(
                getString(R.string.courier_intransit_instruction_second).removeSpanSymbol(),
                getString(R.string.courier_intransit_instruction_second).getSpanWords()
            )
        }

        ui.msUnloadingInfoThird.text = context?.let {
            it.setTextWithSpan(
                getString(R.string.courier_intransit_instruction_third).removeSpanSymbol(),
                getString(R.string.courier_intransit_instruction_third).getSpanWords()
            )
        }
    }

    companion object {
        /**
         * Tag string built from the fully qualified class name.
         */
        val TAG = MsUnloadingInfoBottomSheetDialog::class.java.name + ".TAG"

        fun newInstance() = MsUnloadingInfoBottomSheetDialog()
    }
}

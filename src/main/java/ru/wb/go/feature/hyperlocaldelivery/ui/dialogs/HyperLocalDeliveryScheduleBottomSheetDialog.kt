/*
 * Shows the shift schedule held by the parent fragment's view model as a full-height bottom sheet
 * list, and reports the tapped shift through the onSelectShift callback. Once the view is created,
 * it binds the adapter and starts collecting the shared state. The list is refreshed only while
 * the screen state is ShiftScreen.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.dialogs

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.feature.hyperlocaldelivery.databinding.BottomsheetScheduleBinding
import ru.wb.go.feature.hyperlocaldelivery.domain.model.ShiftModel
import ru.wb.go.feature.hyperlocaldelivery.ui.HyperLocalDeliveryHomeUiState
import ru.wb.go.feature.hyperlocaldelivery.ui.HyperLocalDeliveryHomeViewModel
import ru.wb.go.feature.hyperlocaldelivery.ui.adapter.SelectShiftAdapter

class HyperLocalDeliveryScheduleBottomSheetDialog :
    BaseBottomSheetDialog<BottomsheetScheduleBinding>(BottomsheetScheduleBinding::inflate) {

    // Shared with the parent fragment, so it is resolved against the parent's ViewModelStore
    private val sharedViewModel: HyperLocalDeliveryHomeViewModel by lazy {
        // Being lazy, this resolves on first use in initObservable; requireParentFragment throws
        // if the dialog is not shown as a child of a fragment.
        requireParentFragment().getViewModel<HyperLocalDeliveryHomeViewModel>()
    }

    override val isCanCloseDragDown: Boolean = true

    private val adapter: SelectShiftAdapter by lazy {
        // The callback is read at click time, so one set after the adapter exists still works; a
        // null callback makes taps do nothing.
        SelectShiftAdapter(
            clickShift = {
                onSelectShift?.invoke(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOpenedHeight(isFullScreen = true)
        initView()
        initObservable()
    }

    private fun initView() {
        ui.hyperLocalDeliveryScheduleList.adapter = adapter
        ui.hyperLocalDeliveryScheduleList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initObservable() {
        // Using the view's lifecycle ends collection in onDestroyView instead of leaking past it.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            sharedViewModel.stateFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    val screenState = state.screenState
                    // Other screen states leave the list showing the last submitted schedule.
                    if (screenState is HyperLocalDeliveryHomeUiState.ShiftScreen) {
                        adapter.submitList(state.schedule)
                    }
                }
        }
    }

    /**
     * The callback is held only on this instance, so the caller sets it after newInstance().
     */
    internal var onSelectShift: ((ShiftModel) -> Unit)? = null

    companion object {
        val TAG = "HyperLocalDeliveryScheduleBottomSheetDialog.TAG"
        fun newInstance() = HyperLocalDeliveryScheduleBottomSheetDialog()
    }
}

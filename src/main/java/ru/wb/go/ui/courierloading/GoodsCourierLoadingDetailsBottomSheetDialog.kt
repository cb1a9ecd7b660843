/*
 * Shows a bottom sheet listing items taken from the view model's uiState, where the user can
 * select items, delete them or cancel. Six coroutines each watch one field of that state and push
 * it into the views or out to the host. The host talks to the sheet only through three nullable
 * callbacks, which it must set before events arrive, since a null callback silently drops the
 * event. On destroy the sheet calls the dismiss callback and re-delivers the last box counter it
 * received.
 */
package ru.wb.go.ui.courierloading

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.AgreeSellDlg
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.CourierLoadingKbtDetailsLayoutBinding

class GoodsCourierLoadingDetailsBottomSheetDialog :
    BaseBottomSheetDialog<CourierLoadingKbtDetailsLayoutBinding>(CourierLoadingKbtDetailsLayoutBinding::inflate) {

    companion object {
        val TAG = AgreeSellDlg::class.java.name + ".TAG"
        fun defaultInstance() = GoodsCourierLoadingDetailsBottomSheetDialog()
    }

    override val isCanCloseDragDown = true
    private val viewModel: GoodsCourierLoadingDetailsViewModel by viewModel()
    /**
     * Lazy, so it is built on first use; every tap on an item is forwarded to selectKbtItem on the
     * view model.
     */
    private val adapter by lazy { LoadingKbtDetailsAdapter { viewModel.selectKbtItem(it) } }
    /**
     * Holds the last counter from the state whether or not it was shown, so onDestroy can hand it
     * to the host once more.
     */
    private var boxCounter: NewBoxCounter? = null
    /**
     * Set by the host; it receives a counter only when its isShow flag is true, plus once more on
     * destroy.
     */
    var onNewBoxCounterItem: ((NewBoxCounter) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var onCameraStart: ((Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        initListeners()
    }

    /**
     * Each field is mapped out and passed through distinctUntilChanged, so a state emission
     * reaches only the handlers whose own field changed. flowWithLifecycle stops collection while
     * the view is below STARTED and restarts it on return.
     */
    private fun initObservers() {

        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.isDeleteButtonEnabled }
                .distinctUntilChanged()
                .collect { setDeleteButtonState(it) }
        }

        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.courierKbtDetailsItem }
                .distinctUntilChanged()
                .collect { initCourierKbtDetailsItem(it) }
        }

        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.waitLoader }
                .distinctUntilChanged()
                .collect { setWaitLoader(it) }
        }

        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.newBoxCounter }
                .distinctUntilChanged()
                .collect { setNewBoxCounter(it) }
        }

        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.isStartScanner }
                .distinctUntilChanged()
                .collect { setScannerState(it) }
        }

        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .map { it.isDialogClose }
                .distinctUntilChanged()
                .collect { closeDialog(it) }
        }
    }

    private fun initListeners() {
        // Deleting tells the host at once but does not dismiss here; the sheet closes only once
        // the state turns isDialogClose to true.
        ui.deleteKbtBtn.setDelayClickListener {
            viewModel.deleteKbtItems()
            onDismissCallback?.invoke()
        }
        ui.cancelKbtBtn.setDelayClickListener {
            dismiss()
        }
    }

    /**
     * Runs for each distinct list and rebuilds the layout manager and adapter every time before
     * submitting it. For a list of 3 items, the count label is formatted with 3.
     */
    private fun initCourierKbtDetailsItem(courierKbtDetailsItem: List<CourierKbtDetailsItem>) {

        ui.boxCount.text = context?.getString(
            R.string.list_kbt_count_units,
            courierKbtDetailsItem.size
        )
        ui.kbtDetailsItems.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        ui.kbtDetailsItems.adapter = this.adapter
        adapter.submitList(courierKbtDetailsItem)
        ui.kbtDetailsItems.setHasFixedSize(true)
        initSmoothScrollerAddress()
    }

    private fun setDeleteButtonState(isDeleteButtonEnabled: Boolean) {
        ui.deleteKbtBtn.isEnabled = isDeleteButtonEnabled
    }

    private fun setWaitLoader(waitLoader: WaitLoader) {
        // Any other loader state leaves the progress dialog as it is.
        when (waitLoader) {
            WaitLoader.Wait -> showProgressDialog()
            WaitLoader.Complete -> closeProgressDialog()
            else -> {}
        }
    }

    /**
     * The counter is always stored, but the host only hears about it when isShow is true.
     */
    private fun setNewBoxCounter(newBoxCounter: NewBoxCounter) {
        boxCounter = newBoxCounter
        if (newBoxCounter.isShow) {
            this.onNewBoxCounterItem?.invoke(newBoxCounter)
        }
    }

    /**
     * Every distinct value goes to the host, including the first one collected.
     */
    private fun setScannerState(isScannerState: Boolean) {
        this.onCameraStart?.invoke(isScannerState)
    }

    private fun closeDialog(isDialogClose: Boolean) {
        if (isDialogClose) this.dismiss()
    }

    private fun initSmoothScrollerAddress() {
        class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_START (-1), SNAP_TO_ANY (0), SNAP_TO_END (1).
                return SNAP_TO_START
            }
        }
        CenterSmoothScroller(context = context)
    }

    /**
     * Runs on every destroy, whatever closed the sheet, and notifies the host before the fragment
     * tears down.
     */
    override fun onDestroy() {
        this.onDismissCallback?.invoke()
        boxCounter?.let { this.onNewBoxCounterItem?.invoke(it) }
        super.onDestroy()
    }
}

/*
 * Bottom sheet that shows the PVZ and box counts and a vertical list of box items, all read from
 * an InitBoxItems parcel passed in the fragment arguments. defaultInstance packs that parcel into
 * the arguments. onViewCreated reads it once through the lazy property, then fills the two count
 * fields and hands the items to the list adapter. The caller sets onDismissCallback, which runs
 * from onDestroy.
 */
package ru.wb.go.ui.courierloading

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import ru.wb.go.core.ui.base.mvvm.BaseBottomSheetDialog
import ru.wb.go.databinding.CourierLoadingBoxDetailsLayoutBinding

class CourierLoadingDetailsBoxBottomSheetDialog :
    BaseBottomSheetDialog<CourierLoadingBoxDetailsLayoutBinding>(CourierLoadingBoxDetailsLayoutBinding::inflate) {

    /**
     * Invoked from onDestroy; if it is left null, destruction runs no caller code.
     */
    var onDismissCallback: (() -> Unit)? = null

    override val isCanCloseDragDown: Boolean
        get() = true

    /**
     * Read lazily on first use in onViewCreated. requireArguments throws if the dialog was not
     * built through defaultInstance. API 33 and above use the typed getParcelable, and older
     * versions use the deprecated overload. A missing key gives null, which reaches both count
     * fields and the list.
     */
    private val initBoxItems: CourierLoadingScanNavAction.InitBoxItems? by lazy {
        val bundle = requireArguments()
        if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(INIT_BOX_ITEM, CourierLoadingScanNavAction.InitBoxItems::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<CourierLoadingScanNavAction.InitBoxItems>(INIT_BOX_ITEM)
        }
    }

    private val adapter: LoadingBoxDetailsAdapter by lazy { LoadingBoxDetailsAdapter() }

    companion object {
        private const val INIT_BOX_ITEM = "init_box_item"

        val TAG: String = CourierLoadingDetailsBoxBottomSheetDialog::class.java.name + ".TAG"

        /**
         * The only path shown here that sets the arguments the lazy read depends on.
         */
        fun defaultInstance(initBoxItems: CourierLoadingScanNavAction.InitBoxItems) = CourierLoadingDetailsBoxBottomSheetDialog().apply {
            arguments = bundleOf(INIT_BOX_ITEM to initBoxItems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRecyclerViewDetails()
    }

    private fun initView() {
        ui.apply {
            pvzCount.text = initBoxItems?.pvzCount
            boxCount.text = initBoxItems?.boxCount
        }
    }

    private fun initRecyclerViewDetails() {
        with(ui.boxDetailsItems) {
            layoutManager = LinearLayoutManager(this@CourierLoadingDetailsBoxBottomSheetDialog.context, LinearLayoutManager.VERTICAL, false)
            initSmoothScrollerAddress()
            adapter = this@CourierLoadingDetailsBoxBottomSheetDialog.adapter
            this@CourierLoadingDetailsBoxBottomSheetDialog.adapter.submitList(initBoxItems?.items)
            setHasFixedSize(true)
        }
    }

    private fun initSmoothScrollerAddress() = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    /**
     * Runs after super.onDestroy, so the callback fires once the sheet's teardown has begun.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDismissCallback?.invoke()
    }
}

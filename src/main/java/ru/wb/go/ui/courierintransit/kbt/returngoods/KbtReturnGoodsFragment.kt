/*
 * Shows the goods a courier must return for one order and lets them confirm the return. The order
 * ID comes from the fragment arguments and is passed to the view model when it is created. The
 * view model then drives the screen in two ways: LiveData for errors, the progress dialog and
 * navigation, and a state flow for the toolbar title, the goods list and the button label.
 * Pressing the complete button calls the view model, and its navigation state then moves the
 * screen to the finish-sell or in-transit destination.
 */
package ru.wb.go.ui.courierintransit.kbt.returngoods

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.R
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.databinding.KbtReturnGoodsFragmentBinding
import ru.wb.go.ui.courierintransit.kbt.returngoods.adapter.ReturnKbtGoodsAdapter
import ru.wb.go.ui.courierintransit.state.KbtNavState

class KbtReturnGoodsFragment :
    BaseStatefulFragment<KbtReturnGoodsViewModel, KbtReturnGoodsFragmentBinding>(
        KbtReturnGoodsFragmentBinding::inflate,
    ) {
    override val viewModel by viewModel<KbtReturnGoodsViewModel> {
        // requireArguments throws if the fragment was created without arguments, and a bundle
        // without the orderId key yields null here.
        parametersOf(requireArguments().getString(ORDER_ID))
    }

    /**
     * The adapter is lazy so that initView and the state collector share the same adapter
     * instance.
     */
    private val adapter by lazy { createAdapter() }

    companion object {
        private const val ORDER_ID = "orderId"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This enabled callback does nothing, so it consumes system back presses. Because it is
        // tied to viewLifecycleOwner, it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // ignore
                }
            },
        )
        initView()
    }

    private fun initView() = with(requireBinding()) {
        completeButton.setOnClickListener {
            viewModel.onComplete()
        }
        returnGoodsRv.adapter = adapter
        returnGoodsRv.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun createAdapter() = ReturnKbtGoodsAdapter()

    override fun onObserveData() {
        with(requireBinding()) {
            viewModel._baseError.observe(viewLifecycleOwner) {
                showErrorDialog(it)
            }
            // Only Wait and Complete change the dialog; any other loader value leaves it as it is.
            viewModel.waitLoader.observe(viewLifecycleOwner) {
                when (it) {
                    WaitLoader.Wait -> showProgressDialog()
                    WaitLoader.Complete -> closeProgressDialog()
                    else -> Unit
                }
            }
            viewModel.navigationState.observe(viewLifecycleOwner) {
                when (it) {
                    is KbtNavState.Finish -> {
                        val action =
                            KbtReturnGoodsFragmentDirections.actionKbtReturnGoodsFragmentToKbtFinishSellFragment(
                                it.data,
                            )
                        // Both destinations go through navigateSafe, and the Finish action passes
                        // the state's data as its argument.
                        navigateSafe(action)
                    }

                    is KbtNavState.KbtDeliveryReturnToDelivery -> {
                        navigateSafe(
                            KbtReturnGoodsFragmentDirections.actionKbtReturnGoodsFragmentToKbtIntransitFragment(),
                        )
                    }
                    else -> Unit
                }
            }
            val stateFlow = viewModel.stateFlow
            val lifecycleOwner = viewLifecycleOwner
            // Collect the screen state only while the view is at least started
            lifecycleOwner.lifecycleScope.launch {
                stateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                    toolbar.title = it.orderId
                    adapter.submitList(it.returnGoods)
                    // The count is the list size, so three goods fill the string's placeholder
                    // with 3.
                    completeButton.text = getString(
                        R.string.return_all_kbt_goods,
                        it.returnGoods.size,
                    )
                }
            }
        }
    }
}

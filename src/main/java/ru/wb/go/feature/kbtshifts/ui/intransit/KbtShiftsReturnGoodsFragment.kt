/*
 * Shows the goods to be returned for one office, taken from the navigation arguments, and lets the
 * user confirm the return. The view model is built with that office ID; the fragment renders its
 * state flow into the toolbar, list and button. It also shows its errors and progress dialog and
 * moves to the in-transit screen when the view model asks. System back does nothing here; leaving
 * goes through the toolbar or navigation state.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.KbtShiftsReturnGoodsFragmentBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.wb.go.core.ui.base.mvvm.BaseStatefulFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.getDrawableCompat
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.feature.kbtshifts.ui.model.KbtShiftsNavState

class KbtShiftsReturnGoodsFragment : BaseStatefulFragment<KbtShiftsReturnGoodsViewModel, KbtShiftsReturnGoodsFragmentBinding>(
    KbtShiftsReturnGoodsFragmentBinding::inflate
) {

    val args: KbtShiftsReturnGoodsFragmentArgs by navArgs()

    /**
     * Koin passes args.officeID to the view model factory, so the arguments must be present when
     * the view model is first accessed.
     */
    override val viewModel: KbtShiftsReturnGoodsViewModel by viewModel { parametersOf(args.officeID)}

    /**
     * Lazy and fragment-scoped, so one adapter instance is reused if the view is recreated; it is
     * detached in onDestroyView.
     */
    private val adapter by lazy { createAdapter() }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swallows system back presses on this screen
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is bound to viewLifecycleOwner, so it is removed automatically when
                // the view is destroyed.
                override fun handleOnBackPressed() = Unit
            }
        )

        initView()
    }

    private fun initView() = with(requireBinding()) {
        completeButton.setDelayClickListener(viewModel::onComplete)
        returnGoodsRv.apply {
            adapter = this@KbtShiftsReturnGoodsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun createAdapter() = KbtShiftsIntransitReturnAdapter()

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it here stops the adapter keeping a link to
        // the destroyed RecyclerView.
        requireBinding().returnGoodsRv.adapter = null
        super.onDestroyView()
    }

    override fun onObserveData() {
        with(requireBinding()) {
            viewModel._baseError.observe(viewLifecycleOwner) { showErrorDialog(it) }

            viewModel.waitLoader.observe(viewLifecycleOwner) {
                when (it) {
                    WaitLoader.Wait -> showProgressDialog()
                    WaitLoader.Complete -> closeProgressDialog()
                }
            }

            viewModel.navigationState.observe(viewLifecycleOwner) {
                // Only this state triggers navigation; any other navigation state is ignored.
                if (it is KbtShiftsNavState.KbtDeliveryReturnToDelivery) {
                    navigateSafe(KbtShiftsReturnGoodsFragmentDirections.actionKbtShiftsReturnGoodsFragmentToKbtShiftsIntransitFragment())
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and resumes when it returns
                // to STARTED.
                viewModel.stateFlow
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect {
                        toolbar.title = it.orderId
                        toolbar.navigationIcon = getDrawableCompat(R.drawable.ic_back_arrow)
                        // The listener covers the whole toolbar, not only its icon, and is set
                        // again on every emitted state.
                        toolbar.setDelayClickListener {
                            navigateSafe(KbtShiftsReturnGoodsFragmentDirections.actionKbtShiftsReturnGoodsFragmentToKbtShiftsIntransitFragment())
                        }
                        adapter.submitList(it.returnGoods)
                        // The count is the list size, so three return goods puts 3 into the
                        // return_all_kbt_goods string.
                        completeButton.text = getString(R.string.return_all_kbt_goods, it.returnGoods.size)
                    }
            }
        }
    }
}

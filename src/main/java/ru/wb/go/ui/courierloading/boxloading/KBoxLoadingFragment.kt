/*
 * Runs the courier's box-loading screen, turning the view model's loader, navigation, UI, timer,
 * trouble-dialog and error streams into progress dialogs, screen text, layout swaps and
 * navigation. Click listeners send the courier's choices back to the view model, mostly through
 * non-cancelable bottom dialogs that chain into one another. Both the order-refusal path and the
 * timed-out cancel-reserve path end in the vote dialog, and every route through that dialog
 * finishes with deleteTask. Back presses are consumed for the whole view lifecycle, so the screen
 * is left only through navigation states. Observers are attached in onViewCreated before the
 * listeners.
 */
package ru.wb.go.ui.courierloading.boxloading

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseDefaultDialogBottomCheckBox
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.databinding.KboxLoadingBinding
import ru.wb.go.ui.courierloading.boxloading.KBoxLoadingViewModel.KBoxUIState
import ru.wb.go.ui.courierloading.boxloading.KBoxLoadingViewModel.NavigationState
import ru.wb.go.ui.courierordertimer.CourierOrderTimerState

class KBoxLoadingFragment : BaseServiceFragment<KBoxLoadingViewModel, KboxLoadingBinding>(
    KboxLoadingBinding::inflate
) {

    /**
     * The view model is resolved through Koin and scoped to this fragment.
     */
    override val viewModel by viewModel<KBoxLoadingViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is blocked on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            // Because the callback is created enabled, the dispatcher stops here and the default
            // pop never runs. Registering it with viewLifecycleOwner removes it when the view is
            // destroyed.
            override fun handleOnBackPressed() {
            }
        })
        initObservable()
        initListeners()
    }

    private fun initObservable() {
        with(viewModel) {
            // Only Wait and Complete change the progress dialog, and any other loader value is
            // ignored.
            waitLoader.observe(viewLifecycleOwner) {
                when (it) {
                    WaitLoader.Wait -> showProgressDialog()
                    WaitLoader.Complete -> closeProgressDialog()
                    else -> {}
                }
            }

            navigationState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is NavigationState.NavigateToWarehouse -> {
                        // The delivery type is matched exactly and is case-sensitive. For example,
                        // "KBT" or "Box" falls to else, yields null, and the ?.let skips
                        // navigation, so the screen stays put.
                        when (state.deliveryType) {
                            "kbt" -> KBoxLoadingFragmentDirections
                                .actionKBoxLoadingFragment2ToCourierWarehousesKbtFragment()
                            "box" -> KBoxLoadingFragmentDirections
                                .actionKBoxLoadingFragment2ToCourierWarehousesBoxFragment()
                            "MGTM" -> KBoxLoadingFragmentDirections
                                .actionKBoxLoadingFragment2ToCourierWarehousesMsFragment()
                            "SKBT" -> KBoxLoadingFragmentDirections
                                .actionKBoxLoadingFragment2ToCourierWarehousesMGTFragment()
                            else -> null
                        }?.let { direction ->
                            findNavController().navigate(direction)
                        }
                    }

                    NavigationState.NavigateToScanner -> {
                        findNavController().navigate(
                            KBoxLoadingFragmentDirections.actionKBoxLoadingFragment2ToCourierScannerLoadingScanFragment()
                        )
                    }

                    is NavigationState.NavigateToTimer -> KBoxLoadingFragmentDirections
                        .actionKBoxLoadingFragment2ToCourierOrderTimerFragment().let {
                            // The timer state's contents are not read, because the generated
                            // direction takes no arguments.
                            findNavController().navigate(it)
                        }

                    else -> {}
                }
            }

            uiState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is KBoxUIState.Init -> {
                        with(ui) {
                            routeTV.text = state.route
                            orderNumber.text = state.order
                            name.text = state.name
                            warehouseName.text = state.warehouseName
                            // An empty warehouse name hides the view instead of leaving a blank
                            // line.
                            warehouseName.isVisible = state.warehouseName.isNotEmpty()
                            // Gate "0" means loading from the ramp
                            if (state.gate == "0")
                                // Any other gate value is shown verbatim, so "12" displays as 12.
                                gateDigit.text = requireContext().getString(R.string.courier_loading_pandus)
                            else
                                gateDigit.text = state.gate
                        }
                    }
                    KBoxUIState.LoadSelector -> {
                        with(ui) {
                            // The main layout is replaced by the load-mode selector with a
                            // fade-in. closeSelectorBtn reverses this swap.
                            mainLayout.visibility = View.GONE
                            loadSelectorLayout.visibility = View.VISIBLE
                            loadSelectorLayout.startAnimation(
                                AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                            )
                        }
                    }
                    else -> {}
                }
            }

            orderTimer.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is CourierOrderTimerState.Timer -> {
                        with(ui) {
                            qrTimer.text = state.timeDigit
                            // The bar fills as timeAnalog falls. For example, 25.7 truncates to 25
                            // and gives a progress of 75.
                            pbHorizontal.progress = 100 - state.timeAnalog.toInt()
                        }
                    }

                    is CourierOrderTimerState.TimerIsOut -> {}
                    else -> {
                    }
                }
            }

            // The emitted value is ignored, and every emission opens the cancel-reserve dialog
            // through showTroubleDlg(true).
            navigateToDialogTimeIsOut.observe(viewLifecycleOwner) {
                showTroubleDlg(true)
            }

            _baseError.observe(viewLifecycleOwner) {
                showErrorDialog(it)
            }
        }
    }

    private fun initListeners() {
        with(ui) {
            refuseOrder.setOnClickListener {
                showRefusedOrder()
            }

            iArrived.setOnClickListener {
                // The activity is passed through so the view model can act on it directly.
                viewModel.iArrivedClick(requireActivity())
            }

            selfLoadBtn.setOnClickListener {
                // Self loading maps to false and warehouse loading maps to true. Neither value
                // reaches the view model until the dialog is confirmed.
                showAttDialog(false)
            }

            superLoadBtn.setOnClickListener {
                showAttDialog(true)
            }

            closeSelectorBtn.setOnClickListener {
                loadSelectorLayout.visibility = View.GONE
                mainLayout.visibility = View.VISIBLE
                mainLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.fade_in
                    )
                )
            }
        }
    }

    private fun showAttDialog(isSuper: Boolean) {
        // The title is picked by isSuper. Rejecting only dismisses, so the load mode is left
        // unchanged.
        BaseDefaultDialogBottom.defaultInstance(
            title = if (isSuper) "Складская погрузка" else "Самостоятельная погрузка",
            confirmButton = "Подтвердить",
            rejectButton = "Отмена",
            content = "Подтвердите, что выбрали подходящий способ погрузки"
        ).apply {
            // With cancel disabled, the only ways out are the two buttons.
            isCancelable = false
            onRejectButtonListener = { this@apply.dismiss() }
            onConfirmButtonListener = {
                this@apply.dismiss()
                viewModel.setLoadMode(isSuper)
            }
        }.run {
            show(this@KBoxLoadingFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun showRefusedOrder() {
        // Here the confirm slot carries the stay action, which only dismisses. The reject slot
        // carries the refusal, which continues into the vote dialog.
        BaseDefaultDialogBottom.defaultInstance(
            icon = R.drawable.main_refused_icon,
            title = "Отказаться от заказа?",
            confirmButton = "Отмена",
            rejectButton = "Отказаться",
            content = "Вы уверены, что хотите отказаться от заказа"
        ).apply {
            isCancelable = false
            // The refusal is logged with false, which separates it from the timed-out path that
            // logs true. The vote dialog opens before this dialog is dismissed.
            onRejectButtonListener = {
                viewModel.logCancelReserveBtnClicked(false)
                showTroubleDlg(false)
                this@apply.dismiss()
            }
            onConfirmButtonListener = { this@apply.dismiss() }
        }.run {
            show(this@KBoxLoadingFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
        }
    }

    private fun showTroubleDlg(showCancelDialog: Boolean) {
        // True comes from the timer running out, and false comes from the courier refusing the
        // order.
        if (showCancelDialog) showCancelReserveDialog() else showVoteDialog()
    }

    private fun showVoteDialog() {
        BaseDefaultDialogBottomCheckBox.defaultInstance(
            icon = R.drawable.ic_loading_problems,
            title = "У вас были проблемы с погрузкой?",
            confirmButton = "Да",
            rejectButton = "Нет",
            content = ""
        ).apply {
            isCancelable = false
            // Answering "no" ends the task with deleteTask(false) and skips the thank-you dialog.
            onRejectButtonListener = {
                viewModel.deleteTask(false)
                this@apply.dismiss()
            }
            // Answering "yes" defers deleteTask until the thank-you dialog is acknowledged.
            onConfirmButtonListener = {
                this@apply.dismiss()
                showInfoDialog()
            }
        }.run {
            show(this@KBoxLoadingFragment.childFragmentManager, BaseDefaultDialogBottomCheckBox.TAG)
        }
    }

    private fun showInfoDialog() {
        // The dialog is shown only when no fragment with this tag is found in the child fragment
        // manager.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            BaseDefaultDialogBottom.singleButtonInstance(
                icon = R.drawable.ic_handshake,
                title = "Спасибо за отзыв",
                buttonText = "Понятно",
                content = "В ближайшее время с Вами свяжется сотрудник поддержки"
            ).apply {
                isCancelable = false
                // Acknowledging the thank-you dialog ends the task with deleteTask(true). Compare
                // the "no" answer in the vote dialog, which passes false.
                onConfirmButtonListener = {
                    viewModel.deleteTask(true)
                    this@apply.dismiss()
                }
            }.run {
                show(this@KBoxLoadingFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
            }
        }
    }

    private fun showCancelReserveDialog() {
        // The dialog is shown only when no fragment with this tag is found in the child fragment
        // manager. The text comes from string resources, unlike the inline text of the other
        // dialogs.
        if (childFragmentManager.findFragmentByTag(BaseDefaultDialogBottom.TAG) == null) {
            val title = resources.getText(R.string.courier_orders_timer_dialog_title).toString()
            val descr = resources.getText(R.string.courier_orders_timer_dialog_message).toString()

            BaseDefaultDialogBottom.singleButtonInstance(
                icon = R.drawable.ic_handshake,
                title = title,
                buttonText = resources.getText(R.string.cancel_reserve).toString(),
                content = descr
            ).apply {
                isCancelable = false
                // The cancel-reserve confirmation is logged with true before the vote dialog
                // opens. This means the timed-out path also asks about loading problems.
                onConfirmButtonListener = {
                    viewModel.logCancelReserveBtnClicked(true)
                    this@apply.dismiss()
                    showVoteDialog()
                }
            }.run {
                show(this@KBoxLoadingFragment.childFragmentManager, BaseDefaultDialogBottom.TAG)
            }
        }
    }
}

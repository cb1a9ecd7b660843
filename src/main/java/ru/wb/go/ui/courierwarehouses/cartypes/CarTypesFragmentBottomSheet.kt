/*
 * Shows a bottom sheet where the user picks a car type from a fixed three-item list and can view
 * or edit the car number, then reports the choice to its caller. setupUI fills the list and routes
 * the confirm button and the edit button to the view model. observeNavigationActions collects the
 * view model's navigation states and reacts to each one: it opens the number editor, redraws the
 * number row and the selected item, publishes a fragment result and invokes a callback before
 * closing, or returns to the loader screen. onResume asks for a number refresh each time, and that
 * refresh comes back through the same flow.
 */
package ru.wb.go.ui.courierwarehouses.cartypes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.domain.courierwarehouses.model.CarTypeModel
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.bottomsheet.BaseBindingBottomSheetFragment
import ru.wb.go.core.ui.courierorders.CarInfoState
import ru.wb.go.core.ui.dialogs.ProgressDialogFragment
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.hide
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.databinding.CartypesFragmentBinding
import ru.wb.go.ui.courierwarehouses.adapter.CarTypesAdapter
import ru.wb.go.ui.courierwarehouses.cartypes.navigation.CarTypesNavigateState
import ru.wb.go.ui.courierwarehouses.changecarnumber.ChangeCarNumberFragment

/**
 * Instances should come from newInstanceWithArgs, which always sets the arguments that the lazy
 * properties below read through requireArguments. The system restores them on recreation.
 */
class CarTypesFragmentBottomSheet :
    BaseBindingBottomSheetFragment<CartypesFragmentBinding>() {

    /**
     * Read lazily from the arguments on first use, so the fragment must have arguments attached by
     * the time the view is set up.
     */
    private val isReturnBoxTask by lazy { requireArguments().getBoolean(IS_RETURN_BOX_PARAM) }

    /**
     * getString returns a nullable String, so this can be null even though newInstanceWithArgs
     * always stores a string, with an empty one as the default.
     */
    private val whereToGoAfter by lazy { requireArguments().getString(WHERE_TO_GO_NAVIGATION_PARAM) }

    private val continueMode by lazy { requireArguments().getBoolean(CONTINUE_MODE_NAVIGATION_PARAM) }

    /**
     * Invoked alongside the fragment result when the dialog closes with a car, receiving that car
     * and the destination string, or an empty string when the destination is null.
     */
    var onConfirmButtonListener: ((CarInfo, String) -> Unit)? = null

    public override var onCancelButtonListener: (() -> Unit)? = null

    override val cancelable: Boolean
        get() = true

    override val bindingInflate: (LayoutInflater, ViewGroup?, Boolean) -> CartypesFragmentBinding
        get() = CartypesFragmentBinding::inflate

    private val viewModel: CarTypesViewModel by viewModel()

    /**
     * Picking a type forwards it to the view model and enables the confirm button, which may have
     * been disabled by the empty-number branch further down.
     */
    private val carTypesAdapter by lazy {
        CarTypesAdapter(
            { model ->
                viewModel.onCarTypeListClick(model)
                requireBinding().buttonConfirmBtn.isEnabled = true
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        observeNavigationActions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after the number editor closes, so the number row and
        // the selected type are rebuilt from current data.
        viewModel.updateCarNumberView()
    }

    private fun setupUI() {
        requireBinding().apply {
            carTypesList.apply {
                hasFixedSize()
                adapter = carTypesAdapter
            }

            // The first list comes from the static models without a selection; a later
            // SetCarNumberFormated event replaces it with a list built from the current car.
            carTypesAdapter.submitList(carTypeModel)

            buttonConfirmBtn.setDelayClickListener {
                // The view model decides between confirming and continuing based on the mode
                // passed here.
                viewModel.onConfirmOrContinueBtnClick(continueMode)
            }

            carNumberTitleView.onEditButtonListener = {
                viewModel.onCarNumberClick()
            }

            // Continue mode relabels the button and hides the number row; the empty-number warning
            // below is also skipped in this mode.
            if (continueMode) {
                buttonConfirmBtn.text = getText(R.string.continue_title)
                carNumberTitleView.hide()
            }
        }
    }

    private fun observeNavigationActions() {
        viewModel.baseError.observe(viewLifecycleOwner, { e ->
            BaseDefaultDialogBottom.showErrorDialog(
                parentFragmentManager,
                e
            )
        })
        // Navigation events are collected only while the view is at least STARTED
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            viewModel.navigateFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { action ->
                    when (action) {
                        is CarTypesNavigateState.NavigationChangeCarNumber -> {
                            // The tag lookup keeps a second editor from opening if the event is
                            // emitted again while one is already shown.
                            if (parentFragmentManager.findFragmentByTag(ChangeCarNumberFragment.TAG) == null) {
                                ChangeCarNumberFragment.newInstance(action.carInfo).apply {
                                    this.isCancelable = true
                                    // The number is saved only when the edited car differs from
                                    // the one carried by the event, and the view is refreshed
                                    // after the save completes; the editor is dismissed in both
                                    // cases.
                                    onConfirmButtonListener = { carInfo ->
                                        if (action.carInfo != carInfo) {
                                            // если номер поменяли, то переиздаем его на сервере
                                            viewModel.saveCarNumberToServer(carInfo) {
                                                viewModel.updateCarNumberView()
                                            }

                                        }
                                        this.dismiss()
                                    }
                                }.show(
                                    parentFragmentManager,
                                    ChangeCarNumberFragment.TAG
                                )
                            }
                        }

                        is CarTypesNavigateState.SetCarNumberFormated -> {
                            // Only the Empty state sets this flag, and only the Indicated state
                            // supplies a car, so any other state yields false and null.
                            val isEmpty = (action.carInfo is CarInfoState.Empty)

                            val carInfo: CarInfo? = (action.carInfo as? CarInfoState.Indicated)?.carInfo

                            requireBinding().carNumberTitleView.setCarNumberState(
                                isEmpty,
                                carInfo,
                                viewModel.countryType()
                            )

                            // With no number outside continue mode, the warning is shown and
                            // confirming is blocked until the user taps a type in the list.
                            if (isEmpty && !continueMode) {
                                requireBinding().carNumberTitleView.show()
                                requireBinding().carNumberTitleView.setEmptyModeWarning()
                                requireBinding().buttonConfirmBtn.isEnabled = false
                            }

                            // The view model marks the list item that matches the given car, which
                            // may be null.
                            val newList = viewModel.getCarTypeModelsAndSelectedItem(carInfo)
                            carTypesAdapter.submitList(newList)
                        }

                        is CarTypesNavigateState.NavigationToCloseCarTypeDialog -> {
                            // Listeners registered on CAR_TYPES_REQUEST_KEY receive the car, the
                            // return-box flag and the destination, which may be null here.
                            setFragmentResult(
                                CAR_TYPES_REQUEST_KEY,
                                bundleOf(
                                    CAR_TYPES_KEY to action.carInfo,
                                    IS_RETURN_BOX_KEY to isReturnBoxTask,
                                    WHERE_TO_GO_NAVIGATION_KEY to whereToGoAfter
                                )
                            )
                            onConfirmButtonListener?.invoke(action.carInfo, whereToGoAfter ?: "")
                            dismiss()
                        }

                        is CarTypesNavigateState.ReturnBack -> {
                            // Navigates to the loader screen first, then closes this sheet.
                            navigateSafe(R.id.appLoaderFragment)
                            dismiss()

                        }
                    }
                }
        }

        // Wait shows the progress dialog and Complete closes it; any other value is ignored.
        viewModel.waitLoader.observe(viewLifecycleOwner) {
            when (it) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }


    }

    /** Показать диалог [ProgressDialogFragment] с анимацией ожидания выполнения процесса. */
    fun showProgressDialog() {
        // show and close use the same literal tag on the same fragment manager, and that shared
        // tag is how the close call finds this dialog.
        ProgressDialogFragment.newInstance()
            .show(parentFragmentManager, "PROGRESS_DIALOG_TAG")
    }

    /**
     * Закрыть диалог [ProgressDialogFragment] с анимацией ожидания выполнения процесса, если он открыт.
     */
    fun closeProgressDialog() {
        (parentFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG") as? ProgressDialogFragment)
            ?.dismiss()
    }

    companion object {
        /**
         * Built from the class name, so it is unique to this class.
         */
        val TAG: String = CarTypesFragmentBottomSheet::class.java.name + ".TAG"

        /**
         * Key under which the close branch publishes its result bundle.
         */
        const val CAR_TYPES_REQUEST_KEY = "carTypesRequestKey"

        /** В результате после закрытия диалога в результате вернется объект [CarInfo], либо null. */
        const val CAR_TYPES_KEY = "carTypesKey"

        /** В результате нужно ли возвращаться в диалог возврата. */
        const val IS_RETURN_BOX_KEY = "isReturnBoxTaskKey"

        /** Нужно ли возвращаться в диалог возврата. */
        private const val IS_RETURN_BOX_PARAM = "isReturnBoxTask"

        /** Куда возвращаемся после диалога */
        const val WHERE_TO_GO_NAVIGATION_KEY = "WhereToGoNavigationKey"

        /** Куда возвращаемся после диалога */
        private const val WHERE_TO_GO_NAVIGATION_PARAM = "WhereToGoNavigation"

        /**
         * Read by the continueMode property, which switches the button label and the visibility of
         * the number row.
         */
        private const val CONTINUE_MODE_NAVIGATION_PARAM = "continue_mode"

        fun newInstanceWithArgs(
            isReturnBoxTask: Boolean = false,
            continueMode: Boolean = false,
            whereToGoAfter: String = ""
        ): CarTypesFragmentBottomSheet =
            CarTypesFragmentBottomSheet().apply {
                // All three keys are always written, so every lazy property reads the value given
                // here, or its default.
                arguments = bundleOf(
                    IS_RETURN_BOX_PARAM to isReturnBoxTask,
                    WHERE_TO_GO_NAVIGATION_PARAM to whereToGoAfter,
                    CONTINUE_MODE_NAVIGATION_PARAM to continueMode
                )
            }

        /**
         * A fixed list of three models with ids 0, 1 and 2, each pairing a CarTypeId value with
         * string resources for the name and capacity and a drawable.
         */
        val carTypeModel = listOf(
            CarTypeModel(
                0,
                CarInfoState.CarTypeId.NINTY_TRACK.value,
                R.string.car_type_track_name,
                R.string.car_type_track_capacity,
                R.drawable.car_type_track
            ),
            CarTypeModel(
                1,
                CarInfoState.CarTypeId.FIVE_TON_TRUCK.value,
                R.string.car_type_havy_name,
                R.string.car_type_havy_capacity,
                R.drawable.car_type_havy
            ),
            CarTypeModel(
                2,
                CarInfoState.CarTypeId.GAZEL.value,
                R.string.car_type_van_name,
                R.string.car_type_van_capacity,
                R.drawable.car_type_van
            )
        )
    }
}

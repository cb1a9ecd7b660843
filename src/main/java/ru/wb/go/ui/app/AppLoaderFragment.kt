package ru.wb.go.ui.app

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.navigateSafeClearBackStack
import ru.wb.go.databinding.AppLoaderFragmentBinding

class AppLoaderFragment :
    BaseServiceFragment<AppLoaderViewModel, AppLoaderFragmentBinding>(AppLoaderFragmentBinding::inflate) {

    override val viewModel by viewModel<AppLoaderViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NavToolbarListener).hideToolbar()
        (activity as NavDrawerListener).updateState()

        initObserver()
        initListeners()

        // Read the deep link first, then clear it, so a recreated loader does not handle the same
        // URI again; null means a normal launch.
        val uriFromIntent = requireActivity().intent?.data
        if (uriFromIntent != null) requireActivity().intent.data = null

        viewModel.selectStateApp(uriFromIntent)
    }

    private fun initListeners() {
        ui.toAuth.setOnClickListener {
            navigateSafe(
                AppLoaderFragmentDirections.actionAuthLoaderFragmentToAuthNavigation()
            )
        }
        // The boolean argument separates the regular flow (false) from the demo flow (true).
        ui.toReg.setOnClickListener {
            navigateSafe(
                AppLoaderFragmentDirections.actionAppLoaderFragmentToSelectCountryFragment2(false)
            )
        }
        ui.toDemo.setOnClickListener {
            navigateSafe(
                AppLoaderFragmentDirections.actionAppLoaderFragmentToSelectCountryFragment2(true)
            )
        }
    }

    private fun initObserver() {
        viewModel.baseError.observe(viewLifecycleOwner) {
            // The tag lets the dialog's result be matched to this screen.
            it.resultTag = DIALOG_REGISTRATION_RESULT_TAG
            it.title = getString(R.string.demo_registration_title_dialog)
            it.buttonText = getString(R.string.confirm_info_dialog_button)
            it.type = it.type
            showErrorDialog(it)
        }
        viewModel.navState.observe(viewLifecycleOwner) {
            (activity as NavDrawerListener).updateState()
            when (it) {
                AppLoaderNavigatioState.NavigateToAuth ->
                    navigateSafe(
                        AppLoaderFragmentDirections.actionAuthLoaderFragmentToAuthNavigation()
                    )

                is AppLoaderNavigatioState.TinkoffReady -> {
                    // The TinkoffReady payload is not used; it opens the same courier graph as
                    // NavigateToCourier.
                    navigateSafe(
                        AppLoaderFragmentDirections.actionAuthLoaderFragmentToCourierNavigation()
                    )
                }
                AppLoaderNavigatioState.NavigateToCourier ->
                    navigateSafe(
                        AppLoaderFragmentDirections.actionAuthLoaderFragmentToCourierNavigation()
                    )

                AppLoaderNavigatioState.AccessDenied -> navigateSafe(
                    AppLoaderFragmentDirections.actionAppLoaderFragmentToAccessDeniedFragment()
                )

                is AppLoaderNavigatioState.NavigateToUniversalRegistration -> {
                    navigateSafe(
                        AppLoaderFragmentDirections.actionAppLoaderFragmentToSelectCountryFragment2(
                            false
                        )
                    )
                    // popUpTo with inclusive removes the loader and the country screen pushed just
                    // above it, so Back from the form returns to neither.
                    val toReg = NavOptions.Builder()
                        // Свойства для условий перехода
                        .setPopUpTo(
                            // Непосредственно задает, до какого элемента очищать стэк
                            inclusive = true,
                            destinationId = R.id.appLoaderFragment
                        )
                        .build()
                    // The bundle keys must match the argument names declared for the registration
                    // destination.
                    navigateSafe(
                        R.id.registrationUniversalFragment,
                        bundleOf(
                            "correct_registration_data" to it.docks,
                            "form_of_cooperation" to it.docks.universalFormType
                        ),
                        toReg
                    )
                }

                AppLoaderNavigatioState.NavigateToCouriersCompleteRegistration -> {
                    navigateSafeClearBackStack(
                        R.id.courierDataExpectsFragment,
                        R.id.appLoaderFragment
                    )
                }

                AppLoaderNavigatioState.NavigateToCourierDataType -> {
                    navigateSafe(
                        AppLoaderFragmentDirections.actionAppLoaderFragmentToCourierDataTypeFragment()
                    )
                }

                AppLoaderNavigatioState.DoNothing -> Unit
            }
        }

        viewModel.demoState.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    // True shows the three entry buttons and hides the progress; false hides the
                    // buttons but leaves the progress as it was.
                    ui.toReg.visibility = View.VISIBLE
                    ui.toDemo.visibility = View.VISIBLE
                    ui.toAuth.visibility = View.VISIBLE
                    ui.progress.visibility = View.GONE
                }

                false -> {
                    ui.toReg.visibility = View.GONE
                    ui.toAuth.visibility = View.GONE
                    ui.toDemo.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val DIALOG_REGISTRATION_RESULT_TAG = "DIALOG_REGISTRATION_RESULT_TAG"

    }
}

/*
 * Acts as a routing screen: it hides the toolbar, watches the view model's LiveData streams and
 * turns each navigation state into a move to another destination or into an error dialog. Control
 * starts in onViewCreated, which registers the observers before passing the installer package name
 * to the view model. Drawer header data goes up to the host activity, which must implement both
 * NavToolbarListener and OnUserInfo because the code casts to them directly. The sync-error dialog
 * loops back into the view model by calling init again when its button is pressed.
 */
package ru.wb.go.ui.courierloader

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseDefaultDialogBottom
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.base.activity.listeners.OnUserInfo
import ru.wb.go.core.utils.InstallationUtils
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.extensions.showOnce
import ru.wb.go.databinding.CourierLoaderFragmentBinding

class CourierLoaderFragment :
    BaseServiceFragment<CourierLoaderViewModel, CourierLoaderFragmentBinding>(CourierLoaderFragmentBinding::inflate) {
    override val viewModel: CourierLoaderViewModel by viewModel()

    /**
     * The observers are registered before checkNewInstallation runs, so they are already attached
     * to the view lifecycle when the view model handles the installer check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        sendFirstStartAppInfoEvent()
    }

    private fun initView() {
        (activity as NavToolbarListener).hideToolbar()
    }

    private fun initObserver() {
        // General service errors go to the base class dialog, separate from the SyncError state
        // handled further down.
        viewModel.baseError.observe(viewLifecycleOwner) { serviceError ->
            showErrorDialog(serviceError)
        }

        // Each header emission pushes name, work type, ID and the two role flags to the activity,
        // which shows them outside this fragment.
        viewModel.drawerHeader.observe(viewLifecycleOwner) {
            (activity as OnUserInfo).userInfo(
                it.name,
                it.workType,
                it.wbID,
                it.isCourierRegular,
                it.isPatrol
            )
        }

        viewModel.navigationDrawerState.observe(viewLifecycleOwner) {
            // Each state leads either to one navigation call or to a dialog, and some branches
            // read the state's fields.
            when(it) {
                is CourierLoaderNavigationState.NavigateToCourierWarehouse -> {
                    // The delivery type is matched exactly and case-sensitively, so "box" picks
                    // the box warehouse screen, while "BOX" or any other unknown value gives null.
                    val action = when(it.deliveryType) {
                        "MGTM" -> {
                            CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierWarehouseMsFragment()
                        }
                        "SKBT" -> {
                            CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierWarehouseMGTFragment()
                        }
                        "kbt" -> {
                            CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierWarehouseKbtFragment()
                        }
                        "box" -> {
                            CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierWarehouseBoxFragment()
                        }
                        else -> null
                    }
                    // A null action means nothing happens and the user stays on this loader
                    // screen.
                    action?.let { navigateSafe(it) }
                }
                is CourierLoaderNavigationState.NavigateToTimer -> {
                    // The supervisor flag takes priority: when it is true, isKtask is ignored and
                    // the k-box loading screen opens instead of the order timer.
                    if(it.isSuperVisor) {
                        navigateSafe(
                            CourierLoaderFragmentDirections.actionCourierLoaderFragmentToKBoxLoadingFragment2()
                        )
                    } else {
                        // isKtask becomes a navigation argument of the timer screen.
                        navigateSafe(
                            CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierOrderTimerFragment(
                                it.isKtask
                            )
                        )
                    }
                }
                is CourierLoaderNavigationState.NavigateToScanner -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierScannerLoadingScanFragment()
                    )
                }
                is CourierLoaderNavigationState.NavigateToIntransit -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierIntransitFragment()
                    )
                }
                is CourierLoaderNavigationState.NavigateToPhone -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToAuthNavigation()
                    )
                }
                is CourierLoaderNavigationState.NavigateToAppUpdate -> {
                    // The version from the state is handed to the version control screen as its
                    // argument.
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierVersionControlFragment(
                            it.version
                        )
                    )
                }
                is CourierLoaderNavigationState.NavigateToKbtIntransit -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToKbtDeliveryGraph()
                    )
                }
                is CourierLoaderNavigationState.ToProfile -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToProfileFragment2()
                    )
                }
                is CourierLoaderNavigationState.NavigateToRetBoxIntransit -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToReturnBoxIntransitFragment()
                    )
                }
                is CourierLoaderNavigationState.ToWaitSuperBox -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToWaitingKBoxFragment()
                    )
                }
                is CourierLoaderNavigationState.ToWaitSuperBoxCount -> {
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToSuperBoxLoader()
                    )
                }
                is CourierLoaderNavigationState.ToHyperLocalDeliveryFlow -> {
                    // This branch and the next navigate by raw action ID rather than through a
                    // generated Directions object.
                    navigateSafe(R.id.action_courierLoaderFragment_to_hyperLocalDelivery)
                }
                is CourierLoaderNavigationState.ToSelfParkHome -> {
                    navigateSafe(R.id.action_courierLoaderFragment_to_selfParkHomeFragment)
                }
                is CourierLoaderNavigationState.OpenRoutes -> {
                    // The route ID from the state becomes the argument of the routes screen.
                    navigateSafe(
                        CourierLoaderFragmentDirections.actionCourierLoaderFragmentToCourierRoutesFragment(
                            it.routeId
                        )
                    )
                }
                is CourierLoaderNavigationState.SyncError -> {
                    // Unlike the other branches, this shows a blocking dialog and stays on this
                    // fragment.
                    showSyncErrorDialog(it.msg)
                }
                is CourierLoaderNavigationState.NavigateToCourierDeliveryNotAvailable -> {
                    navigateSafe(R.id.courierDeliveryNotAvailableFragment)
                }
                is CourierLoaderNavigationState.NavigateToKbtShift -> {
                    navigateSafe(R.id.kbt_shifts_intransit_graph)
                }

                // The two KBT shift branches compare against singleton objects, not with is. Each
                // one first replaces the controller's graph with the KBT shifts graph, then
                // navigates inside it, so this fragment's graph is no longer the active one.
                CourierLoaderNavigationState.NavigateToKbtShiftScanner -> {
                    val navController = findNavController()
                    navController.setGraph(R.navigation.kbt_shifts_intransit_graph)
                    navController.navigate(R.id.kbtShiftsLoadingFragment)
                }
                // Same graph swap as the scanner branch, but it lands on the in-transit fragment
                // of that graph.
                CourierLoaderNavigationState.NavigateToKbtShiftIntransit -> {
                    val navController = findNavController()
                    navController.setGraph(R.navigation.kbt_shifts_intransit_graph)
                    navController.navigate(R.id.kbtShiftsIntransitFragment)
                }

            }
        }
    }

    private fun sendFirstStartAppInfoEvent() {
        // The installer package name is read from the system through InstallationUtils and handed
        // to the view model to decide on the first-start event.
        val packageName = InstallationUtils.getInstallerPackageName(requireContext())
        viewModel.checkNewInstallation(packageName)
    }

    /**
     * The suppression is there because the only caller always passes the same kind of argument.
     */
    @Suppress("SameParameterValue")
    private fun showSyncErrorDialog(
        errorMsg: String
    ) {
        val title = getString(R.string.error_title)
        val buttonText = getString(R.string.refresh_title)
        val dialog = BaseDefaultDialogBottom.singleButtonInstance(
            icon = R.drawable.ic_noinet,
            title = title,
            buttonText = buttonText,
            content = errorMsg
        )
        // The dialog cannot be cancelled, so the user can only leave it through the refresh
        // button.
        dialog.isCancelable = false
        // Refresh restarts the view model's loading through init, which can emit a new navigation
        // state or another SyncError.
        dialog.onConfirmButtonListener = {
            viewModel.init()
            dialog.dismiss()
        }
        // The dialog is shown in the child fragment manager under the shared
        // BaseDefaultDialogBottom tag.
        dialog.showOnce(childFragmentManager, BaseDefaultDialogBottom.TAG)
    }

}

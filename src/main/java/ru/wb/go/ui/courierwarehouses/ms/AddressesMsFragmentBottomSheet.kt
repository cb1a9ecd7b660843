/*
 * Shows a cancelable bottom sheet with a source and a destination address, their distance and
 * average delivery time, all read from one parcelable argument. Each route button builds a GoPoint
 * from its own coordinates and hands it to the view model. The fragment collects the view model's
 * navigateFlow and, on a NavigateToNavigator state, opens an external map app with a geo intent.
 * onViewCreated fills the views before it starts collecting.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.ui.base.bottomsheet.BaseBindingBottomSheetFragment
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.databinding.AddressesWhMsFragmentBinding
import ru.wb.go.ui.courierwarehouses.ms.navigation.AddressesMsNavigationState

/**
 * Instances should come from newInstanceWithArgs, so the arguments bundle is always set before
 * the fragment is shown. The system restores it on recreation.
 */
class AddressesMsFragmentBottomSheet :
    BaseBindingBottomSheetFragment<AddressesWhMsFragmentBinding>() {

    /**
     * The binding factory handed to the base class, which inflates the layout through it.
     */
    override val bindingInflate: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> AddressesWhMsFragmentBinding = AddressesWhMsFragmentBinding::inflate

    override val cancelable: Boolean = true

    /**
     * Koin delegate, resolved lazily on first access and scoped to this fragment.
     */
    val viewModel: AddressesMsViewModel by viewModel<AddressesMsViewModel>()

    companion object {
        val TAG: String = AddressesMsFragmentBottomSheet::class.java.name + ".TAG"
        // Bundle key shared by newInstanceWithArgs and the lazy reader below, so both must use
        // this same constant.
        private const val ADDRESSES_WH_MS = "ADDRESSES_WH_MS"

        fun newInstanceWithArgs(addressesWhMsData: AddressesWhMsData): AddressesMsFragmentBottomSheet =
            AddressesMsFragmentBottomSheet().apply {
                arguments = bundleOf(
                    ADDRESSES_WH_MS to addressesWhMsData
                )
            }
    }

    /**
     * Read once, on first access. requireArguments throws IllegalStateException if no bundle was
     * set, while a missing key or wrong type yields null, hence the nullable type.
     */
    private val addressesWhMsData: AddressesWhMsData? by lazy {
        val bundle = requireArguments()
        // API 33 and above use the type-checked overload; older versions fall back to the
        // deprecated untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(ADDRESSES_WH_MS, AddressesWhMsData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ADDRESSES_WH_MS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        val binding = requireBinding()
        // If the data is null, each of these texts is set to null, so every field on the sheet is
        // left empty.
        binding.title1.text = addressesWhMsData?.fromName
        binding.description1.text = addressesWhMsData?.fromAddress
        binding.title2.text = addressesWhMsData?.toName
        binding.description2.text = addressesWhMsData?.toAddress
        binding.distanceInfo.text = addressesWhMsData?.distance
        binding.averageDeliveryTime.text = addressesWhMsData?.averageDeliveryTime

        // With null data the coordinates default to 0.0, so the route request goes to the point
        // (0.0, 0.0).
        binding.makeRouteButtonImage1.setDelayClickListener {
            viewModel.onMakeRoute(
                GoPoint(
                    latitude = addressesWhMsData?.fromLatitude ?: 0.0,
                    longitude = addressesWhMsData?.fromLongitude ?: 0.0,
                )
            )
        }

        binding.makeRouteButtonImage2.setDelayClickListener {
            viewModel.onMakeRoute(
                GoPoint(
                    latitude = addressesWhMsData?.toLatitude ?: 0.0,
                    longitude = addressesWhMsData?.toLongitude ?: 0.0,
                )
            )
        }
    }

    private fun setupObservers() {
        val navigateFlow = viewModel.navigateFlow
        // The view's lifecycle, not the fragment's, so collection ends when the view is destroyed
        // and restarts when it is recreated.
        val lifecycleOwner = viewLifecycleOwner
        // Collect navigation events only while the view is at least STARTED
        lifecycleOwner.lifecycleScope.launch {
            navigateFlow
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { navigationState ->
                    when (navigationState) {
                        is AddressesMsNavigationState.NavigateToNavigator -> {
                            // A geo URI built from the state, for example latitude 55.75 and
                            // longitude 37.61 give "geo:55.75,37.61", which map apps accept
                            // through ACTION_VIEW.
                            val gmmIntentUri = Uri.parse("geo:${navigationState.latitude},${navigationState.longitude}")
                            val mapIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = gmmIntentUri
                            }
                            // startActivity throws ActivityNotFoundException when no installed
                            // activity handles the intent, so it is caught here to keep the
                            // fragment from crashing.
                            try {
                                startActivity(mapIntent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app can open a geo URI; nothing to open.
                            }
                        }

                        else -> {}
                    }
                }
        }
    }


}

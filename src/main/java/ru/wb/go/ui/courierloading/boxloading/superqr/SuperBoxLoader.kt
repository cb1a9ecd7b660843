/*
 * Runs the screen that loads a courier's super-box task by observing the view model's loader,
 * error and UI-state streams. Depending on the state, it shows a waiting view, a list of offices,
 * a single-address box view or a bottom sheet with one office's boxes. Tapping an office is passed
 * to the view model, which answers with a ShowBS state that fills and expands the sheet. The OK
 * button starts the task, and the Ready and SealsInput states navigate onward. Back presses are
 * swallowed and the nav drawer is locked, so those navigations are the only way out.
 */
package ru.wb.go.ui.courierloading.boxloading.superqr

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.navigateSafe
import ru.wb.go.core.utils.preventDoubleClick
import ru.wb.go.databinding.SuperBoxLoaderBinding

class SuperBoxLoader : BaseServiceFragment<SuperBoxLoaderViewModel, SuperBoxLoaderBinding>(
    SuperBoxLoaderBinding::inflate
) {
    override val viewModel: SuperBoxLoaderViewModel by viewModel()
    private val binding: SuperBoxLoaderBinding by viewBinding(SuperBoxLoaderBinding::bind)

    private val adapter: SuperBoxListAdapter by lazy {
        // Clicks are not handled here; each tapped office goes to showOfficeBoxes, and the result
        // comes back later as a ShowBS state.
        SuperBoxListAdapter(object : SuperBoxListAdapter.ItemListener {
            override fun clickItem(item: OfficeItem) {
                viewModel.showOfficeBoxes(item)
            }
        })
    }

    /**
     * One instance backs both deliveryList and superMsInfo.msDeliveryList, so a submitList from
     * either the ShowBS or MGTM branch changes what both lists show.
     */
    private val adapterOffice: SuperBoxOfficeAdapter by lazy {
        SuperBoxOfficeAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled from the start and bound to viewLifecycleOwner, so it stops
        // intercepting once the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // кнопка «Назад» на этом экране игнорируется
                }
            }
        )
        initView()
        initObservable()
        initListeners()
        initRecycler()

        // The callback is attached through the bottomSheet getter, which resolves the behavior
        // again on each access.
        bottomSheet.addBottomSheetCallback(bottomSheetDetailsCallback)
    }

    private fun initRecycler() {
        binding.boxList.adapter = adapter
        binding.boxList.layoutManager = LinearLayoutManager(requireContext())
        binding.deliveryList.adapter = adapterOffice
        binding.deliveryList.layoutManager = LinearLayoutManager(requireContext())
        binding.superMsInfo.msDeliveryList.adapter = adapterOffice
    }

    private fun initListeners() = with(binding) {
        okBtn.setOnClickListener { view ->
            view.preventDoubleClick()
            viewModel.startTask()
        }
    }

    private fun initObservable() {
        viewModel.waitLoader.observe(viewLifecycleOwner) { state ->
            when (state) {
                WaitLoader.Wait -> showProgressDialog()
                WaitLoader.Complete -> closeProgressDialog()
                else -> {}
            }
        }
        viewModel._baseError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
        viewModel.uiState.observe { uiState ->
            when (uiState) {
                is SuperBoxLoaderViewModel.UIState.Init -> {
                    binding.toolbarLayout.toolbarTitle.text = uiState.title
                    binding.loaderLayout.visibility = View.VISIBLE
                    binding.cnt.text = uiState.msg
                }

                is SuperBoxLoaderViewModel.UIState.ListBox -> {
                    binding.toolbarLayout.toolbarTitle.text = uiState.title
                    binding.loaderLayout.visibility = View.GONE
                    binding.boxInfoLayout.visibility = View.VISIBLE

                    // Only "box" and "MGTM" switch the panels. Any other delivery type leaves both
                    // panels as they were, but the title, loader visibility and button text are
                    // still updated.
                    if (uiState.deliveryType == "box") {
                        binding.superMsInfo.root.visibility = View.GONE
                        binding.boxList.visibility = View.VISIBLE
                        adapter.submitList(uiState.offices)
                    } else if (uiState.deliveryType == "MGTM") {
                        binding.boxList.visibility = View.GONE
                        binding.superMsInfo.root.visibility = View.VISIBLE
                        binding.superMsInfo.whAddress.text = uiState.showBS?.address
                        binding.superMsInfo.msBoxCount.text = uiState.showBS?.cnt
                        // If showBS is null, submitList receives null and the office list is
                        // cleared.
                        adapterOffice.submitList(uiState.showBS?.boxes)
                    }

                    binding.okBtn.text = uiState.msg
                }

                is SuperBoxLoaderViewModel.UIState.Error -> {
                    binding.errCode.text = uiState.code
                }

                is SuperBoxLoaderViewModel.UIState.ShowBS -> {
                    binding.officeAddress.text = uiState.address
                    binding.boxCount.text = uiState.cnt
                    adapterOffice.submitList(uiState.boxes)
                    showBottomSheet()
                }

                is SuperBoxLoaderViewModel.UIState.Ready -> {
                    val args = Bundle().apply {
                        // The start-delivery key is passed as a parcelable under this argument
                        // name.
                        putParcelable("COURIER_START_DELIVERY", uiState.courierStartDeliveryKey)
                    }
                    navigateSafe(
                        R.id.action_superBoxLoader_to_courierStartDeliveryFragment,
                        args
                    )
                }
                SuperBoxLoaderViewModel.UIState.SealsInput -> {
                    navigateSafe(SuperBoxLoaderDirections.actionSuperBoxLoaderToSuperMsSealsFragment())
                }
            }
        }
    }

    override fun onDetach() {
        // Box-info requests are stopped before the base class detaches, while the view model is
        // still reachable.
        viewModel.stopRequestBoxInfo()
        super.onDetach()
    }

    /**
     * Only STATE_HIDDEN is handled. When the user swipes the sheet away, the dimmed overlay is
     * removed as well.
     */
    private val bottomSheetDetailsCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    hideBottomSheet()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private val bottomSheet: BottomSheetBehavior<FrameLayout>
        get() {
            // BottomSheetBehavior.from throws IllegalArgumentException unless detailsGoals is a
            // direct child of a CoordinatorLayout that carries a BottomSheetBehavior.
            return BottomSheetBehavior.from(binding.detailsGoals)
        }

    private fun hideBottomSheet() = with(binding) {
        // The overlay is hidden first, and then the sheet's state is set to hidden. When this runs
        // from the callback, the state is already hidden.
        detailsLayout.visibility = View.GONE
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun showBottomSheet() = with(binding) {
        // Alpha is on a 0–255 scale, so 145 leaves the overlay background about 57% opaque behind
        // the sheet.
        detailsLayout.background.alpha = 145
        detailsLayout.visibility = View.VISIBLE
        bottomSheet.state =
            BottomSheetBehavior.STATE_EXPANDED // вся площадка фрагмента используется
    }

    private fun initView() {
        // блокировка navigation drawer
        (activity as NavDrawerListener).lockNavDrawer()
        // The toolbar back arrow is hidden to match the ignored back button.
        binding.toolbarLayout.back.visibility = View.GONE
    }
}

/*
 * Shows a map on which the user picks a KBT warehouse, redrawing the warehouse card and the
 * refresh button from each ordersMapState the view model emits. Picking a warehouse shows its
 * card, and the confirm button writes it into the previous back stack entry's savedStateHandle
 * under "warehouse" before popping. The back button and the system back press write null there
 * instead. The host activity must implement the location, toolbar, keyboard and nav drawer
 * listener interfaces, or the casts throw ClassCastException.
 */
package ru.wb.go.feature.kbtshifts.ui.schedulewarehouse

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.example.kbtshifts.R
import com.example.kbtshifts.databinding.ScheduleWharehouseKbtFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.base.activity.listeners.KeyboardListener
import ru.wb.go.core.ui.base.activity.listeners.NavDrawerListener
import ru.wb.go.core.ui.base.activity.listeners.NavToolbarListener
import ru.wb.go.core.ui.couriermap.OrdersMapState
import ru.wb.go.core.ui.openChat
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.core.utils.extensions.fitSystemWindowsAndAdjustResize
import ru.wb.go.core.utils.extensions.popBackStack
import ru.wb.go.core.utils.extensions.setDelayClickListener
import ru.wb.go.core.utils.extensions.show
import ru.wb.go.core.utils.permissions.lock_location_permission.LockLocationPermissionListener

/**
 * Фрагмент карты для выбора склада КБТ.
 * Выбранный склад передаётся предыдущему экрану через savedStateHandle по ключу "warehouse".
 */
class ScheduleWarehouseKbtFragment :
  BaseServiceFragment<ScheduleWarehouseKbtViewModel, ScheduleWharehouseKbtFragmentBinding>(ScheduleWharehouseKbtFragmentBinding::inflate) {
  override val viewModel by viewModel<ScheduleWarehouseKbtViewModel>()

  /**
   * Observers and listeners are set before the location permission check, so a map state emitted
   * as a result of that check already finds an observer.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.fitSystemWindowsAndAdjustResize()

    initView()
    initObservable()
    initListeners()
    initOnBackPressedCallback()
    (activity as LockLocationPermissionListener).checkLocationPermissions()
  }


  /**
   * Both calls cast the activity, so they fail at runtime if it lacks these interfaces.
   */
  private fun initView() {
    (activity as NavToolbarListener).hideToolbar()
    (activity as KeyboardListener).panMode()
  }

  private fun initObservable() {
    // All observers are bound to viewLifecycleOwner and stop when the view is destroyed, not when
    // the fragment is.
    viewModel.baseError.observe(viewLifecycleOwner) {
      showErrorDialog(it)
    }
    viewModel.waitLoader.observe(viewLifecycleOwner) {
      when (it) {
        WaitLoader.Wait -> showProgressDialog()
        WaitLoader.Complete -> closeProgressDialog()
      }
    }
    viewModel.ordersMapState.observe(viewLifecycleOwner) {
      when (it) {
        is OrdersMapState.InitWH -> {
          // The box card and the schedule selector are mutually exclusive: isDeliveryBox true
          // shows only cardBox, false shows only selectWarehouseSchedule.
          ui.warehouseCard.root.isVisible = false
          ui.warehouseCard.cardBox.isVisible = it.isDeliveryBox
          ui.warehouseCard.selectWarehouseSchedule.isVisible = !it.isDeliveryBox

          ui.refreshDataBtn.setDelayClickListener {
            viewModel.refreshWH()
          }
        }
        OrdersMapState.DeselectWH -> {
          // With no warehouse selected, the card is hidden and the refresh button fades back in.
          ui.warehouseCard.root.isVisible = false
          ui.refreshDataBtn.isVisible = true
          ui.refreshDataBtn.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in))
        }
        is OrdersMapState.SelectedWH -> {
          // The card and the refresh button swap visibility, so only one of them is shown at a
          // time.
          ui.warehouseCard.root.isVisible = true
          ui.refreshDataBtn.isVisible = false
          viewModel.setSelectedWH(it.selectedWH)
          ui.warehouseCard.warehouseInfo.nameWarehouse.text = getString(R.string.courier_selected_warehouse_title, it.selectedWH.name)
          ui.warehouseCard.warehouseInfo.warehouseArrivedAddress.text = it.selectedWH.address
          ui.warehouseCard.warehouseInfo.distanceLocation.text = it.distance
          ui.warehouseCard.root.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in))
          // The click handler captures this state's selectedWH and is replaced on every new
          // selection, so confirming returns the warehouse selected last.
          ui.warehouseCard.selectWarehouseScheduleButton.setDelayClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle?.set("warehouse", it.selectedWH)
            popBackStack()
          }
          // With false, the helper hides the menu button and the support button and shows backBtn.
          showingNavDrawerSideEffect(false, ui.backBtn)
          // Shows again the support button that the helper call above has just hidden.
          ui.supportButton.show()
        }
        is OrdersMapState.CloseOrder -> closeOrderOnMap()
        else -> Unit
      }
    }
  }

  private fun initListeners() {
    ui.warehouseCard.warehouseInfo.cardWarehouseClose.setDelayClickListener {
      // Closing the card asks the view model for the previous step and fades the card out.
      viewModel.goPrevStep()
      ui.warehouseCard.root.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out))
    }

    ui.refreshDataBtn.setDelayClickListener {
      viewModel.refreshWH()
    }

    ui.backBtn.setDelayClickListener {
      // A null value tells the previous screen that no warehouse was chosen.
      findNavController().previousBackStackEntry?.savedStateHandle?.set("warehouse", null)
      popBackStack()
    }
    ui.supportButton.setDelayClickListener {
      openChat()
    }
  }

  private fun closeOrderOnMap() {
    viewModel.goPrevStep()
  }


  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only the first, so map actions are observed again each time the
    // screen returns to the foreground.
    viewModel.observeMapAction()
  }

  /**
   * Побочные эффекты для плашек на карте при открытии/закрытии передней панели (навигационного меню)
   * @param showNavDrawer флаг открытия передней панели (true - открылась передняя панель)
   * @param views вью-элементы, которые необходимо скрыть/показать при открытой/закрытой передней панели
   */
  private fun showingNavDrawerSideEffect(showNavDrawer: Boolean, vararg views: View) {
    // Example: showNavDrawer = false hides the menu button, hides supportButton and makes every
    // passed view visible.
    when (showNavDrawer) {
      true -> navDrawerActivity().showMenuButton()
      else -> navDrawerActivity().hideMenuButton()
    }
    ui.supportButton.isVisible = showNavDrawer
    views.forEach { it.isVisible = !showNavDrawer }
  }

  /**
   * Интерфейс для связи с элементами передней панели (навигационным меню)
   */
  private fun navDrawerActivity() = activity as NavDrawerListener

  /**
   * Callback нажатия назад: сбрасывает выбранный склад у предыдущего экрана и возвращается назад
   */
  private fun initOnBackPressedCallback() {
    // The callback is enabled from the start and tied to the view lifecycle, so while this view
    // exists every system back press clears the result and pops.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          findNavController().previousBackStackEntry?.savedStateHandle?.set("warehouse", null)
          popBackStack()
        }
      })
  }
}

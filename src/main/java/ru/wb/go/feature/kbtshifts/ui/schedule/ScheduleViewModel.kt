/*
 * Drives a seven-day shift schedule screen. It loads the week from the remote repository, turns
 * each server day into a WeekDay with a warehouse card and a UI status, and lets the user pick one
 * day at a time, toggle it and attach a warehouse. currentIndex marks the day being edited, and
 * defaultItem keeps a snapshot of it, so leaving a day with unsaved edits opens a confirmation
 * dialog instead. plan posts the edited day, clears the snapshot, optionally jumps to the day
 * saved in selectedIndexAfterChangeDialog and reloads the week, which selects a day again.
 * Time-of-day rules use the Moscow hour, and NO_SHIFT API errors refresh the token and open a
 * dialog.
 */
package ru.wb.go.feature.kbtshifts.ui.schedule

import android.icu.util.Calendar
import android.icu.util.TimeZone
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import ru.wb.go.core.domain.courierwarehouses.model.WarehouseItem
import ru.wb.go.core.domain.network.AppRemoteRepository
import ru.wb.go.core.domain.network.remote.courier.KbtShiftStatus
import ru.wb.go.core.domain.network.remote.courier.WeekShiftRequest
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.api.app.repository.remote.RefreshTokenRepository
import ru.wb.go.core.network.exceptions.ApiErrorModel
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader
import ru.wb.go.feature.kbtshifts.domain.GetNext7DaysUseCase
import ru.wb.go.feature.kbtshifts.ui.model.DayAppointed
import ru.wb.go.feature.kbtshifts.ui.model.DayInReserve
import ru.wb.go.feature.kbtshifts.ui.model.DayNoShift
import ru.wb.go.feature.kbtshifts.ui.model.DaySelected
import ru.wb.go.feature.kbtshifts.ui.model.DayUnselected
import ru.wb.go.feature.kbtshifts.ui.model.ScheduleWarehouse
import ru.wb.go.feature.kbtshifts.ui.model.WarehouseStatus
import ru.wb.go.feature.kbtshifts.ui.model.WeekDay

class ScheduleViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val repository: AppRemoteRepository,
    private val refreshTokenRepository: RefreshTokenRepository,
) : StatefulViewModel<ScheduleState>(ScheduleState(), errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Position in state.weekCalendar of the day being edited; plan, setWarehouse, rollBackChanges
     * and goToWarehouse all act on this entry.
     */
    private var currentIndex = 0
    /**
     * Last warehouse passed to setWarehouse, kept even when null; plan reads its officeID for the
     * request.
     */
    private var warehouseItem: WarehouseItem? = null
    /**
     * Parses server dates in the yyyy-MM-dd form using the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    /**
     * Shared by every iteration of loadWeek, which overwrites its time for each day before reading
     * the day, week day and month fields.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Snapshot of the selected day taken in selectDay with isAvailable set to true, matching the
     * copy placed in state; when the day in state no longer equals it, the day has unsaved edits.
     */
    internal var defaultItem: WeekDay? = null
    /**
     * Target index of the last selectDay call, kept so the switch can finish after the
     * confirmation dialog through rollBackChanges or plan(selectNextDay = true).
     */
    internal var selectedIndexAfterChangeDialog = 0

    init {
        // The calendar is still empty here, so this only sets currentIndex and selectedIndex to 0
        // and leaves defaultItem null; loadWeek later calls selectDay on the loaded list.
        selectDay(0)

        loadWeek()
    }

    // 3:00 - 6:59
    private fun getNowTimeAfterHourNight() = getCurrentTime() in ONE_HOUR_NIGHT_RANGE

    // 18:00 - 6:59
    private fun getNowTimeAfter18() = getCurrentTime().let { it in EVENING_RANGE || it in NIGHT_RANGE }

    /**
     * Returns the hour of day (0 to 23) in GMT+03:00, so the time rules give the same result
     * whatever time zone the device uses.
     */
    private fun getCurrentTime(): Int {
        // Данная логика в случае если пользователь будет менять часовой пояс (Москва, GMT+3)
        val moskowCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(MOSCOW_GMT))
        return moskowCalendar[Calendar.HOUR_OF_DAY]
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun selectDay(index: Int) {
        selectedIndexAfterChangeDialog = index

        // A switch is blocked only when the week is loaded, a snapshot exists and the current day
        // no longer matches it; defaultItem is null before the first load and after a successful
        // plan, so those switches always go through.
        if (state.weekCalendar.isNotEmpty() && defaultItem != null && defaultItem != state.weekCalendar[currentIndex]) {
            sendNavigationAction(ScheduleNavigation.ConfirmChangesDialog(state.weekCalendar[currentIndex].simplifiedDate))
        } else {
            // Only the chosen day gets isAvailable = true, and its copy becomes the new
            // defaultItem, which resets the unsaved-change check for that day.
            currentIndex = index

            updateState { state ->
                state.copy(
                    weekCalendar = state.weekCalendar.mapIndexed { i, day ->
                        if (i == index) {
                            defaultItem = day.copy(isAvailable = true)
                            day.copy(isAvailable = true)
                        } else {
                            day.copy(isAvailable = false)
                        }
                    },
                    selectedIndex = index,
                )
            }
        }
    }

    /**
     * Changes only the current day, and only when its status is DayUnselected or DaySelected;
     * locked, appointed, reserve and no-shift days are returned unchanged.
     */
    fun selectOrUnselectSchedule(isChecked: Boolean) = updateState { state ->
        state.copy(
            weekCalendar = state.weekCalendar.mapIndexed { i, day ->
                if (currentIndex == i && (day.status is DayUnselected || day.status is DaySelected)) {
                    // The day's isSelected flag is false only for BOOKED_DAY (set in loadWeek), so
                    // such a day always ends up unchecked whatever the switch says.
                    val isChecked = day.isSelected && isChecked

                    val warehouse = if (!isChecked) {
                        // An unchecked day shows the shared placeholder card that asks the user to
                        // choose a warehouse.
                        unselectedWarehouse
                    } else {
                        when {
                            // A picked warehouse is used only when the snapshot did not already
                            // have a selected warehouse. Otherwise the snapshot's warehouse is
                            // restored, and if neither applies the day keeps its own card.
                            warehouseItem != null && defaultItem?.warehouse?.status != WarehouseStatus.Selected ->
                                ScheduleWarehouse(
                                    status = WarehouseStatus.Selected,
                                    title = warehouseItem!!.name,
                                    subtitle = warehouseItem!!.address,
                                )

                            defaultItem?.warehouse?.status == WarehouseStatus.Selected -> {
                                defaultItem?.warehouse ?: unselectedWarehouse
                            }

                            else -> {
                                day.warehouse
                            }
                        }
                    }

                    day.copy(
                        warehouse = warehouse,
                        status = if (isChecked) DaySelected else DayUnselected
                    )
                } else {
                    day
                }
            }
        )
    }

    private fun loadWeek() {
        viewModelScope.launch {
            try {
                updateState { state -> state.copy(loader = WaitLoader.Wait) }

                // Entries without a date are dropped before indexing, so index 0 is the first
                // dated entry. The first two indexes feed the evening rule below, and onClick uses
                // the index to select that day.
                repository.getWeek().filter { it.date != null }.mapIndexed { index, response ->
                    if (response.date == null) return@launch
                    calendar.time = dateFormat.parse(response.date!!)!!

                    // FREE_DAY gets the placeholder card, SELECTED_DAY and BOOKED_DAY an editable
                    // card with the server's name and address, ASSIGNED_ROUTE and CONFIRMED a
                    // Locked card, and any other status an Unavailable card with no text.
                    val warehouse = when (response.status) {
                        KbtShiftStatus.FREE_DAY -> unselectedWarehouse
                        KbtShiftStatus.SELECTED_DAY,
                        KbtShiftStatus.BOOKED_DAY,
                        -> ScheduleWarehouse(
                            status = WarehouseStatus.Selected,
                            title = response.name,
                            subtitle = response.address,
                        )

                        KbtShiftStatus.ASSIGNED_ROUTE,
                        KbtShiftStatus.CONFIRMED,
                        -> ScheduleWarehouse(
                            status = WarehouseStatus.Locked,
                            title = response.name,
                            subtitle = response.address,
                        )

                        else -> ScheduleWarehouse(WarehouseStatus.Unavailable)
                    }

                    val status = when (response.status) {
                        KbtShiftStatus.FREE_DAY -> {
                            // Запрет для тек и завтра, если время просматривается после 18:00
                            if (index == 0 || index == 1 && getNowTimeAfter18()) DayNoShift else DayUnselected
                        }

                        KbtShiftStatus.SELECTED_DAY -> {
                            // Запрет для тек и завтра, если время просматривается после 18:00
                            if (index == 0 || index == 1 && getNowTimeAfter18()) DayNoShift else DaySelected
                        }

                        KbtShiftStatus.BOOKED_DAY -> DaySelected
                        KbtShiftStatus.ASSIGNED_ROUTE,
                        KbtShiftStatus.CONFIRMED,
                        KbtShiftStatus.ON_ROUTE,
                        -> DayAppointed

                        // Запрет на отмену если время просматривается с 3:00 до 7:00
                        KbtShiftStatus.NOT_ASSIGNED -> if (getNowTimeAfterHourNight()) DayInReserve else DayAppointed
                        else -> DayUnselected
                    }

                    // isSelected is true for every server status except BOOKED_DAY.
                    val isSelected = response.status != KbtShiftStatus.BOOKED_DAY

                    WeekDay(
                        date = calendar[Calendar.DAY_OF_MONTH],
                        weekDay = GetNext7DaysUseCase.daysOfWeek[calendar[Calendar.DAY_OF_WEEK] - 1],
                        month = calendar[Calendar.MONTH],
                        isSelected = isSelected,
                        isAvailable = false,
                        warehouse = warehouse,
                        status = status,
                        serverStatus = status,
                        simplifiedDate = "${calendar[Calendar.DAY_OF_MONTH]} ${GetNext7DaysUseCase.conjugatedMonths[calendar[Calendar.MONTH]]}",
                        formattedDate = response.date ?: "",
                        onClick = { selectDay(index) }
                    )
                }.let {
                    updateState { state ->
                        state.copy(
                            weekCalendar = it,
                            loader = WaitLoader.Complete
                        )
                    }
                }

                // Runs after the new list is in state, so the remembered day gets isAvailable
                // again and a fresh defaultItem snapshot.
                selectDay(state.selectedIndex)
            } catch (error: Exception) {
                // The loader is reset before error handling, so a failed load does not leave the
                // screen waiting.
                updateState { state -> state.copy(loader = WaitLoader.Complete) }

                performErrorValidation(
                    exception = error,
                    apiErrorModelControlledError = { apiError -> apiError.shiftError() },
                )
            }
        }
    }

    /**
     * Returns false for the NO_SHIFT code, after starting a token refresh in the background and
     * opening the no-shift dialog; any other code, or a missing error, returns true.
     */
    internal fun ApiErrorModel.shiftError() = when (error?.code) {
        NO_SHIFT -> {
            viewModelScope.launch { refreshTokenRepository.doRefreshToken() }
            sendNavigationAction(ScheduleNavigation.GoToNoShiftDialog)
            false
        }

        else -> true
    }

    fun setWarehouse(warehouseItem: WarehouseItem?) {
        this.warehouseItem = warehouseItem
        // A null item is stored but leaves the calendar unchanged.
        if (warehouseItem == null) return

        updateState { state ->
            state.copy(
                weekCalendar = state.weekCalendar.mapIndexed { index, day ->
                    if (index == currentIndex) {
                        // The current day gets a Selected card built from the warehouse's name and
                        // address, whatever its status.
                        val warehouseObj =
                            ScheduleWarehouse(
                                status = WarehouseStatus.Selected,
                                title = warehouseItem.name,
                                subtitle = warehouseItem.address
                            )
                        day.copy(warehouse = warehouseObj)
                    } else {
                        day
                    }
                },
            )
        }
    }

    fun plan(selectNextDay: Boolean = false) {
        viewModelScope.launch {
            try {
                val day = state.weekCalendar[currentIndex]

                // A day marked DaySelected without a chosen warehouse opens the warehouse dialog
                // instead of sending a request.
                if (day.warehouse.status != WarehouseStatus.Selected && day.status == DaySelected) {
                    sendNavigationAction(ScheduleNavigation.NeedSelectWarehouseDialog)
                    return@launch
                }

                // Freeing a day sends office 0, and so does a missing warehouse. The date becomes
                // the yyyy-MM-dd string plus T00:00:00+03:00, which is midnight at the Moscow
                // offset.
                val body = WeekShiftRequest(
                    officeID = if (day.status == DayUnselected) 0 else warehouseItem?.officeID ?: 0,
                    date = day.formattedDate + RFC3339,
                    status = if (day.status == DaySelected) KbtShiftStatus.SELECTED_DAY.status else KbtShiftStatus.FREE_DAY.status
                )

                repository.setWeekdayShift(request = body)

                sendNavigationAction(ScheduleNavigation.PlanAcceptedDlg(state.weekCalendar[currentIndex].simplifiedDate))
                // Clearing the snapshot before loadWeek lets its closing selectDay go through
                // without the confirmation dialog.
                defaultItem = null

                if (selectNextDay) {
                    // With selectNextDay, the day the user tried to switch to becomes the current
                    // and selected day, and the reload then keeps it selected.
                    currentIndex = selectedIndexAfterChangeDialog
                    updateState { state ->
                        state.copy(selectedIndex = selectedIndexAfterChangeDialog)
                    }
                }

                loadWeek()
            } catch (error: Exception) {
                performErrorValidation(
                    exception = error,
                    apiErrorModelControlledError = { apiError -> apiError.shiftError() },
                )
            }
        }
    }

    fun rollBackChanges() {
        updateState { state ->
            state.copy(
                weekCalendar = state.weekCalendar.mapIndexed { i, day ->
                    if (i == currentIndex) {
                        // Puts the snapshot back in place of the edited day; selectDay then finds
                        // the two equal and moves to the remembered index.
                        defaultItem ?: day
                    } else {
                        day
                    }
                },
            )
        }

        selectDay(selectedIndexAfterChangeDialog)
    }

    fun goToWarehouse() {
        // Opens warehouse selection only for the selected day (the only one with isAvailable
        // true), and only when its card is not Locked.
        if (state.weekCalendar[currentIndex].warehouse.status != WarehouseStatus.Locked && state.weekCalendar[currentIndex].isAvailable) {
            sendNavigationAction(ScheduleNavigation.GoToWarehouse)
        }
    }

    companion object {
        private const val MOSCOW_GMT = "GMT+03:00"
        private const val RFC3339 = "T00:00:00+03:00"
        private const val DATE_PATTERN = "yyyy-MM-dd"
        private const val NO_SHIFT = "NO_SHIFT"

        private val warehouseTitle = "Выберите ближайший к Вам склад"
        private val warehouseSubtitle = "Будет назначен выбранный или ближайший доступный склад для старта задачи"

        /**
         * Ranges are inclusive and compared against whole hours, so 3..6 covers 3:00 through 6:59
         * and 0..6 covers midnight through 6:59.
         */
        private val ONE_HOUR_NIGHT_RANGE = 3..6
        private val EVENING_RANGE = 18..24
        private val NIGHT_RANGE = 0..6

        /**
         * Shared placeholder card for free or unchecked days; its Unselected status makes plan
         * send the warehouse dialog for a DaySelected day.
         */
        private val unselectedWarehouse = ScheduleWarehouse(
            status = WarehouseStatus.Unselected,
            title = warehouseTitle,
            subtitle = warehouseSubtitle,
        )

    }
}

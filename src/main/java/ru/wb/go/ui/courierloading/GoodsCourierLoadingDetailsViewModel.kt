/*
 * Shows the boxes scanned for the current order's task and lets the courier select some of them
 * and delete them. initData runs once from init: it reads the scanned boxes, keeps those for the
 * current task and fills uiState. selectKbtItem toggles one item and recomputes whether deletion
 * is allowed. deleteKbtItems removes the selected boxes through the interactor, then refreshes the
 * counter and sets flags telling the view to restart the scanner and close the dialog. All three
 * write to the single uiState flow, which the view observes.
 */
package ru.wb.go.ui.courierloading

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.courierloading.CourierLoadingResourceProvider
import ru.wb.go.core.domain.courierloading.interactor.CourierLoadingInteractor
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity.Companion.getBoxesForCurrentTask
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.WaitLoader

class GoodsCourierLoadingDetailsViewModel(
    private val interactor: CourierLoadingInteractor,
    private val resourceProvider: CourierLoadingResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    val uiState = MutableStateFlow(LoadingKbtUiState())

    init {
        initData()
    }

    private fun initData() {
        viewModelScope.launch {
            try {
                val boxesEntity = interactor.readScannedBoxes()
                // The subtask id takes priority; the task id is used only when subTaskID is null.
                val taskId = interactor.getOrder().subTaskID ?: interactor.getOrder().taskID
                uiState.update {
                    it.copy(
                        newBoxCounter = getBoxCounter()
                    )
                }
                // The cast throws if the interactor returns another BoxesEntity subtype, and the
                // catch below passes that exception to performErrorValidation.
                val items = (boxesEntity as BoxesEntity.GoodsBoxesEntity).loadedBoxes
                    .getBoxesForCurrentTask(taskId)
                    .mapIndexed { index, loadedBoxEntity ->
                        CourierKbtDetailsItem(
                            boxId = loadedBoxEntity.boxId,
                            boxNumber = resourceProvider.getKbtBoxHiddenNumber(
                                boxNumber = index + 1,
                                boxId = loadedBoxEntity.boxId
                            ),
                            address = loadedBoxEntity.address,
                            selected = false
                        )
                    }
                uiState.update { it.copy(courierKbtDetailsItem = items) }
            } catch (exception: Exception) {
                Log.e(this.javaClass.simpleName, exception.stackTraceToString())
                performErrorValidation(exception)
            }
        }
    }

    /**
     * Only items whose boxId matches the passed item are changed, so duplicate boxIds would all be
     * replaced.
     */
    fun selectKbtItem(item: CourierKbtDetailsItem) {
        viewModelScope.launch {
            val items = uiState.value.courierKbtDetailsItem.map { detailsItem ->
                if (detailsItem.boxId == item.boxId) {
                    // The new state comes from the passed item's own selected flag, not from the
                    // stored item's flag.
                    item.copy(selected = !item.selected)
                } else {
                    detailsItem
                }
            }
            uiState.update { it.copy(courierKbtDetailsItem = items) }
            // Selection counts only while at least one box stays unselected
            val hasItemSelected = uiState.value.courierKbtDetailsItem.any { !it.selected } &&
                uiState.value.courierKbtDetailsItem.any { it.selected }
            // For example, with three boxes, selecting one or two enables the button, but
            // selecting all three or none disables it.
            uiState.update { it.copy(isDeleteButtonEnabled = hasItemSelected) }
        }
    }

    fun deleteKbtItems() {
        viewModelScope.launch {
            uiState.update { it.copy(waitLoader = WaitLoader.Wait) }
            val order = interactor.getOrder()
            val taskId = order.run { subTaskID ?: taskID }
            val selectedItems = uiState.value
                .courierKbtDetailsItem
                .filter { it.selected }
            val loadedBoxEntity =
                interactor.readScannedBoxes() as BoxesEntity.GoodsBoxesEntity
            val entity = loadedBoxEntity.copy(
                loadedBoxes = loadedBoxEntity.loadedBoxes
                    .getBoxesForCurrentTask(taskId)
            )
            // Deletion is skipped unless at least one task box would remain. With 3 boxes and 3
            // selected, nothing is deleted, but the flags below are still set.
            if (selectedItems.isNotEmpty() && entity.getLoadedBoxSize() > selectedItems.size) {
                val filteredBoxesToDelete =
                    entity.copy(
                        loadedBoxes = entity
                            .loadedBoxes
                            .filter { loadedBox ->
                                selectedItems.any { selected ->
                                    selected.boxId == loadedBox.boxId
                                }
                            }
                    )
                try {
                    // The remote call gets taskID as the session and srcId as the address, while
                    // the subtask id is passed separately.
                    interactor.deleteLoadedBoxes(
                        sessionId = order.taskID,
                        address = order.srcId,
                        boxes = filteredBoxesToDelete,
                        subTaskId = order.subTaskID
                    )
                    sendYaLog(
                        screenTAG,
                        listOf("Delete boxes" to filteredBoxesToDelete.loadedBoxes.map { it.boxId.toString() to null })
                    )
                    // Local removal runs only after the remote delete and the log succeed; if
                    // either throws, the local boxes stay.
                    interactor.deleteLoadedBox(selectedItems.map { it.boxId })
                } catch (exception: Exception) {
                    // The loader is cleared here so performErrorValidation is not shown over a
                    // wait state; execution then continues to the updates below.
                    uiState.update { it.copy(waitLoader = WaitLoader.Complete) }
                    performErrorValidation(exception)
                }
            }
            // These updates run whether deletion happened, was skipped or failed.
            uiState.update { it.copy(isStartScanner = true) }
            uiState.update { it.copy(newBoxCounter = getBoxCounter()) }
            uiState.update { it.copy(waitLoader = WaitLoader.Complete) }
            uiState.update { it.copy(isDialogClose = true) }
        }
    }

    private suspend fun getBoxCounter(): NewBoxCounter {
        // The count covers every scanned box that is read, not only those of the current task.
        val boxes = interactor.readScannedBoxes()
        return NewBoxCounter(
            count = resourceProvider.getAccepted(amount = boxes.getLoadedBoxSize()),
            isShow = true
        )
    }
}

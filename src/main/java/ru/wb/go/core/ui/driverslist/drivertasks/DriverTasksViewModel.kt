/*
 * Loads a driver's tasks for the id given at construction and exposes the outcome as a single
 * state flow that the task list screen collects. Loading begins in init and can be repeated
 * through loadTasks. Each load ends with an empty, list or error state.
 */
package ru.wb.go.core.ui.driverslist.drivertasks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.wb.go.core.domain.driverslist.interactor.DriverInteractor
import ru.wb.go.core.domain.driverslist.model.DriverTaskPresentation
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class DriverTasksViewModel(
    private val wbID: String,
    private val interactor: DriverInteractor,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(
    Unit,
    errorDelegate,
    yandexLogUseCaseDelegate,
) {

    /**
     * Starts as EmptyState, but the load launched in init replaces it with Loading.
     */
    private val taskListState = MutableStateFlow<TaskListState>(TaskListState.EmptyState)

    val driverTaskListState: MutableStateFlow<TaskListState> = taskListState

    init {
        loadTasks()
    }

    /**
     * Each call sets Loading, then exactly one of EmptyState, TaskList or Error. For example, a
     * zero-length result gives EmptyState, and a thrown exception gives Error and is also passed
     * to performErrorValidation.
     */
    fun loadTasks() {
        viewModelScope.launch {
            taskListState.value = TaskListState.Loading
            try {
                val list = interactor.loadDriverList(wbID)

                if (list.isEmpty()) {
                    taskListState.value = TaskListState.EmptyState
                } else {
                    taskListState.value = TaskListState.TaskList(list)
                }
            } catch (e: Exception) {
                taskListState.value = TaskListState.Error
                performErrorValidation(e)
            }
        }
    }

    /**
     * The fragment's collector handles each of these four states, so a new state needs a matching
     * branch there.
     */
    sealed class TaskListState {
        object Loading : TaskListState()
        object Error : TaskListState()
        data class TaskList(val taskList: List<DriverTaskPresentation>) : TaskListState()
        object EmptyState : TaskListState()
    }
}

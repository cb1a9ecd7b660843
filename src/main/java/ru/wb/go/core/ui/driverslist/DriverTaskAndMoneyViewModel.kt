/*
 * Holds no screen state of its own: it passes Unit as the state, plus the error and logging
 * delegates, to StatefulViewModel.
 */
package ru.wb.go.core.ui.driverslist

import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class DriverTaskAndMoneyViewModel(
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate)

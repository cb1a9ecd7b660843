/*
 * Supplies the text for the access-denied screen. It prefers the registration error message stored
 * in UserManager and falls back to the resource provider's default, and it keeps no state beyond
 * Unit.
 */
package ru.wb.go.core.ui.accessdenied

import kotlin.Unit
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.AccessDeniedResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class AccessDeniedViewModel(
    private val userManager: UserManager,
    private val resourceProvider: AccessDeniedResourceProvider,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate
) : StatefulViewModel<Unit>(Unit, errorDelegate,yandexLogUseCaseDelegate) {

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    /**
     * An empty stored message is turned into null so it takes the same fallback as a missing one;
     * for example, both null and "" yield registrationErrorMsg.
     */
    fun getMessage(): String =
        userManager.getRegistrationErrorMessage()?.let { it.ifEmpty { null } }
            ?: resourceProvider.registrationErrorMsg
}

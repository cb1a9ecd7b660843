/*
 * Lists the outcomes the app loader can ask navigation to act on, with one singleton per target
 * that needs no data.
 */
package ru.wb.go.ui.app

import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.ui.auth.registration.universal.domain.data.RegData

sealed class AppLoaderNavigatioState {
    object DoNothing : AppLoaderNavigatioState()
    object NavigateToAuth : AppLoaderNavigatioState()
    object NavigateToCourier : AppLoaderNavigatioState()
    /**
     * This is the only outcome with a payload, and both country and docks must be non-null.
     */
    data class NavigateToUniversalRegistration(
        val country: CountryTypeModel,
        val docks: RegData,
    ) : AppLoaderNavigatioState()

    object NavigateToCourierDataType : AppLoaderNavigatioState()
    object NavigateToCouriersCompleteRegistration : AppLoaderNavigatioState()
    object TinkoffReady : AppLoaderNavigatioState()
    object AccessDenied : AppLoaderNavigatioState()
}

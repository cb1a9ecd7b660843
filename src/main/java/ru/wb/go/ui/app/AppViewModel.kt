/*
 * Exposes the shell's state to the activity as LiveData built from interactor and use-case flows,
 * plus getters that read the version, dev-tools and user-type flags on every access. Unread
 * notifications are recomputed per user: updateUser pushes the current wbID into a StateFlow, and
 * flatMapLatest swaps the notification stream when the ID changes. exitAuth signs out through the
 * interactor and then resets the distance setting.
 */
package ru.wb.go.ui.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import ru.wb.go.core.data.repo.repository.notification.NotificationRepositoryImpl
import ru.wb.go.core.data.repo.resource_provider.AppResourceProvider
import ru.wb.go.core.domain.app.interactor.AppInteractor
import ru.wb.go.core.domain.network.NetworkState
import ru.wb.go.core.domain.repository.CourierLocalRepository
import ru.wb.go.core.domain.selectcountry.CountryTypeModel
import ru.wb.go.core.domain.usecase.CarInfoUseCase
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel
import ru.wb.go.core.utils.managers.SettingsManager
import ru.wb.go.core.utils.managers.debug.DevToolsManager
import ru.wb.go.core.utils.managers.distance.DistanceSettingManager

/**
 * State of the activity's shell: the drawer header, app-wide navigation requests and sign-out.
 */
class AppViewModel(
    private val interactor: AppInteractor,
    private val resourceProvider: AppResourceProvider,
    private val deviceManager: DeviceManager,
    settingsManager: SettingsManager,
    private val tokenManager: TokenManager,
    notificationRepository: NotificationRepositoryImpl,
    localRepository: CourierLocalRepository,
    locationUseCase: LocationUseCase,
    private val distanceSettingManager: DistanceSettingManager,
    private val devToolsManager: DevToolsManager,
    private val getSelectedCountryUseCase: GetSelectedCountryUseCase,
    carInfoUseCase: CarInfoUseCase,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * asLiveData collects only while the LiveData has active observers, and stops a short timeout
     * after the last observer leaves; the same holds for the other LiveData here.
     */
    val networkState: LiveData<NetworkState> = interactor.observeNetworkConnected().asLiveData()

    /**
     * Requests to leave the current flow; the activity answers each by restarting at the loader.
     */
    val navigationRequest: LiveData<String> = interactor.observeNavigationApp().asLiveData()

    /**
     * StateFlow skips equal values, so calling updateUser with an unchanged wbID does not restart
     * the notification stream.
     */
    private val signedInUser = MutableStateFlow(tokenManager.wbID())

    /** The signed-in user's notifications not yet read; the user is read again by updateUser(). */
    val unreadNotifications: LiveData<Int> = signedInUser
        .flatMapLatest { notificationRepository.getNotification() }
        .map { notifications -> notifications.count { !it.is_read } }
        .asLiveData()

    val carInfoHeader: LiveData<CarInfoHeader> =
        carInfoUseCase.observerCarInfo().map { CarInfoHeader(it) }.asLiveData()

    /**
     * Recomputed on each read from the device's app version, through the resource provider.
     */
    val versionApp: String
        get() = resourceProvider.getVersionApp(deviceManager.getAppVersion())

    /**
     * The distance setting entry is shown only while dev tools are enabled.
     */
    val isDistanceSettingVisible: Boolean
        get() = devToolsManager.isEnabled()

    /**
     * The drivers list is shown only for users whom the token manager marks as isUserOoo.
     */
    val isDriversListVisible: Boolean
        get() = tokenManager.isUserOoo()

    fun updateUser() {
        signedInUser.value = tokenManager.wbID()
    }

    /**
     * Calls the use case on each invocation and returns only the country type.
     */
    fun country(): CountryTypeModel = getSelectedCountryUseCase().type

    fun exitAuth() {
        interactor.exitAuth()
        distanceSettingManager.reset()
    }

    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider
}

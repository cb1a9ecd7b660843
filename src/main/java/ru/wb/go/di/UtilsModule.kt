/*
 * Registers the app's shared utility services in one Koin module: preference data stores, error
 * handling, config reading, time, settings, analytics, device and media helpers, and coroutine
 * dispatchers. Definitions declared with single keep one instance per Koin container, and factory
 * ones build a new instance on every lookup. Each get() inside a lambda runs only when that
 * definition is resolved, so declaration order within the module does not matter.
 */
package ru.wb.go.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.wb.go.core.data.repo.prefs.SharedWorkerImpl
import ru.wb.go.core.data.repo.remoteconfig.RemoteConfigInteractorImpl
import ru.wb.go.core.data.repo.scanner.scanmanager.ScanModeManagerImpl
import ru.wb.go.core.data.repo.scanner.timemanager.TimeManagerImpl
import ru.wb.go.core.data.repo.yandexmanager.YandexMetricManagerImpl
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.usecase.scanmanager.ScanModeManager
import ru.wb.go.core.domain.usecase.timemanager.TimeManager
import ru.wb.go.core.domain.usecase.yandexmanager.YandexMetricManager
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.managers.DeviceManager
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.utils.camera.CameraMediaStoreUtils
import ru.wb.go.core.utils.chat.AndroidDownloader
import ru.wb.go.core.utils.chat.MediaStoreUtils
import ru.wb.go.core.utils.errorhandler.ErrorHandler
import ru.wb.go.core.utils.errorhandler.JavaErrorHandler
import ru.wb.go.core.utils.extensions.datastore.getDataStore
import ru.wb.go.core.utils.extensions.datastore.getSelfParkDataStore
import ru.wb.go.core.utils.koin.KoinCoroutinesUtils
import ru.wb.go.core.utils.managers.ConfigManagerImpl
import ru.wb.go.core.utils.managers.PlayManager
import ru.wb.go.core.utils.managers.PlayManagerImpl
import ru.wb.go.core.utils.managers.SettingsManager
import ru.wb.go.core.utils.managers.SettingsManagerImpl
import ru.wb.go.core.utils.managers.debug.DevToolsManager
import ru.wb.go.core.utils.managers.debug.DevToolsManagerImpl
import ru.wb.go.core.utils.managers.device.DebugDeviceManagerImpl
import ru.wb.go.core.utils.managers.device.DeviceManagerImpl
import ru.wb.go.core.utils.managers.distance.DistanceSettingManager
import ru.wb.go.core.utils.managers.distance.DistanceSettingManagerImpl
import ru.wb.go.core.utils.reader.ConfigReader
import ru.wb.go.core.utils.reader.ConfigReaderImpl
import ru.wb.go.core.utils.time.TimeFormatter
import ru.wb.go.core.utils.time.TimeFormatterImpl
import ru.wb.go.di.utils.DataStoreUtils
import ru.wb.go.ui.courierintransit.kbt.ClientTimerManager
import org.koin.core.module.dsl.named as namedOption

/**
 * Both the path definition and ConfigReaderImpl look the path up by this string, so it must stay
 * identical in both places or resolution fails.
 */
const val PATH_CONFIG_NAMED = "pathConfig"

/**
 * Registered as a named String so that a plain String lookup cannot resolve it by accident.
 */
private fun provideConfigPath(): String = "configs/configparams.json"

/**
 * Both stores have the same type. The unqualified one is what a plain get() receives, and the
 * self-park store is reachable only through its qualifier. Without the qualifier the two
 * definitions would clash.
 */
private fun Module.bindDataStores() {
    single<DataStore<Preferences>> { androidApplication().getDataStore() }
    single<DataStore<Preferences>>(DataStoreUtils.selfParkQualifier) {
        androidApplication().getSelfParkDataStore()
    }
}

/**
 * Qualifiers let constructors ask for IO or Default explicitly, because both are registered as the
 * same CoroutineDispatcher type.
 */
private fun Module.bindCoroutineDispatchers() {
    single<CoroutineDispatcher>(KoinCoroutinesUtils.getIOQualifier()) { Dispatchers.IO }
    single<CoroutineDispatcher>(KoinCoroutinesUtils.getDefaultQualifier()) { Dispatchers.Default }
}

val utilsModule = module {
    bindDataStores()
    single { JavaErrorHandler() } bind ErrorHandler::class
    single { SharedWorkerImpl(get(), get()) } bind SharedWorker::class
    // onOptions attaches the qualifier after the String definition is declared. This has the same
    // effect as passing named(...) to single.
    single { provideConfigPath() }.onOptions {
        namedOption(PATH_CONFIG_NAMED)
    }
    single<ConfigReader> { ConfigReaderImpl(get(), get(), get(named(PATH_CONFIG_NAMED))) }
    single { ConfigManagerImpl(get(), get()) } bind ConfigManager::class
    single { TimeFormatterImpl() } bind TimeFormatter::class
    single { TimeManagerImpl(get(), get()) } bind TimeManager::class
    single { SettingsManagerImpl(get()) } bind SettingsManager::class
    single { PlayManagerImpl(get(), get()) } bind PlayManager::class
    single { YandexMetricManagerImpl(get(), get(), get(), get()) } bind YandexMetricManager::class
    single { DistanceSettingManagerImpl() } bind DistanceSettingManager::class
    // Being factories, these build a fresh instance for each injection, unlike the singletons
    // above.
    factory { RemoteConfigInteractorImpl(get()) } bind RemoteConfigInteractor::class
    factory { DevToolsManagerImpl(get()) } bind DevToolsManager::class
    // The debug implementation is used while dev tools are enabled
    factory<DeviceManager> {
        // The flag is read on every resolution. Toggling dev tools therefore affects only later
        // injections, while holders of an earlier DeviceManager keep their old implementation.
        if (get<DevToolsManager>().isEnabled()) {
            DebugDeviceManagerImpl(
                get(),
                get(),
                get()
            )
        } else {
            DeviceManagerImpl(
                get(),
                get()
            )
        }
    }
    // No interface is bound, so consumers must request ClientTimerManager by its concrete class.
    single { ClientTimerManager(get(), get()) }
    factory { ScanModeManagerImpl(get(), get()) } bind ScanModeManager::class
    factory { MediaStoreUtils(get()) }
    factory { CameraMediaStoreUtils(get()) }
    factory { AndroidDownloader(get()) }
    bindCoroutineDispatchers()
}

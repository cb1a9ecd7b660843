/*
 * Sets up the process when it starts. It activates the analytics library with the key below, then
 * starts Koin with the application context and every listed dependency module, including the
 * hyperLocalDelivery and kbtShifts modules. Anything that injects through Koin relies on onCreate
 * having run first.
 */
package ru.wb.go.app

import android.app.Application
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.wb.go.di.apiModule
import ru.wb.go.di.dataBuilderModule
import ru.wb.go.di.databaseModule
import ru.wb.go.di.deliveryRepositoryModule
import ru.wb.go.di.featureModule
import ru.wb.go.di.interactorModule
import ru.wb.go.di.mappersModule
import ru.wb.go.di.networkModule
import ru.wb.go.di.resourceModule
import ru.wb.go.di.useCaseModule
import ru.wb.go.di.utilsModule
import ru.wb.go.di.viewModelModule
import ru.wb.go.di.warehouseModule
import ru.wb.go.feature.hyperlocaldelivery.di.hyperLocalDeliveryApiModule
import ru.wb.go.feature.hyperlocaldelivery.di.hyperLocalDeliveryInteractorModule
import ru.wb.go.feature.hyperlocaldelivery.di.hyperLocalDeliveryRepositoryModule
import ru.wb.go.feature.hyperlocaldelivery.di.hyperLocalDeliveryViewModelModule
import ru.wb.go.feature.kbtshifts.di.kbtShiftsModule

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Events are kept on the device: nothing is sent to the analytics service.
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(METRICA_API_KEY).withStatisticsSending(false).build())
        // Koin's global context may be started only once per process, and Application.onCreate
        // runs once per process.
        startKoin {
            // Registers this Application as the Context that module definitions obtain through
            // androidContext().
            androidContext(this@App)
            // Koin resolves definitions when they are injected, so the order of this list does not
            // limit which module may use which.
            modules(
                apiModule,
                databaseModule,
                dataBuilderModule,
                deliveryRepositoryModule,
                featureModule,
                interactorModule,
                mappersModule,
                networkModule,
                resourceModule,
                useCaseModule,
                utilsModule,
                viewModelModule,
                warehouseModule,
                hyperLocalDeliveryApiModule,
                hyperLocalDeliveryInteractorModule,
                hyperLocalDeliveryRepositoryModule,
                hyperLocalDeliveryViewModelModule,
                kbtShiftsModule,
            )
        }
    }
}

/**
 * File-private key given to YandexMetricaConfig.newConfigBuilder in onCreate.
 */
private const val METRICA_API_KEY = "5b0f4a3e-2c6d-4f8a-9e1b-7d3c5a6f8e20"

package ru.wb.go

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's Google Play services advertising id (a Robolectric device has no Play services, where
 * the library throws GooglePlayServicesNotAvailableException): a fixed id, ad tracking not limited.
 * Registered in robolectric.properties.
 */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info =
            AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false)
    }
}

/*
 * Stores the feature flags and distance and period limits from a server version response in
 * SharedWorker under string keys, and reads them back one value per getter. Each getter passes
 * load the same key that saveRemoteConfig writes, so a key must be renamed on both sides together.
 * The getters' fallbacks match the fallbacks used when saving.
 */
package ru.wb.go.core.data.repo.remoteconfig

import ru.wb.go.core.domain.network.remote.model.VersionAppResponse
import ru.wb.go.core.domain.remoteconfig.RemoteConfigInteractor
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class RemoteConfigInteractorImpl (
    private val shared: SharedWorker
) : RemoteConfigInteractor {

    /**
     * Default 30 minutes-or-units as given; saveRemoteConfig writes geoPeriod with no fallback of
     * its own.
     */
    override fun getGeoPeriod(): Int {
        return shared.load(
            "geo_period",
            30
        )
    }

    override fun isReturnAllBoxes(): Boolean {
        return shared.load(
            "return_all_boxes",
            false
        )
    }

    override fun isClientCanGoToSell(): Boolean {
        return shared.load(
            "CLIENT_CAN_GO_TO_SELL",
            false
        )
    }

    override fun isOfficeAuditNeeded(): Boolean {
        return shared.load(
            "OFFICE_AUDIT_NEEDED",
            false
        )
    }

    /**
     * Reads "SCAN_MS_NEEDED", the key that saveRemoteConfig fills from isScanMGTMNeeded, even
     * though the method name differs.
     */
    override fun isScanMGTMNeeded(): Boolean {
        return shared.load(
            "SCAN_MS_NEEDED",
            false
        )
    }

    override fun isKbtIgnoreCheckGeoWarehousesUnload(): Boolean {
        return shared.load(
            "KBT_IGNORE_CHECK_GEO_WAREHOUSE_UNLOAD",
            false
        )
    }

    override fun isMGTEnabled(): Boolean {
        return shared.load(
            "MGT_ENABLED",
            false
        )
    }

    /**
     * 500 here and the 500 fallback in saveRemoteConfig agree, so a null maxDistanceOffice reads
     * the same as a key that was never saved.
     */
    override fun getMaxDistanceOffice(): Int {
        return shared.load(
            "max_distance_office",
            500
        )
    }

    override fun getMaxDistanceWarehouse(): Int {
        return shared.load(
            "max_distance_wh",
            700
        )
    }

    override fun isFakeGPS(): Boolean {
        return shared.load(
            "BLOCK_FAKE_GPS_ON_PVZ",
            false
        )
    }

    /**
     * Null response fields are replaced before saving. Booleans fall back to false, except
     * KBT_CLIENT_ADDRESS_VISIBLE, which falls back to true.
     */
    override fun saveRemoteConfig(response: VersionAppResponse) {
        shared.save("geo_period", response.geoPeriod)
        shared.save("return_all_boxes", response.isReturnAllBoxes ?: false)
        shared.save("CLIENT_CAN_GO_TO_SELL", response.isClientCanGoToSell ?: false)
        shared.save("OFFICE_AUDIT_NEEDED", response.isOfficeAuditNeeded ?: false)
        shared.save("SCAN_MS_NEEDED", response.isScanMGTMNeeded ?: false)
        shared.save("KBT_IGNORE_CHECK_GEO_WAREHOUSE_UNLOAD", response.isKbtIgnoreCheckGeoWarehousesUnload ?: false)
        shared.save("MGT_ENABLED", response.isMGTEnabled ?: false)
        shared.save("max_distance_office", response.maxDistanceOffice ?: 500)
        shared.save("max_distance_wh", response.maxDistanceWH ?: 700)
        // Always writes 200, whatever the response holds.
        shared.save("max_distance_client", 200)
        shared.save("BLOCK_FAKE_GPS_ON_PVZ", response.isBlockPvzFakeGPS ?: false)
        // No getter in this class reads this key.
        shared.save("KBT_CLIENT_ADDRESS_VISIBLE", response.isKbtClientAddressVisible ?: true)
    }

}

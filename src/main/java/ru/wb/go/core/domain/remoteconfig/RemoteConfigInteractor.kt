package ru.wb.go.core.domain.remoteconfig

import ru.wb.go.core.domain.network.remote.model.VersionAppResponse

/**
 * Getters return non-null Int and Boolean, so callers never handle an absent value; any fallback
 * for a missing key belongs to the implementation.
 */
interface RemoteConfigInteractor {

    /**
     * Takes the whole version response; the getters below expose the values from it.
     */
    fun saveRemoteConfig(response: VersionAppResponse)

    /**
     * The period and the distances are bare Ints with no unit in the signature, so the config
     * producer and the callers must agree on units.
     */
    fun getGeoPeriod(): Int

    fun getMaxDistanceOffice(): Int

    fun getMaxDistanceWarehouse(): Int

    fun isClientCanGoToSell(): Boolean

    fun isReturnAllBoxes(): Boolean

    fun isMGTEnabled(): Boolean

    fun isOfficeAuditNeeded(): Boolean

    fun isScanMGTMNeeded(): Boolean

    fun isFakeGPS(): Boolean

    fun isKbtIgnoreCheckGeoWarehousesUnload(): Boolean

}

// Ключ удалённого конфига для периода гео
const val REMOTE_CONFIG_GEO_PERIOD = "geo_period"

// Ключ удалённого конфига для максимального расстояния до офиса
const val REMOTE_CONFIG_MAX_DISTANCE_OFFICE_KEY = "max_distance_office"

// Ключ удалённого конфига для максимального расстояния до склада
const val REMOTE_CONFIG_MAX_DISTANCE_WH_KEY = "max_distance_wh"

// Ключ удалённого конфига для максимального расстояния до клиента
const val REMOTE_CONFIG_MAX_DISTANCE_CLIENT_KEY = "max_distance_client"

// Ключ удалённого конфига - можно ли прийти к клиенту для продажи
const val REMOTE_CONFIG_CLIENT_CAN_GO_TO_SELL = "CLIENT_CAN_GO_TO_SELL"

// Ключ удалённого конфига - сдавать ли все коробки
const val REMOTE_CONFIG_RETURN_ALL_BOXES = "return_all_boxes"

// Ключ удалённого конфига - включена ли маркировка
const val REMOTE_CONFIG_MGT_ENABLED = "MGT_ENABLED"

// Ключ удалённого конфига - нужен ли аудит в офисе
const val REMOTE_CONFIG_OFFICE_AUDIT_NEEDED = "OFFICE_AUDIT_NEEDED"

// Ключ удалённого конфига - нужно ли сканирование MS
const val REMOTE_CONFIG_SCAN_MS_NEEDED = "SCAN_MS_NEEDED"

// Ключ удалённого конфига - блокировать ли приложение при фейковом GPS на ПВЗ
const val REMOTE_CONFIG_BLOCK_FAKE_GPS_ON_PVZ = "BLOCK_FAKE_GPS_ON_PVZ"

// Ключ удалённого конфига - отображать или нет адрес клиента для КБТ
const val REMOTE_CONFIG_KBT_CLIENT_ADDRESS_VISIBLE = "KBT_CLIENT_ADDRESS_VISIBLE"

// Ключ удалённого конфига - игнорировать или нет проверку гео склада при выгрузке КБТ
const val REMOTE_CONFIG_KBT_IGNORE_CHECK_GEO_WAREHOUSE_UNLOAD = "KBT_IGNORE_CHECK_GEO_WAREHOUSE_UNLOAD"

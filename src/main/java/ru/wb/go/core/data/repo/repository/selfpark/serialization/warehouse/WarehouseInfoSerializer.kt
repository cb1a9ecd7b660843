/*
 * Persists a WarehouseInfo as seven separate DataStore preference entries and rebuilds it from
 * them. save writes every field inside one edit call, and get reads the latest preferences
 * snapshot and reassembles the object, treating any absent entry as no stored warehouse.
 */
package ru.wb.go.core.data.repo.repository.selfpark.serialization.warehouse

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import ru.wb.go.core.data.repo.repository.serializer.Serializer
import ru.wb.go.core.domain.network.entity.selfpark.warehouse.WarehouseInfo
import ru.wb.go.core.utils.extensions.datastore.NoValueException
import ru.wb.go.core.utils.extensions.datastore.getPreferencesKey
import ru.wb.go.core.utils.extensions.datastore.noValueException

class WarehouseInfoSerializer(private val dataStore: DataStore<Preferences>) :
    Serializer<WarehouseInfo> {

    /**
     * All seven writes run in a single DataStore edit transaction, so readers see either the
     * previous set of values or the whole new one, never a mix.
     */
    override suspend fun save(data: WarehouseInfo) {
        dataStore.edit { preferences ->
            preferences[getPreferencesKey<Int>(ID_KEY)] = data.id
            preferences[getPreferencesKey<String>(ADDRESS_KEY)] = data.address
            preferences[getPreferencesKey<String>(NAME_KEY)] = data.name
            preferences[getPreferencesKey<Double>(LONG_KEY)] = data.long
            preferences[getPreferencesKey<Double>(LAT_KEY)] = data.lat
            preferences[getPreferencesKey<String>(WORK_TIME_KEY)] = data.wrkTime
            preferences[getPreferencesKey<Boolean>(UNUSUAL_TIME_KEY)] = data.unusualTime
        }
    }

    // Returns null when nothing is stored or any of the values is missing
    override suspend fun get(): WarehouseInfo? {
        // firstOrNull takes only the current snapshot instead of collecting the flow; if the flow
        // emits nothing, preferences stays null and get returns null.
        val preferences = dataStore.data.firstOrNull()
        val warehouseInfo = try {
            preferences?.run {
                WarehouseInfo(
                    id = this[getPreferencesKey<Int>(ID_KEY)].noValueException(ID_KEY),
                    address = this[getPreferencesKey<String>(ADDRESS_KEY)].noValueException(ADDRESS_KEY),
                    name = this[getPreferencesKey<String>(NAME_KEY)].noValueException(NAME_KEY),
                    long = this[getPreferencesKey<Double>(LONG_KEY)].noValueException(LONG_KEY),
                    lat = this[getPreferencesKey<Double>(LAT_KEY)].noValueException(LAT_KEY),
                    wrkTime = this[getPreferencesKey<String>(WORK_TIME_KEY)].noValueException(WORK_TIME_KEY),
                    unusualTime = this[getPreferencesKey<Boolean>(UNUSUAL_TIME_KEY)].noValueException(UNUSUAL_TIME_KEY),
                )
            }
        } catch (noValueException: NoValueException) {
            // One missing entry, for example a field stored under a different key name, discards
            // the whole object rather than returning partially filled data.
            null
        }
        return warehouseInfo
    }

    companion object {
        /**
         * These strings are the stored keys; changing any of them leaves previously saved entries
         * unreachable, so get returns null until save runs again.
         */
        private const val ID_KEY = "wh_id_key"
        private const val ADDRESS_KEY = "wh_adress_key"
        private const val NAME_KEY = "wh_name_key"
        private const val LONG_KEY = "wh_long_key"
        private const val LAT_KEY = "wh_lat_key"
        private const val WORK_TIME_KEY = "wh_work_time_key"
        private const val UNUSUAL_TIME_KEY = "wh_unusual_time_key"
    }
}

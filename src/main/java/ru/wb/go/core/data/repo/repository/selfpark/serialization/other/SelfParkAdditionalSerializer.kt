/*
 * Persists a SelfParkAdditionalInfo in a Preferences DataStore under five fixed keys and rebuilds
 * it from a stored snapshot. save writes every field in one DataStore edit transaction, and get
 * reads the fields back from the first snapshot the store emits. The two methods only agree
 * because they use the same key names and value types, with route IDs stored as a Long and the
 * other fields as Strings.
 */
package ru.wb.go.core.data.repo.repository.selfpark.serialization.other

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import ru.wb.go.core.data.repo.repository.serializer.Serializer
import ru.wb.go.core.domain.network.entity.selfpark.additional.SelfParkAdditionalInfo
import ru.wb.go.core.utils.extensions.datastore.NoValueException
import ru.wb.go.core.utils.extensions.datastore.getPreferencesKey
import ru.wb.go.core.utils.extensions.datastore.noValueException

class SelfParkAdditionalSerializer(private val dataStore: DataStore<Preferences>) :
    Serializer<SelfParkAdditionalInfo> {
    /**
     * These key strings are the on-disk identity of each field, so renaming one leaves earlier
     * saved values unreadable.
     */
    companion object {
        private const val ROUTES_KEY = "self_park_car_number_key"
        private const val SHIFT_INFO_KEY = "self_park_shift_info_key"
        private const val SHIFT_FROM_KEY = "self_park_shift_from_key"
        private const val SHIFT_TO_KEY = "self_park_shift_to_key"
        private const val TYPE_KEY = "self_park_type_key"
    }

    override suspend fun save(data: SelfParkAdditionalInfo) {
        dataStore.edit { preferences ->
            preferences[getPreferencesKey<Long>(ROUTES_KEY)] = data.routeIDS
            // A null optional field removes its key instead of keeping the old value, so saving
            // shiftInfo as null after an earlier non-null save makes get return null for it.
            data.shiftInfo?.let { preferences[getPreferencesKey<String>(SHIFT_INFO_KEY)] = it }
                ?: preferences.remove(getPreferencesKey<String>(SHIFT_INFO_KEY))
            data.shiftFrom?.let { preferences[getPreferencesKey<String>(SHIFT_FROM_KEY)] = it }
                ?: preferences.remove(getPreferencesKey<String>(SHIFT_FROM_KEY))
            data.shiftTo?.let { preferences[getPreferencesKey<String>(SHIFT_TO_KEY)] = it }
                ?: preferences.remove(getPreferencesKey<String>(SHIFT_TO_KEY))
            preferences[getPreferencesKey<String>(TYPE_KEY)] = data.type
        }
    }

    // Returns null when nothing is stored or a required value (routes, type) is missing.
    override suspend fun get(): SelfParkAdditionalInfo? {
        // firstOrNull reads a single snapshot and stops collecting, so get returns once instead of
        // following later updates.
        return dataStore.data.firstOrNull()?.let {
            try {
                SelfParkAdditionalInfo(
                    routeIDS = it[getPreferencesKey<Long>(ROUTES_KEY)].noValueException(ROUTES_KEY),
                    shiftInfo = it[getPreferencesKey<String>(SHIFT_INFO_KEY)],
                    shiftFrom = it[getPreferencesKey<String>(SHIFT_FROM_KEY)],
                    shiftTo = it[getPreferencesKey<String>(SHIFT_TO_KEY)],
                    type = it[getPreferencesKey<String>(TYPE_KEY)].noValueException(TYPE_KEY)
                )
            } catch (e: NoValueException) {
                null
            }
        }
    }
}

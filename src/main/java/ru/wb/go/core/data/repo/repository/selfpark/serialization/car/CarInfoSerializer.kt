/*
 * Stores one CarInfo in a Preferences DataStore under three fixed keys and reads it back. save
 * writes every field in a single edit transaction. get rebuilds the object from the first
 * snapshot, or returns null.
 */
package ru.wb.go.core.data.repo.repository.selfpark.serialization.car

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull
import ru.wb.go.core.data.repo.repository.serializer.Serializer
import ru.wb.go.core.domain.network.entity.selfpark.car.CarInfo
import ru.wb.go.core.utils.extensions.datastore.NoValueException
import ru.wb.go.core.utils.extensions.datastore.getPreferencesKey
import ru.wb.go.core.utils.extensions.datastore.noValueException

internal class CarInfoSerializer(private val dataStore: DataStore<Preferences>) : Serializer<CarInfo> {

    override suspend fun save(data: CarInfo) {
        dataStore.edit {
            // When mileage is null its key is removed, so an earlier value does not survive. The
            // elvis runs only for null, because the let block ends in an assignment and yields
            // Unit.
            data.mileage?.let { mileage -> it[getPreferencesKey<Int>(MILEAGE_KEY)] = mileage }
                ?: it.remove(getPreferencesKey<Int>(MILEAGE_KEY))
            it[getPreferencesKey<String>(NUMBER_KEY)] = data.number
            data.carType?.let { type -> it[getPreferencesKey<String>(TYPE_KEY)] = type }
                ?: it.remove(getPreferencesKey<String>(TYPE_KEY))
        }
    }

    override suspend fun get(): CarInfo? {
        // firstOrNull reads one current snapshot instead of collecting updates, and gives null if
        // the flow emits nothing.
        return dataStore.data.firstOrNull()?.let {
            try {
                CarInfo(
                    it[getPreferencesKey<Int>(MILEAGE_KEY)],
                    it[getPreferencesKey<String>(NUMBER_KEY)].noValueException(NUMBER_KEY),
                    it[getPreferencesKey<String>(TYPE_KEY)]
                )
            } catch (e: NoValueException) {
                // A stored entry without a number is treated as no car at all, while mileage and
                // type may simply be null.
                null
            }
        }
    }

    companion object {
        private const val MILEAGE_KEY = "car_mileage_key"
        private const val NUMBER_KEY = "car_number_key"
        private const val TYPE_KEY = "car_type_key"
    }

}

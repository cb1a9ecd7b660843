/*
 * Room type converters that store lists as JSON text through Gson, each pair turning a column
 * string back into the list it came from.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.wb.go.core.domain.network.remote.model.CarNumberRequest

class Converters {
    @TypeConverter
    fun listToJsonString(value: List<String>): String = Gson().toJson(value)

    @TypeConverter
    fun jsonStringToList(value: String) = Gson().fromJson(value, Array<String>::class.java).toList()

    @TypeConverter
    fun fromStringToCarNumberRequest(value: String?): ArrayList<CarNumberRequest> {
        if (value == null) {
            return arrayListOf()
        }
        // The TypeToken keeps the generic element type, so Gson builds CarNumberRequest objects
        // instead of generic maps.
        val listType = object : TypeToken<ArrayList<CarNumberRequest?>?>() {}.type
        return Gson().fromJson(value, listType) ?: arrayListOf()
    }

    @TypeConverter
    fun fromCarNumberRequestListToString(list: ArrayList<CarNumberRequest>?): String {
        // Gson writes a null list as the text "null", which the reverse converter reads back as an
        // empty list.
        return Gson().toJson(list)
    }
}

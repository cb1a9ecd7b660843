/*
 * Stores an OrderTypes value as its typeCode string and reads it back through
 * getOrderTypeFromEnum, so the two must agree for every type.
 */
package ru.wb.go.core.db

import androidx.room.TypeConverter
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.getOrderTypeFromEnum

class OrderTypesConverter {
    @TypeConverter
    fun orderTypesToString(value: OrderTypes): String = value.typeCode

    @TypeConverter
    fun stringToOrderTypes(value: String): OrderTypes = getOrderTypeFromEnum(value)
}

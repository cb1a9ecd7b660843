package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ColumnInfo
import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo

/**
 * Представляет данные о складах, по которым курьер совершил выгрузку по заказам
 *
 * @property id Уникальный идентификатор.
 * @property warehouseID Идентификатор склада.
 * @property taskID ИД задания.
 * @property name Наименование склада.
 * @property fullAddress полный адрес склада.
 * @property longitude Долгота.
 * @property latitude Широта.
 * @property isReturnFinished Признак того что возврат завершен.
 * @property contactDescription Контактное лицо
 * @property contactPhones Контактные телефоны
 * @property whWorkTime Режим работы склада
 */
@Entity
data class CourierLoadedWarehouseLocalEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "warehouse_id") val warehouseID: Int,
    val taskID: Long?,
    val name: String,
    val fullAddress: String,
    val longitude: Double,
    val latitude: Double,
    val isReturnFinished: Boolean = false,
    val contactDescription: String,
    val contactPhones: String,
    val whWorkTime: String,
) {

    /**
     * Built anew on every read from the three contact fields and never stored, so it is not a
     * constructor parameter and takes no part in the generated equals, hashCode, copy or toString.
     */
    val whContactInfo
        get() = WhContactsInfo(
            description = this.contactDescription,
            phones = this.contactPhones,
            whWorkTime = this.whWorkTime
        )
}

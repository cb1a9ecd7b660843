/*
 * A sealed interface groups, for each task type, the stored order row together with its related
 * offices, boxes, plombs, clients or shift data, behind four shared accessors. Each full variant
 * reads orderId, status, orderType and kTaskID from the order entity it wraps. The error, empty
 * and shift variants have no order row, so they return fixed values instead: id 0, empty strings,
 * and type Box (Kbt for the shift). Because the interface is sealed, a when over it can cover all
 * eight variants exhaustively.
 */
package ru.wb.go.core.domain.db.courierlocal

import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.PlombEntity

/**
 * Класс, включающий все сущности(таблицы), связанные с конкретным типом задания
 * */
sealed interface ComplexOrderEntity {

    /**
     * orderType is a function while the other three members are properties, and every variant
     * overrides it. Placeholder variants have no order to read it from, so they hard-code Box.
     */
    fun orderType(): OrderTypes
    val kTaskID: String
    val orderId: Long
    val status: String

    /** Информация для задания MS **/
    data class ComplexMsOrderEntity(
        val orderMS: OrderEntity.MsOrder,
        val offices: List<LocalOfficeEntity>,
        val boxes: BoxesEntity.MsBoxes,
        val plombs: List<PlombEntity>?,
        val kBoxSuperLoad: Boolean,
        val kBoxSuperBoxCount: Int
    ) : ComplexOrderEntity {
        /**
         * The wrapped MS order's taskID is exposed as orderId, so the two are always the same
         * value.
         */
        override val orderId: Long get() = orderMS.taskID
        override val status: String  get() = orderMS.status
        override fun orderType(): OrderTypes = orderMS.orderType
        override val kTaskID: String get() = orderMS.kTaskId
    }

    /** Информация для задания BOX **/
    data class ComplexBoxOrderEntity(
        val orderBox: OrderEntity.BoxOrder,
        val offices: List<LocalOfficeEntity>,
        val boxes: BoxesEntity.Boxes,
        val plombs: List<PlombEntity>?,
        val kBoxSuperLoad: Boolean,
        val kBoxSuperBoxCount: Int
        ) : ComplexOrderEntity {
        override val orderId: Long get() = orderBox.taskID
        override val status: String  get() = orderBox.status
        override fun orderType(): OrderTypes = orderBox.orderType
        override val kTaskID: String get() = orderBox.kTaskId
    }

    /** Информация для задания BOX_RETURN **/
    data class ComplexRetBoxOrderEntity(
        val orderRetBox: OrderEntity.RetBoxOrder,
        val offices: List<LocalOfficeEntity>,
        val boxes: BoxesEntity.Boxes,
        val plombs: List<PlombEntity>?
    ) : ComplexOrderEntity {
        override val orderId: Long get() = orderRetBox.taskID
        override val status: String  get() = orderRetBox.status
        override fun orderType(): OrderTypes = orderRetBox.orderType
        override val kTaskID: String get() = orderRetBox.kTaskId
    }

    /** ошибочное задание с типом BOX **/
    data class ErrorBoxOrder(
        val msg: String
    ) : ComplexOrderEntity {
        /**
         * ErrorBoxOrder, ErrorOrder and EmptyOrder return identical values from all four
         * accessors, so only the variant's class, or msg where it exists, tells them apart.
         */
        override fun orderType(): OrderTypes = OrderTypes.Box
        override val kTaskID: String get() = ""
        override val orderId: Long get() = 0L
        override val status: String  get() = ""
    }

    /** пустое задание по умолчанию **/
    object EmptyOrder : ComplexOrderEntity {
        /**
         * EmptyOrder is an object, so every use shares one instance.
         */
        override fun orderType(): OrderTypes = OrderTypes.Box
        override val kTaskID: String get() = ""
        override val orderId: Long get() = 0L
        override val status: String  get() = ""
    }

    /** ошибочное задание **/
    data class ErrorOrder(val msg: String) : ComplexOrderEntity {
        override fun orderType(): OrderTypes = OrderTypes.Box
        override val kTaskID: String get() = ""
        override val orderId: Long get() = 0L
        override val status: String  get() = ""
    }

    /** Информация о смене КБТ **/
    data class KbtShiftEntity(
        val shiftStatus : String,
        val shiftDate : String,
        val whs : List<KbtShiftPreloadOfficesEntity?>
    ) : ComplexOrderEntity {
        /**
         * A shift has no order row. Its status comes from shiftStatus and its type is fixed to
         * Kbt.
         */
        override val status: String get() = shiftStatus
        override fun orderType(): OrderTypes = OrderTypes.Kbt
        override val kTaskID: String get() = ""
        override val orderId: Long get() = 0L
    }

    /** Информация для задания KBT and MGT **/
    data class ComplexGoodsOrderEntity(
        val orderKBT : OrderEntity.KbtOrder,
        val orderMGT : OrderEntity.MgtOrder,
        val boxes : BoxesEntity.GoodsBoxesEntity,
        val clients : Set<ClientEntity>,
        val refundBoxes : BoxesEntity.GoodsRefundBoxesEntity,
        val clientCode : List<ClientCode>?,
        val shiftTask : Boolean
    ) : ComplexOrderEntity {
        /**
         * The id, status and type come only from orderKBT; orderMGT is not read by any accessor.
         * kTaskID is empty whatever the wrapped orders contain.
         */
        override val orderId: Long get() = orderKBT.taskID
        override val status: String  get() = orderKBT.status
        override fun orderType(): OrderTypes = orderKBT.orderType
        override val kTaskID: String get() = ""
    }

}

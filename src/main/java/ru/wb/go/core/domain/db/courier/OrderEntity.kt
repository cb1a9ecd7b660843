/*
 * Presents a courier order through one read-only set of properties, and the nested types fill
 * those properties from a stored local order when they are built. BoxOrder, MsOrder and
 * RetBoxOrder copy the stored order field by field, turning a null route, ktask id, gate code or
 * car list into an empty value. KbtOrder and MgtOrder accept a missing order and take the source
 * id, name, address and point from a matching entry in the loaded warehouse list. EmptyOrder is
 * one shared instance filled with blank and zero values. crcKtask is the only member computed on
 * read, and every type gets it from kTaskId.
 */
package ru.wb.go.core.domain.db.courier

import java.util.Locale
import java.util.zip.CRC32
import okhttp3.internal.toHexString
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.network.LoadingOffice
import ru.wb.go.core.domain.network.remote.model.CarNumberRequest

interface OrderEntity {
    val taskID: Long
    val taskID_2: String
    val orderType: OrderTypes
    val passportNumber: String
    val passportSeries: String
    val startedAt: String
    val readyAt: String?
    val srcId: Int
    val route: String
    val status: String
    val kTaskId: String
    /**
     * Recomputed on every read. It lowercases kTaskId, takes its first 5 characters plus its last
     * 8 in reverse order, runs CRC32 over the UTF-8 bytes and returns the hex value in lowercase.
     * Example: "ABCDEFGHIJ" becomes "abcde" + "jihgfedc" = "abcdejihgfedc" before hashing. For ids
     * of 8 to 12 characters, the two slices overlap.
     */
    val crcKtask : String
        get(){
            val nKtask = kTaskId.lowercase(Locale.ROOT)
            // Below 8 characters the reversed substring of length 8 would throw, so a fixed marker
            // is returned. KbtOrder, MgtOrder and EmptyOrder set kTaskId to "" and therefore
            // always get "---".
            if (nKtask.length < 8) return "---"
            val b1 = nKtask.substring(startIndex = 0, endIndex = 5)
            val b2 = nKtask.reversed().substring(startIndex = 0, endIndex = 8)
            val verifyKtask = b1 + b2

            val crc32 = CRC32()
            crc32.update(verifyKtask.toByteArray(Charsets.UTF_8))
            return crc32.value.toHexString().lowercase(Locale.ROOT)
        }
    val gate: String
    val carNumber: String
    val cars: List<CarNumberRequest>
    val gateCode: String
    val routeKey: Long?
    val name: String
    val srcAddress: String
    val loadingDuration: Long
    val goPoint: GoPoint?
    val refundCount: Int?
    val subTaskID : Long?
    val loadingOffice: LoadingOffice?
    val subTaskSrcID : Int?
    val hasDoorLock: Boolean

    /**
     * The type is copied from the stored order rather than fixed. equals and hashCode come only
     * from the wrapped order, so two BoxOrders over equal stored orders are equal, while a
     * RetBoxOrder over the same order is not, because its class differs.
     */
    data class BoxOrder(val order: LocalOrderEntity) : OrderEntity {
        override val taskID: Long = order.orderId
        override val taskID_2: String = order.orderId.toString()
        override val orderType = order.orderType
        override val passportNumber: String = order.passportNumber
        override val passportSeries: String = order.passportSeries
        override val startedAt: String = order.startedAt
        override val readyAt: String? = order.readyAt
        override val srcId: Int = order.srcId
        override val route: String = order.route ?: ""
        override val status: String = order.status
        override val kTaskId: String = order.kTaskId ?: ""
        override val gate: String = order.gate
        override val carNumber: String = order.carNumber
        override val cars: List<CarNumberRequest> = order.cars ?: emptyList()
        override val gateCode: String = order.gateCode ?: ""
        /**
         * The route key is read from the stored ridMask and passed through unchanged, null
         * included.
         */
        override val routeKey: Long? = order.ridMask
        override val name: String = order.srcName
        override val srcAddress: String = order.srcAddress
        override val loadingDuration: Long = order.loadingDuration
        /**
         * The type narrows to a non-null Int, because the stored KBT refund count is copied
         * directly.
         */
        override val refundCount: Int = order.refundKBTCount
        /**
         * The point is always built from the stored source coordinates and is never null here,
         * unlike in KbtOrder and MgtOrder.
         */
        override val goPoint: GoPoint = GoPoint(order.srcLatitude, order.srcLongitude)
        /**
         * Subtask fields and loading office stay null, because this type has no subtask input.
         */
        override val subTaskID: Long? = null
        override val loadingOffice: LoadingOffice? = null
        override val subTaskSrcID: Int? = null
        override val hasDoorLock: Boolean = order.hasDoorLock
    }

    /**
     * Mapping matches BoxOrder except for orderType.
     */
    data class MsOrder(val order: LocalOrderEntity) : OrderEntity {
        override val taskID: Long = order.orderId

        override val taskID_2: String = order.orderId.toString()

        /**
         * Fixed to Mgtm whatever the stored order's own type is.
         */
        override val orderType = OrderTypes.Mgtm

        override val passportNumber: String = order.passportNumber

        override val passportSeries: String = order.passportSeries

        override val startedAt: String = order.startedAt

        override val readyAt: String? = order.readyAt

        override val srcId: Int = order.srcId

        override val route: String = order.route ?: ""

        override val status: String = order.status

        override val kTaskId: String = order.kTaskId ?: ""

        override val gate: String = order.gate

        override val carNumber: String = order.carNumber

        override val cars: List<CarNumberRequest> = order.cars ?: emptyList()

        override val gateCode: String = order.gateCode ?: ""

        override val routeKey: Long? = order.ridMask

        override val name: String = order.srcName

        override val srcAddress: String = order.srcAddress

        override val loadingDuration: Long = order.loadingDuration

        override val refundCount: Int = order.refundKBTCount

        override val goPoint: GoPoint = GoPoint(order.srcLatitude, order.srcLongitude)

        override val subTaskID: Long? = null

        override val loadingOffice: LoadingOffice? = null

        override val subTaskSrcID: Int? = null

        override val hasDoorLock: Boolean = order.hasDoorLock
    }

    /**
     * Field mapping is identical to BoxOrder, so callers can tell the two apart only by class.
     */
    data class RetBoxOrder(val order: LocalOrderEntity) : OrderEntity {
        override val taskID: Long = order.orderId
        override val taskID_2: String = order.orderId.toString()
        override val orderType = order.orderType
        override val passportNumber: String = order.passportNumber
        override val passportSeries: String = order.passportSeries
        override val startedAt: String = order.startedAt
        override val readyAt: String? = order.readyAt
        override val srcId: Int = order.srcId
        override val route: String = order.route ?: ""
        override val status: String = order.status
        override val kTaskId: String = order.kTaskId ?: ""
        override val gate: String = order.gate
        override val carNumber: String = order.carNumber
        override val cars: List<CarNumberRequest> = order.cars ?: emptyList()
        override val gateCode: String = order.gateCode ?: ""
        override val routeKey: Long? = order.ridMask
        override val name: String = order.srcName
        override val srcAddress: String = order.srcAddress
        override val loadingDuration: Long = order.loadingDuration
        override val refundCount: Int = order.refundKBTCount
        override val goPoint: GoPoint = GoPoint(order.srcLatitude, order.srcLongitude)
        override val subTaskID: Long? = null
        override val loadingOffice: LoadingOffice? = null
        override val subTaskSrcID: Int? = null
        override val hasDoorLock: Boolean = order.hasDoorLock
    }

    /**
     * The order may be null, for example when only a subtask is known. Every order-backed field
     * then falls back to 0, "" or null.
     */
    data class KbtOrder(
        val order: LocalOrderEntity?,
        val subtaskOrder: GoodsActiveSubTaskOrderEntity? = null,
        val loadedOffices : List<CourierLoadedWarehouseLocalEntity>
    ) : OrderEntity {
        /**
         * Declared before srcId, name, srcAddress and goPoint because properties initialise in
         * declaration order. Placed below them, it would still be null when they read it, and they
         * would all get their fallbacks. A present subtask is matched by its subtaskID, otherwise
         * the order id is used. Only the first matching entry counts: with subtaskID 7 and entries
         * whose taskIDs are 5, 7, 7, the second entry is chosen.
         */
        private val warehouse = loadedOffices.firstOrNull { subTask ->
            if (subtaskOrder != null){
                subtaskOrder.subtaskID == subTask.taskID
            } else {
                order?.orderId == subTask.taskID
            }
        }

        /**
         * A missing order gives 0.
         */
        override val taskID: Long = order?.orderId ?: 0

        /**
         * Unlike taskID, a missing order gives the text "null" here, because toString is called on
         * a nullable value.
         */
        override val taskID_2: String = order?.orderId.toString()

        override val orderType = OrderTypes.Kbt

        override val passportNumber: String = order?.passportNumber ?: ""

        override val passportSeries: String = order?.passportSeries ?: ""

        override val startedAt: String = order?.startedAt ?: ""

        /**
         * The subtask's ready time takes precedence, and the order's is used only when the subtask
         * or its value is null.
         */
        override val readyAt: String? = subtaskOrder?.readyAt ?: order?.readyAt

        /**
         * Source fields come from the matched warehouse, not from the stored order's srcId, and
         * default to 0 or "" when nothing matched.
         */
        override val srcId: Int = warehouse?.warehouseID ?: 0

        override val route: String = order?.route ?: ""

        override val status: String = order?.status ?: ""

        override val kTaskId: String = ""

        override val gate: String = order?.gate ?: ""

        override val carNumber: String = order?.carNumber ?: ""

        override val cars: List<CarNumberRequest> = order?.cars ?: ArrayList<CarNumberRequest>()

        override val gateCode: String = ""

        /**
         * Set to 0 rather than copied from ridMask, so it is never null.
         */
        override val routeKey: Long? = 0

        override val name: String = warehouse?.name ?: ""

        override val srcAddress: String = warehouse?.fullAddress ?: ""

        override val loadingDuration: Long = order?.loadingDuration ?: 0

        override val refundCount: Int? = order?.refundKBTCount

        /**
         * Null when no loaded warehouse matched, so readers must handle a missing point.
         */
        override val goPoint: GoPoint? = if (warehouse != null) GoPoint(warehouse.latitude, warehouse.longitude) else null

        override val subTaskID: Long? = subtaskOrder?.subtaskID

        /**
         * Among the nested types, only this one can report a loading office, built from the
         * order's loading source id and address whenever an order is present.
         */
        override val loadingOffice: LoadingOffice? = if (order != null) LoadingOffice(order.loadingSrcID, order.loadingAddress) else null

        /**
         * Taken from the subtask's active warehouse, and null without a subtask.
         */
        override val subTaskSrcID: Int? = subtaskOrder?.activeWarehouseID

        override val hasDoorLock: Boolean = false
    }

    /**
     * Mirrors KbtOrder, including the rule for picking the warehouse, with three differences: the
     * type is Mgt, cars is always empty and loadingOffice is always null.
     */
    data class MgtOrder(
        val order: LocalOrderEntity?,
        val subtaskOrder: GoodsActiveSubTaskOrderEntity? = null,
        val loadedOffices : List<CourierLoadedWarehouseLocalEntity>
    ) : OrderEntity {
        /**
         * Same order-of-initialisation need and matching rule as in KbtOrder.
         */
        private val warehouse = loadedOffices.firstOrNull { mgtSubTask ->
            if (subtaskOrder != null){
                subtaskOrder.subtaskID == mgtSubTask.taskID
            } else {
                order?.orderId == mgtSubTask.taskID
            }
        }

        override val taskID: Long = order?.orderId ?: 0

        override val taskID_2: String = order?.orderId.toString()

        override val orderType = OrderTypes.Mgt

        override val passportNumber: String = order?.passportNumber ?: ""

        override val passportSeries: String = order?.passportSeries ?: ""

        override val startedAt: String = order?.startedAt ?: ""

        override val readyAt: String? = subtaskOrder?.readyAt ?: order?.readyAt

        override val srcId: Int = warehouse?.warehouseID ?: 0

        override val route: String = order?.route ?: ""

        override val status: String = order?.status ?: ""

        override val kTaskId: String = ""

        override val gate: String = order?.gate ?: ""

        override val carNumber: String = order?.carNumber ?: ""

        /**
         * Always a new empty list, ignoring any cars on the stored order.
         */
        override val cars: List<CarNumberRequest> = ArrayList<CarNumberRequest>()

        override val gateCode: String = ""

        override val routeKey: Long? = 0

        override val name: String = warehouse?.name ?: ""

        override val srcAddress: String = warehouse?.fullAddress ?: ""

        override val loadingDuration: Long = order?.loadingDuration ?: 0

        override val refundCount: Int? = order?.refundKBTCount

        override val goPoint: GoPoint? = if (warehouse != null) GoPoint(warehouse.latitude, warehouse.longitude) else null

        override val subTaskID: Long? = subtaskOrder?.subtaskID

        override val loadingOffice: LoadingOffice? = null

        override val subTaskSrcID: Int? = subtaskOrder?.activeWarehouseID

        override val hasDoorLock: Boolean = false
    }

    /**
     * A single shared instance with no backing data. It reports the Box type, a point at 0.0, 0.0
     * and a routeKey of 0, and its empty kTaskId makes crcKtask "---".
     */
    object EmptyOrder : OrderEntity {
        override val taskID: Long = 0L

        override val taskID_2: String = ""

        override val orderType = OrderTypes.Box

        override val passportNumber: String = ""

        override val passportSeries: String = ""

        override val startedAt: String = ""

        override val readyAt: String? = null

        override val srcId: Int = 0

        override val route: String = ""

        override val status: String = ""

        override val kTaskId: String = ""

        override val gate: String = ""

        override val carNumber: String = ""

        override val cars: List<CarNumberRequest> = emptyList()

        override val gateCode: String = ""

        override val routeKey: Long? = 0

        override val name: String = ""

        override val srcAddress: String = ""

        override val loadingDuration: Long = 0L

        override val refundCount: Int? = null

        override val goPoint: GoPoint = GoPoint(0.0, 0.0)

        override val subTaskID: Long? = null

        override val loadingOffice: LoadingOffice? = null

        override val subTaskSrcID: Int? = null

        override val hasDoorLock: Boolean = false
    }
}

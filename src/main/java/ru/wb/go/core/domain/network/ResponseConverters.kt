/*
 * Maps server responses into locally stored entities, and local bank and payment data back into
 * request shapes. Each task converter mainly reads one section of TaskResponse, builds the boxes
 * first, turns them into (office id, delivery time) pairs for toLocalOffices to count per office,
 * and fills the shared order fields through toLocalOrderEntity. Order source fields come from the
 * first srcOffices entry, falling back to srcOffice. Absent sections mostly become empty lists,
 * empty strings, 0 or false rather than nulls.
 */
package ru.wb.go.core.domain.network

import java.util.concurrent.TimeUnit
import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.db.courier.BoxesEntity
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.db.courier.CourierOrderEntity
import ru.wb.go.core.domain.db.courier.GoodsActiveSubTaskOrderEntity
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.KbtShiftPreloadOfficesEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderEntity
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.db.courierlocal.ComplexOrderEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderDstOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderLocalEntity
import ru.wb.go.core.domain.db.courierlocal.CourierOrderRefundOfficeLocalEntity
import ru.wb.go.core.domain.db.courierlocal.HIDDEN_SIGNS
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOrderEntity
import ru.wb.go.core.domain.db.courierlocal.PolygonEntity
import ru.wb.go.core.domain.network.entity.PaymentEntity
import ru.wb.go.core.domain.network.entity.accounts.AccountEntity
import ru.wb.go.core.domain.network.remote.accounts.AccountRequest
import ru.wb.go.core.domain.network.remote.accounts.AccountResponse
import ru.wb.go.core.domain.network.remote.courier.CourierOrderResponse
import ru.wb.go.core.domain.network.remote.courier.MyDstOfficeResponse
import ru.wb.go.core.domain.network.remote.courier.OrderKbtBoxResponse
import ru.wb.go.core.domain.network.remote.courier.OrderRetBoxBoxResponse
import ru.wb.go.core.domain.network.remote.courier.mapToCourierLoadedWarehouseLocalEntity
import ru.wb.go.core.domain.network.remote.model.KBTClientCodeResponse.Companion.toClientCodes
import ru.wb.go.core.domain.network.remote.model.OrderKbtRefundBoxResponse
import ru.wb.go.core.domain.network.remote.model.OrderKbtRefundBoxResponse.Companion.mapToGoodsRefundEntity
import ru.wb.go.core.domain.network.remote.model.TaskResponse
import ru.wb.go.core.domain.network.remote.payments.PaymentRequest
import ru.wb.go.core.domain.network.remote.payments.PaymentsRequest
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

/** Длительность с сервера (секунды) в миллисекундах. */
fun getDurationInMs(duration: Int): Long = TimeUnit.SECONDS.toMillis(duration.toLong())

/**
 * Constructor arguments are positional, so the field order here and in convertToRequest must match
 * both classes.
 */
fun List<AccountResponse>.convertToEntity(): List<AccountEntity> =
    map { AccountEntity(it.bic, it.name, it.correspondentAccount, it.account) }

fun List<AccountEntity>.convertToRequest(): List<AccountRequest> =
    map { AccountRequest(it.bic, it.name, it.correspondentAccount, it.account) }

/**
 * currencyAmount is passed on even when null; the payment fields go positionally into
 * PaymentRequest in the same order as PaymentEntity.
 */
fun toPaymentsRequest(uuid: String, amount: Int, currencyAmount: Int?, payment: PaymentEntity): PaymentsRequest =
    PaymentsRequest(
        uuid,
        amount,
        currencyAmount,
        with(payment) { PaymentRequest(recipientName, recipientInn, bankName, bic, correspondentAccount, account) },
    )

/**
 * Inside with(order) a bare id is the order's id, so every destination office, refund office and
 * polygon vertex is tagged with its order. A null route becomes empty, a null taskDistance becomes
 * "0", and the vehicle sub-costs stay null without subCost.
 */
fun convertCourierOrderEntity(order: CourierOrderResponse): CourierOrderEntity = with(order) {
    CourierOrderEntity(
        order = CourierOrderLocalEntity(
            orderID = id,
            routeID = routeID,
            gate = gate,
            gateCode = gateCode,
            minCost = minCost,
            minVolume = minVolume,
            minBoxesCount = minBoxesCount,
            reservedDuration = reservedDuration,
            route = route.orEmpty(),
            ridMask = ridMask,
            orderType = type,
            hasDoorLock = hasDoorLock,
            taskDistance = taskDistance ?: "0",
            subCostGAZEL = subCost?.gazel,
            subCostFiveTonTruck = subCost?.five_ton_truck,
            subCostNinetyTruck = subCost?.ninety_truck,
            kTaskId = kTaskId,
            refundKBTCount = refundKBTCount,
        ),
        dstOffices = dstOffices.map {
            // orderId is the order's id while it.id is the office's own; a missing
            // averageDeliveryTime counts as 0.
            CourierOrderDstOfficeLocalEntity(
                id = it.id,
                orderId = id,
                name = it.name,
                fullAddress = it.fullAddress,
                longitude = it.long,
                latitude = it.lat,
                workTimes = it.wrkTime.orEmpty(),
                isUnusualTime = it.unusualTime,
                avgDTime = it.averageDeliveryTime ?: 0,
            )
        },
        refundOffices = refundOffices.orEmpty().map {
            // Missing refund-office name and address become empty strings.
            CourierOrderRefundOfficeLocalEntity(
                key = 0,
                id = it.id,
                orderId = id,
                name = it.name.orEmpty(),
                fullAddress = it.fullAddress.orEmpty(),
                longitude = it.long,
                latitude = it.lat,
                workTimes = it.wrkTime.orEmpty(),
                isUnusualTime = it.unusualTime,
                avgDTime = it.averageDeliveryTime ?: 0,
            )
        },
        polygons = geo?.polygon.orEmpty().map { PolygonEntity(id, it.lat, it.long) },
    )
}

/** Возвраты КБТ и клиенты, у которых их нужно забрать. */
fun List<OrderKbtRefundBoxResponse>.convertResponseOrderKbtRefund(): Pair<BoxesEntity.GoodsRefundBoxesEntity, Set<ClientEntity>> =
    BoxesEntity.GoodsRefundBoxesEntity(mapToGoodsRefundEntity().toSet()) to map { refund ->
        with(refund.user) {
            // userID fills both addressUID and userUID, so distinctBy leaves one client per user
            // and keeps the first refund's data: refunds by users a, a and b give two clients.
            ClientEntity(
                addressUID = userID,
                userUID = userID,
                address = address.address,
                lat = address.lat,
                lon = address.lon,
                name = fio,
                phone = phone,
                status = callStatus.orEmpty(),
                transferDate = transferDate.orEmpty(),
                statusDt = statusDt.orEmpty(),
                offline = false,
                rejectReason = "",
                isRefundClient = true,
                callDt = callDt,
                warehouseID = refund.dstOfficeID,
            )
        }
    }.distinctBy { it.addressUID }.toSet()

/**
 * Boxes start with an empty address and isReturn true, with fake-beep office, time and address
 * copied when present; toComplexRetBoxOrderEntity fills the address later.
 */
fun convertResponseRetBoxBoxes(boxes: List<OrderRetBoxBoxResponse>): BoxesEntity.Boxes =
    BoxesEntity.Boxes(
        boxes.map {
            localBox(it.id, it.dstOfficeID, it.srcOfficeID, it.loadingAt, it.deliveredAt, it.type, it.sticker, "", true)
                .copy(fakeOfficeID = it.fakeBeep?.office?.id, fakeDeliveredAt = it.fakeBeep?.dt, fakeAddress = it.fakeBeep?.office?.fullAddress)
        }
    )

/**
 * Every box takes the task's source office from srcId, not a per-box value, and its address from
 * the destination offices, empty when its office is missing. plombs is always null here, and the
 * warehouse-loading flag and count default to false and 0.
 */
fun TaskResponse.toComplexBoxOrderEntity(): ComplexOrderEntity.ComplexBoxOrderEntity {
    val offices = box?.dstOffices.orEmpty()
    val boxes = box?.boxes.orEmpty().map {
        localBox(it.id, it.dstOfficeID, srcId(), it.loadingAt, it.deliveredAt, it.type, it.sticker, offices.addressOf(it.dstOfficeID), false)
            .copy(fakeOfficeID = it.fakeBeep?.office?.id, fakeDeliveredAt = it.fakeBeep?.dt, fakeAddress = it.fakeBeep?.office?.fullAddress)
    }
    return ComplexOrderEntity.ComplexBoxOrderEntity(
        orderBox = OrderEntity.BoxOrder(
            toLocalOrderEntity(box?.minCost, box?.minVolume ?: 0, box?.minBoxesCount ?: 0, offices.size, box?.cost, box?.hasDoorLock ?: false)
        ),
        offices = offices.toLocalOffices(boxes.map { it.dstOfficeID to it.deliveredAt }),
        boxes = BoxesEntity.Boxes(boxes),
        plombs = null,
        kBoxSuperLoad = isWarehouseLoading ?: false,
        kBoxSuperBoxCount = warehouseLoadBox ?: 0,
    )
}

fun TaskResponse.toComplexRetBoxOrderEntity(): ComplexOrderEntity.ComplexRetBoxOrderEntity {
    val offices = RTRN?.dstOffices.orEmpty()
    // The address left empty by convertResponseRetBoxBoxes is filled from the destination offices;
    // srcOfficeID stays the box's own.
    val boxes = convertResponseRetBoxBoxes(RTRN?.boxes.orEmpty()).boxes.map { it.copy(address = offices.addressOf(it.dstOfficeID)) }
    return ComplexOrderEntity.ComplexRetBoxOrderEntity(
        orderRetBox = OrderEntity.RetBoxOrder(
            toLocalOrderEntity(RTRN?.minCost, RTRN?.minVolume ?: 0, RTRN?.minBoxesCount ?: 0, offices.size, RTRN?.cost, RTRN?.hasDoorLock ?: false)
        ),
        offices = offices.toLocalOffices(boxes.map { it.dstOfficeID to it.deliveredAt }),
        boxes = BoxesEntity.Boxes(boxes),
        plombs = null,
    )
}

/**
 * MS boxes keep their own source office and carry quantity and netWorth as goodsQty and boxPrice;
 * plombs stays null when MS or its plombs are absent.
 */
fun TaskResponse.toComplexMsOrderEntity(): ComplexOrderEntity.ComplexMsOrderEntity {
    val offices = MS?.dstOffices.orEmpty()
    val boxes = MS?.boxes.orEmpty().map {
        MsBoxEntity(
            boxID = it.id,
            type = it.type,
            sticker = it.sticker,
            dstOfficeID = it.dstOfficeID,
            srcOfficeID = it.srcOfficeID,
            loadingAt = it.loadingAt,
            deliveredAt = it.deliveredAt,
            goodsQty = it.quantity,
            boxPrice = it.netWorth,
        )
    }
    return ComplexOrderEntity.ComplexMsOrderEntity(
        orderMS = OrderEntity.MsOrder(
            toLocalOrderEntity(MS?.minCost, MS?.minVolume ?: 0, MS?.minBoxesCount ?: 0, offices.size, MS?.cost, MS?.hasDoorLock ?: false)
        ),
        offices = offices.toLocalOffices(boxes.map { it.dstOfficeID.toInt() to it.deliveredAt.orEmpty() }),
        boxes = BoxesEntity.MsBoxes(boxes),
        plombs = MS?.plombs?.map { PlombEntity(it) },
        kBoxSuperLoad = isWarehouseLoading ?: false,
        kBoxSuperBoxCount = warehouseLoadBox ?: 0,
    )
}

/**
 * taskID, the active subtask's id if any and otherwise the task id, is stamped on every loaded and
 * free box. Free boxes pass through toLoadedBox and are copied into GoodsFreeBoxEntity, so both
 * kinds share defaults. The same order, subtask and loaded offices back both the KBT and MGT
 * orders.
 */
fun TaskResponse.toComplexGoodsOrderEntity(): ComplexOrderEntity.ComplexGoodsOrderEntity {
    val taskID = activeSubtask?.id ?: id
    val loadedBoxes = kbt?.boxes.orEmpty().map { it.toLoadedBox(taskID) }
    val freeBoxes = kbt?.freeBoxes.orEmpty().map { it.toLoadedBox(taskID) }.map {
        with(it) {
            GoodsFreeBoxEntity(boxId, loadingAt, deliveredAt, addressUID, address, selected, sellStatus, srcId, dstId, supplier, sendAt, rejectReason, sticker, taskID, route)
        }
    }
    // Refunds come from kbt.refundKBT, else from the top-level refundKBT; with neither, refund
    // boxes are empty and no refund clients are added. toLocalOrderEntity counts refunds with the
    // same fallback.
    val (refundBoxes, refundClients) = (kbt?.refundKBT ?: refundKBT?.refundKBT).orEmpty().convertResponseOrderKbtRefund()
    // Null without an active subtask; its active warehouse is the subtask's first source office,
    // or null.
    val subtask = activeSubtask?.let {
        GoodsActiveSubTaskOrderEntity(
            subtaskID = it.id,
            type = it.type,
            ktaskID = it.ktaskID,
            ridMask = it.ridMask,
            route = it.route,
            gate = it.gate,
            reservedDuration = it.reservedDuration,
            status = it.status,
            reservedAt = it.reservedAt,
            startedAt = it.startedAt,
            readyAt = it.readyAt,
            loadingDuration = it.loadingDuration,
            gateCode = it.gateCode,
            isWarehouseLoading = it.isWarehouseLoading,
            activeWarehouseID = it.srcOffices.firstOrNull()?.id,
        )
    }
    val loadedOffices = srcOffices.mapToCourierLoadedWarehouseLocalEntity(id, loadedBoxes, refundBoxes.boxes)
    // kbt.cost serves as both minimum cost and cost, with volume 0, no door lock and the
    // source-office count as office count.
    val order = toLocalOrderEntity(kbt?.cost, 0, kbt?.minBoxesCount ?: 0, srcOffices.size, kbt?.cost, false)
    // distinctBy keeps the first box per addressUID, so later boxes at the same address add no
    // client.
    val clients = (kbt?.boxes.orEmpty() + kbt?.freeBoxes.orEmpty()).map { it.toClient() }.distinctBy { it.addressUID }
    val clientCodes: List<ClientCode>? = kbt?.kbtClientCodes?.toClientCodes()
    return ComplexOrderEntity.ComplexGoodsOrderEntity(
        orderKBT = OrderEntity.KbtOrder(order, subtask, loadedOffices),
        orderMGT = OrderEntity.MgtOrder(order, subtask, loadedOffices),
        boxes = BoxesEntity.GoodsBoxesEntity(loadedBoxes, freeBoxes),
        clients = (clients + refundClients).toSet(),
        refundBoxes = refundBoxes,
        clientCode = clientCodes,
        shiftTask = byShift ?: false,
    )
}

/**
 * Routes are joined with ", " and phones with ","; a missing shift gives an empty status, date and
 * office list. The returned flag is read from SharedWorker under IS_OFFICE_RETURNED plus the
 * office id, such as IS_OFFICE_RETURNED17 for office 17, defaulting to false.
 */
fun TaskResponse.toComplexKbtShiftsOrderEntity(shared: SharedWorker): ComplexOrderEntity.KbtShiftEntity =
    ComplexOrderEntity.KbtShiftEntity(
        shiftStatus = kbtShift?.status.orEmpty(),
        shiftDate = kbtShift?.shiftDate.orEmpty(),
        whs = kbtShift?.wh.orEmpty().map {
            KbtShiftPreloadOfficesEntity(
                officeID = it.officeID,
                name = it.name,
                address = it.fullAddress,
                longitude = it.long,
                latitude = it.lat,
                boxCnt = it.boxCnt,
                routes = it.routes.orEmpty().joinToString(", "),
                isEverythingReturned = shared.load("IS_OFFICE_RETURNED" + it.officeID, false),
                contactDescription = it.contacts?.description.orEmpty(),
                contactPhones = it.contacts?.phones?.joinToString(",").orEmpty(),
                whWorkTime = it.contacts?.workTime.orEmpty(),
            )
        },
    )

/**
 * First srcOffices entry, then srcOffice, else 0.
 */
private fun TaskResponse.srcId(): Int = (srcOffices.firstOrNull() ?: srcOffice)?.id ?: 0

/**
 * Shared fields come from TaskResponse; cost, volume, box count, office count and door lock come
 * from the caller's section. cost goes through toIntOrNull, so "1500" gives 1500 and "15.5" or
 * null give 0. routeID is ridMask as Int or 0, and loadingDuration turns seconds into
 * milliseconds: 900 becomes 900000.
 */
private fun TaskResponse.toLocalOrderEntity(
    minCost: String?,
    minVolume: Int,
    minBoxesCount: Int,
    countOffices: Int,
    cost: String?,
    hasDoorLock: Boolean,
): LocalOrderEntity {
    // Without any source office the id is 0 and name, address and coordinates are empty or 0.0.
    val src = srcOffices.firstOrNull() ?: srcOffice
    return LocalOrderEntity(
        orderId = id,
        routeID = ridMask?.toInt() ?: 0,
        gate = gate,
        minCost = minCost,
        route = route,
        minVolume = minVolume,
        minBoxesCount = minBoxesCount,
        countOffices = countOffices,
        carNumber = carNumber,
        cars = cars,
        reservedAt = reservedAt,
        startedAt = startedAt.orEmpty(),
        readyAt = readyAt,
        reservedDuration = reservedDuration,
        status = status,
        cost = cost?.toIntOrNull() ?: 0,
        srcId = src?.id ?: 0,
        srcName = src?.name.orEmpty(),
        srcAddress = src?.fullAddress.orEmpty(),
        srcLongitude = src?.long ?: 0.0,
        srcLatitude = src?.lat ?: 0.0,
        deliveryStartedAt = null,
        readyDt = readyDt,
        hasDoorLock = hasDoorLock,
        passportSeries = approveInfo?.passportSeries.orEmpty(),
        passportNumber = approveInfo?.passportNumber.orEmpty(),
        kTaskId = ktaskID,
        gateCode = gateCode,
        ridMask = ridMask,
        orderType = orderType,
        loadingDuration = getDurationInMs(loadingDuration),
        refundKBTCount = (kbt?.refundKBT ?: refundKBT?.refundKBT).orEmpty().size,
        isOffline = false,
        loadingSrcID = src?.id ?: 0,
        loadingAddress = src?.fullAddress.orEmpty(),
    )
}

/** Офисы выгрузки со счётчиками коробок: [boxes] — пары (офис, время доставки). */
fun List<MyDstOfficeResponse>.toLocalOffices(boxes: List<Pair<Int, String>>): List<LocalOfficeEntity> =
    map { office ->
        val officeBoxes = boxes.filter { it.first == office.id }
        // countBoxes counts pairs with this office id and deliveredBoxes only those with a
        // non-empty time: pairs (5, ""), (5, "t") and (7, "") give office 5 counts 2 and 1. Pairs
        // for offices not in the list are counted nowhere.
        LocalOfficeEntity(
            officeId = office.id,
            officeName = office.name,
            address = office.fullAddress,
            longitude = office.long,
            latitude = office.lat,
            countBoxes = officeBoxes.size,
            deliveredBoxes = officeBoxes.count { it.second.isNotEmpty() },
            isUnusualTime = office.unusualTime,
            doorPass = office.doorPass,
            officeAuditNeeded = office.officeAuditNeeded,
            workTimes = office.wrkTime.orEmpty(),
            avgDTime = office.averageDeliveryTime ?: 0,
        )
    }

/**
 * Address of the first office with this id, or empty when none matches.
 */
private fun List<MyDstOfficeResponse>.addressOf(officeID: Int): String =
    firstOrNull { it.id == officeID }?.fullAddress.orEmpty()

/**
 * hiddenBoxID is HIDDEN_SIGNS plus the last HIDDEN_ID_VISIBLE characters, so ABC123456 keeps 3456
 * and an id shorter than that stays whole. Fake-beep fields and sendAt start null for callers to
 * overwrite.
 */
private fun localBox(
    id: String,
    dstOfficeID: Int,
    srcOfficeID: Int,
    loadingAt: String,
    deliveredAt: String?,
    type: String,
    sticker: String,
    address: String,
    isReturn: Boolean,
) = LocalBoxEntity(
    boxID = id,
    hiddenBoxID = HIDDEN_SIGNS + id.takeLast(HIDDEN_ID_VISIBLE),
    address = address,
    dstOfficeID = dstOfficeID,
    srcOfficeID = srcOfficeID,
    loadingAt = loadingAt,
    deliveredAt = deliveredAt.orEmpty(),
    fakeOfficeID = null,
    fakeDeliveredAt = null,
    fakeAddress = null,
    type = type,
    sticker = sticker,
    sendAt = null,
    isReturn = isReturn,
)

/**
 * addressUID is the user's addressID as text, the same key toClient uses; the box starts
 * unselected and unsent, with missing times, status and route as empty strings.
 */
private fun OrderKbtBoxResponse.toLoadedBox(taskID: Long) = GoodsLoadedBoxEntity(
    boxId = id,
    loadingAt = loadingAt.orEmpty(),
    deliveredAt = deliveredAt.orEmpty(),
    addressUID = user.addressID.toString(),
    address = user.address.address,
    selected = false,
    sellStatus = boxStatus.orEmpty(),
    srcId = srcOfficeID,
    dstId = dstOfficeID,
    supplier = sup,
    sendAt = null,
    rejectReason = rejectReason,
    sticker = sticker,
    taskID = taskID,
    route = route.orEmpty(),
)

/**
 * Box clients use addressID as key and userWBID as user id, unlike refund clients, which use
 * userID for both; a missing srcOfficeID gives warehouse 0.
 */
private fun OrderKbtBoxResponse.toClient() = with(user) {
    ClientEntity(
        addressUID = addressID.toString(),
        userUID = userWBID,
        address = address.address,
        lat = address.lat,
        lon = address.lon,
        name = name,
        phone = phone,
        status = callStatus.orEmpty(),
        transferDate = transferDate.orEmpty(),
        statusDt = statusDt.orEmpty(),
        offline = false,
        rejectReason = rejectReason.orEmpty(),
        warehouseID = srcOfficeID ?: 0,
    )
}

/**
 * Trailing box-id characters left visible in hiddenBoxID.
 */
private const val HIDDEN_ID_VISIBLE = 4

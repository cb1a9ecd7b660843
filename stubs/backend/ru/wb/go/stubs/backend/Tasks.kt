package ru.wb.go.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.OffsetDateTime

/*
 * Free orders at warehouses and the courier's task: reserve, the reserve timer, loading boxes
 * (known ones only), departure, deliveries at offices, returns, KBT sales and refunds, completion.
 * A task is kept under the account as the tasks/my reply; "order" keeps the free order it came from.
 */

/** The reply's key holding a task's goods for each task type. */
fun kindOf(type: String) = when (type) { "kbt", "SKBT" -> "kbt"; "MGTM" -> "MGTM"; "RTRN" -> "RTRN"; else -> "box" }

fun Call.office(id: Long): JsonObject = st.db.a("offices").find("id", id) ?: throw Fail(404, "OFFICE_NOT_FOUND", "Офис $id не найден")
fun Call.orders(type: String?) = st.db.a("orders").objs().filter { !it.b("byShift") && (type == null || kindOf(it.s("type")!!) == kindOf(type)) }

/** The account's task, after dropping a reserve whose time ran out. */
fun Call.task(a: Account = user): JsonObject? {
    val t = a.j.getAsJsonObject("task") ?: return null
    val deadline = OffsetDateTime.parse(t.s("reservedAt")).plusMinutes(t.i("reservedDuration"))
    if (t.s("status") == "reserved" && t.i("reservedDuration") > 0 && deadline.isBefore(OffsetDateTime.now())) release(a, true)
    return a.j.getAsJsonObject("task")
}

fun Call.myTask(): JsonObject {
    val t = task() ?: throw Fail(404, "TASK_NOT_FOUND", "Нет активного задания")
    if (params["taskID"]?.let { it != t.s("id") } == true) throw Fail(404, "TASK_NOT_FOUND", "Задание не найдено")
    return t
}

/** Ends the task, the order going back to the free ones unless it was delivered. */
fun Call.release(a: Account, back: Boolean) {
    val order = a.j.remove("order")?.asJsonObject
    a.j.remove("task")
    if (back && order != null && order.s("type") != "RTRN") st.db.a("orders").add(order)
}

/** A free order as the lists show it: offices, money and area, not its boxes. */
fun Call.orderView(o: JsonObject) = json(
    "id" to o.i("id"), "routeID" to o.i("ridMask"), "gate" to (o.s("gate") ?: ""), "gateCode" to o.s("gateCode"),
    "minCost" to (o.s("minCost") ?: o.s("cost") ?: "0"), "minVolume" to o.i("minVolume"), "minBoxesCount" to o.i("minBoxesCount"),
    "reservedDuration" to o.i("reservedDuration"), "route" to o.s("route"), "ridMask" to o.get("ridMask"), "type" to o.s("type"),
    "hasDoorLock" to o.b("hasDoorLock"), "taskDistance" to o.get("taskDistance"), "subCost" to o.get("subCost"),
    "dstOffices" to o.a("dstOffices").map { office(it.asLong) },
    "refundOffices" to o.a("refunds").objs().groupBy { it.i("dstOfficeID") }.map { (id, list) ->
        office(id).deepCopy().apply { this["count"] = list.size; remove("lock"); remove("returns") }
    },
    "geo" to o.get("geo")
)

fun Call.srcOffice(id: Long) = office(id).let {
    json("id" to id, "taskID" to null, "name" to it.s("name"), "fullAddress" to it.s("fullAddress"), "long" to it.get("long"),
        "lat" to it.get("lat"), "contacts" to it.get("contacts"))
}

/** Builds the tasks/my reply of a reserved order. */
fun Call.reserve(a: Account, o: JsonObject, car: String?): JsonObject {
    if (a.has("FREE_TASK_BLOCK")) throw Fail(400, "TASKS_BANNED", "Взятие заданий заблокировано")
    if (task(a) != null) throw Fail(400, "RESERVE_EXIST", "У вас уже есть задание")
    if (car.isNullOrBlank() && o.s("type") != "RTRN") throw Fail(400, "CAR_NUMBER_IS_EMPTY", "Укажите номер автомобиля")
    st.db.a("orders").remove(o)
    val type = o.s("type")!!
    val kind = kindOf(type)
    val src = srcOffice(o.i("srcOfficeID"))
    val goods = JsonObject().apply {
        this["cost"] = o.s("cost"); this["minCost"] = o.s("minCost"); this["minVolume"] = o.i("minVolume")
        this["minBoxesCount"] = o.i("minBoxesCount"); this["hasDoorLock"] = o.b("hasDoorLock")
        this["dstOffices"] = o.a("dstOffices").map { office(it.asLong) }
        when (kind) {
            "kbt" -> { add("freeBoxes", o.a("goods").deepCopy()); add("boxes", JsonArray()); add("refundKBT", o.a("refunds").deepCopy()); add("kbtClientCodes", o.a("clientCodes")) }
            "MGTM" -> { add("boxes", o.a("boxes").deepCopy()); add("plombs", JsonArray()) }
            else -> add("boxes", JsonArray())
        }
    }
    val t = json(
        "type" to type, "id" to o.i("id"), "ktask_id" to o.s("ktaskID"), "srcOffice" to src, "srcOffices" to listOf(src),
        "ridMask" to o.get("ridMask"), "route" to o.s("route"), "gate" to (o.s("gate") ?: ""), "wbUserID" to a.wbID.toLong(),
        "reservedDuration" to o.i("reservedDuration"), "status" to "reserved", "reservedAt" to now(), "startedAt" to null,
        "readyAt" to null, "loadingDuration" to o.i("loadingDuration"), "gate_code" to o.s("gateCode"), "isWarehouseLoading" to false,
        "carNumber" to (car ?: ""), "cars" to a.j.a("cars"), "approveInfo" to null, "warehouseLoadBox" to 0,
        "activeSubtask" to null, "isCarAuditNeeded" to (a.j.get("carAuditNeeded")?.asBoolean ?: false), "readyDt" to null,
        "parkShift" to null, "byShift" to o.b("byShift")
    )
    t.add(kind, goods)
    a.j.add("task", t)
    a.j.add("order", o)
    return t
}

fun JsonObject.goods(): JsonObject = getAsJsonObject(kindOf(s("type")!!))

/** Box id of a request entry, whatever the app names it. */
fun JsonObject.boxId() = (s("id") ?: s("barcode") ?: s("boxID") ?: s("trbx") ?: s("sticker"))!!

/** Applies scanned boxes: loaded at the warehouse, delivered (or returned) at an office; unknown ones are refused. */
fun Call.applyBoxes(t: JsonObject, boxes: List<JsonObject>, src: Long? = null) {
    val g = t.goods()
    val kind = kindOf(t.s("type")!!)
    val loaded = g.a("boxes")
    val free = g.a("freeBoxes")
    fun JsonArray.byId(id: String) = objs().firstOrNull { it.s("id") == id || it.s("sticker") == id }
    for (b in boxes) {
        val id = b.boxId()
        val box = loaded.byId(id) ?: free.byId(id)?.also { free.remove(it); loaded.add(it) }
            ?: user.j.o("order").a("boxes").byId(id)?.deepCopy()?.also { loaded.add(it) }
            ?: st.db.a("offices").objs().firstNotNullOfOrNull { o -> o.a("returns").byId(id)?.also { o.a("returns").remove(it) } }
                ?.also { it["type"] = "RTRN"; loaded.add(it) }
            ?: throw Fail(400, "BOX_NOT_FOUND", "Коробка $id не относится к заданию")
        box["loadingAt"] = b.s("loadingAt") ?: ""
        box["deliveredAt"] = b.s("deliveredAt")?.ifEmpty { null }
        if (box.s("type") == "RTRN") (b.s("srcOfficeID")?.toLongOrNull() ?: src)?.let { box["srcOfficeID"] = it }
        if (box.s("loadingAt").isNullOrEmpty() && kind != "MGTM") {
            loaded.remove(box)
            if (kind == "kbt") free.add(box)
        }
    }
}

/** Puts a seeded account in the middle of its work: "reserve" an order, "load" boxes, "deliver" some on the way. */
fun Call.setUp(s: JsonObject) {
    val o = st.db.a("orders").find("id", s.i("reserve")) ?: return
    val t = reserve(user, o, user.j.a("cars").objs().firstOrNull()?.s("number"))
    if (!s.has("load")) return
    t["status"] = "started"; t["startedAt"] = now()
    applyBoxes(t, s.a("load").map { json("id" to it.asString, "loadingAt" to now()) })
    t["status"] = "intransit"; t["readyAt"] = now()
    applyBoxes(t, s.a("deliver").map { json("id" to it.asString, "loadingAt" to now(), "deliveredAt" to now()) })
}

fun Call.boxes(): List<JsonObject> = (if (body.isJsonArray) body.asJsonArray else obj.a("box").takeIf { it.size() > 0 } ?: obj.a("boxes")).objs()

fun Routes.taskRoutes() {
    fun Call.warehouses() = json("data" to orders(query["type"]).groupBy { it.i("srcOfficeID") }.map { (id, list) ->
        office(id).let { json("id" to id, "name" to it.s("name"), "fullAddress" to it.s("fullAddress"), "long" to it.get("long"), "lat" to it.get("lat"),
            "boxCnt" to list.sumOf { o -> o.a("boxes").size() + o.a("goods").size() }, "routes" to list.mapNotNull { o -> o.s("route") },
            "contacts" to it.get("contacts")) }
    })
    on("GET warehouses") { user; checkVersion(); warehouses() }
    on("GET warehouses/demo") { warehouses() }
    on("GET warehouses/{src}/tasks") { user; orders(query["type"]).filter { it.s("srcOfficeID") == this["src"] }.map { orderView(it) } }
    on("GET warehouses/{src}/tasks/demo") { json("data" to orders(query["type"]).filter { it.s("srcOfficeID") == this["src"] }.map { orderView(it) }) }
    on("GET warehouses/{src}/return-offices") {
        user
        st.db.a("offices").objs().filter { o -> o.a("returns").objs().any { it.s("dstOfficeID") == this["src"] } }.map { o ->
            json("id" to o.i("id"), "fullAddress" to o.s("fullAddress"), "long" to o.get("long"), "lat" to o.get("lat"),
                "wrkTime" to (o.s("wrkTime") ?: ""), "unusualTime" to o.b("unusualTime"),
                "returnsCount" to o.a("returns").size(), "lockType" to o.o("lock").s("version"))
        }
    }
    on("GET tasks/box-count") {
        user
        val list = orders(query["type"]).filter { it.s("ridMask") == this["ridMask"] }
        json("routeId" to list.firstOrNull()?.i("ridMask"), "count" to list.sumOf { it.a("boxes").size() + it.a("goods").size() })
    }
    on("GET currency") { st.db.a("currency") }
    on("GET time") { json("currentTime" to now()) }
    on("GET app/version") { st.db.o("version") }

    on("GET tasks/my") {
        task() ?: json("id" to 0, "type" to "", "srcOffices" to emptyList<Any>(), "gate" to "", "wbUserID" to user.wbID.toLong(),
            "reservedDuration" to 0, "status" to "", "reservedAt" to "", "loadingDuration" to 0, "carNumber" to "",
            "cars" to user.j.a("cars"), "isCarAuditNeeded" to (user.j.get("carAuditNeeded")?.asBoolean ?: false),
            "parkShift" to user.j.getAsJsonObject("shift")?.let { shiftView(it) }, "byShift" to false)
    }
    fun Call.reserveFree(): JsonObject {
        checkVersion()
        val o = st.db.a("orders").find("id", this["taskID"])?.takeIf { query["type"] == null || kindOf(it.s("type")!!) == kindOf(query["type"]!!) }
            ?: throw Fail(400, "RESERVE_EXPIRES", "Задание уже занято")
        return reserve(user, o, obj.s("carNumber"))
    }
    on("POST tasks/{taskID}/reserve") { reserveFree() }
    // The app queues for a route by its rid: a free order of the route's kind at its warehouse is reserved.
    on("POST tasks/{taskID}/queue") {
        checkVersion()
        val route = st.db.a("routes").find("rid", this["taskID"]) ?: throw Fail(404, "ROUTE_NOT_FOUND", "Маршрут ${this["taskID"]} не найден")
        val o = orders(route.s("type")).firstOrNull { it.s("srcOfficeID") == route.s("srcOfficeID") }
            ?: throw Fail(400, "RESERVE_QUEUE_TIMEOUT", "Очередь на задание закончилась")
        reserve(user, o, obj.s("carNumber"))
    }
    on("POST tasks/{taskID}/queue/cancel") { null }
    on("DELETE tasks/{taskID}") {
        // A reserve that ran out is already released; the app still reports its timeout.
        if (query["timeout"] == "true" && task() == null) return@on null
        val t = myTask()
        if (t.s("status") == "intransit") throw Fail(400, "TASK_IN_TRANSIT", "Задание уже в пути")
        release(user, true)
        null
    }
    on("POST tasks/{taskID}/statuses/start") {
        val t = myTask()
        if (t.s("status") == "reserved") { t["status"] = "started"; t["startedAt"] = now() }
        if (query["isSuperLoading"] == "true") user.j["superLoad"] = true
        applyBoxes(t, boxes())
        json("startedAt" to t.s("startedAt"))
    }
    on("POST tasks/{taskID}/boxes/sync") { applyBoxes(myTask(), boxes(), query["srcOfficeID"]?.toLongOrNull()); null }
    on("POST tasks/{taskID}/boxes/delete") {
        val loaded = myTask().goods().a("boxes")
        boxes().forEach { b -> loaded.find("id", b.boxId())?.let { loaded.remove(it) } }
        null
    }
    on("POST tasks/{taskID}/statuses/ready") {
        val t = myTask()
        if (t.s("status") != "started" && t.s("status") != "reserved") throw Fail(400, "WRONG_STATUS", "Погрузка уже завершена")
        applyBoxes(t, boxes())
        val g = t.goods()
        val loaded = g.a("boxes").objs().filter { !it.s("loadingAt").isNullOrEmpty() }
        if (query["isForce"] != "true" && loaded.size < g.i("minBoxesCount"))
            throw Fail(400, "NOT_ENOUGH_BOXES", "Загружено ${loaded.size} из ${g.i("minBoxesCount")} коробок")
        if (loaded.isEmpty() && g.a("freeBoxes").size() == 0 && kindOf(t.s("type")!!) != "kbt") throw Fail(400, "NO_BOXES", "Не загружено ни одной коробки")
        (obj.get("plombs") ?: obj.get("sealIds"))?.takeIf { it.isJsonArray }?.let { g.add("plombs", it) }
        t["status"] = "intransit"; t["readyAt"] = now(); t["readyDt"] = now()
        json("cost" to (g.s("cost")?.toLongOrNull() ?: 0), "refundKBT" to g.a("refundKBT"), "kbtClientCodes" to g.get("kbtClientCodes"),
            "dstOffices" to g.a("dstOffices").objs().map { json("id" to it.i("id"), "averageDeliveryTime" to it.i("averageDeliveryTime")) })
    }
    on("POST tasks/{taskID}/statuses/drop-on-load") {
        val t = myTask()
        if (t.s("status") == "intransit") throw Fail(400, "TASK_IN_TRANSIT", "Задание уже в пути")
        release(user, true); null
    }
    on("POST tasks/{taskID}/statuses/intransit") {
        val t = myTask()
        val office = query["srcOfficeID"]?.toLongOrNull()
        applyBoxes(t, boxes())
        t["status"] = "intransit"
        if (query["hasReturnBoxes"] == "true" && office != null)
            office(office).a("returns").objs().map { it.deepCopy().apply { this["srcOfficeID"] = office; this["loadingAt"] = ""; this["type"] = "RTRN" } }
        else emptyList()
    }
    on("POST tasks/{taskID}/statuses/end") {
        val a = user
        val t = myTask()
        if (t.s("status") != "intransit") throw Fail(400, "WRONG_STATUS", "Задание ещё не в пути")
        val g = t.goods()
        val all = g.a("boxes").objs()
        val own = all.filter { it.s("type") != "RTRN" }
        val delivered = own.count { !it.s("deliveredAt").isNullOrEmpty() && it.s("boxStatus") != "reject" }
        val returns = all.count { it.s("type") == "RTRN" && !it.s("deliveredAt").isNullOrEmpty() }
        val total = (own.size + g.a("freeBoxes").size()).coerceAtLeast(1)
        val main = (g.s("cost")?.toLongOrNull() ?: 0) * delivered / total
        val costReturn = returns * st.db.i("returnBoxPrice")
        val first = a.j.a("history").size() == 0
        val bonus = if (first) st.db.i("firstTaskBonus") else 0
        val cost = main + costReturn + bonus
        a.j["balance"] = a.j.i("balance") + cost
        a.j.a("transactions").add(json("statusDescription" to "Начислено", "status" to 1, "statusOK" to true, "uuid" to java.util.UUID.randomUUID().toString(),
            "value" to cost, "convertedValue" to null, "createdAt" to System.currentTimeMillis() / 1000, "reason" to "Задание ${t.i("id")}",
            "comment" to t.s("route"), "needCheckOut" to false))
        a.j.a("history").add(json("id" to t.i("id"), "startDt" to (t.s("startedAt") ?: t.s("reservedAt")), "endDt" to now(), "route" to t.s("route"),
            "type" to t.s("type"), "deliveredBoxes" to delivered, "boxReturn" to returns, "cost" to main, "costReturn" to costReturn))
        release(a, false)
        json("cost" to main + bonus, "costReturn" to costReturn, "bonus" to bonus, "main" to main, "firstTask" to first, "convertedCost" to null)
    }
    on("POST tasks/{taskID}/warehouse-time") { myTask()["warehouseTime"] = this["time"]; null }
    on("POST tasks/{taskID}/kbt/sell") {
        val g = myTask().goods()
        for (b in boxes()) {
            val box = g.a("boxes").find("id", b.boxId()) ?: throw Fail(400, "BOX_NOT_FOUND", "Товар ${b.boxId()} не загружен")
            box["boxStatus"] = b.s("boxStatus") ?: b.s("sellStatus") ?: b.s("status")
            box["deliveredAt"] = b.s("deliveredAt"); box["rejectReason"] = b.s("rejectReason")
            box.o("user")["callStatus"] = b.s("callStatus"); box.o("user")["statusDt"] = b.s("statusDt")
            box.o("user")["transferDate"] = b.s("transferDate") ?: b.s("refundDate")
        }
        null
    }
    on("POST tasks/{taskID}/kbt/refund") {
        val refunds = myTask().goods().a("refundKBT")
        for (b in boxes()) {
            val r = refunds.find("id", b.boxId()) ?: throw Fail(400, "REFUND_NOT_FOUND", "Возврат ${b.boxId()} не найден")
            (b.s("refundStatus") ?: b.s("status"))?.let { r["refundStatus"] = it; r["refundStatusAt"] = now() }
            (b.s("refundStatusDt") ?: b.s("refundDeliveredDate"))?.let { r["refundStatusDt"] = it }
            b.s("callStatus")?.let { r.o("user")["callStatus"] = it }
            (b.s("callDt") ?: b.s("refundDate"))?.let { r.o("user")["callDt"] = it }
        }
        null
    }
    on("GET tasks/{taskID}/client-codes") { myTask().goods().a("kbtClientCodes") }
    on("POST tasks/return-boxes") {
        // The app asks with srcOfficeID = its task's warehouse and dstOfficeID = the office it unloads at.
        // Each box answers with its own way: from that office (srcOfficeID) to its warehouse (dstOfficeID).
        office(obj.i("dstOfficeID")).a("returns").objs().filter { it.i("dstOfficeID") == obj.i("srcOfficeID") }.map {
            json("id" to it.s("id"), "type" to "RTRN", "sticker" to it.s("sticker"), "dstOfficeID" to it.i("dstOfficeID"),
                "srcOfficeID" to obj.i("dstOfficeID"), "loaded" to false, "loadingAt" to null, "deliveredAt" to null, "sync" to false)
        }
    }
    on("POST tasks/start-return") {
        val src = office(obj.i("srcOfficeID"))
        val box = src.a("returns").find("id", obj.s("boxID") ?: "") ?: throw Fail(400, "BOX_NOT_FOUND", "Коробка не числится к возврату")
        val order = json("id" to st.nextId(), "type" to "RTRN", "srcOfficeID" to src.i("id"), "route" to "Возврат", "cost" to "0",
            "dstOffices" to listOf(obj.i("dstOfficeID")), "boxes" to src.a("returns").objs().filter { it.i("dstOfficeID") == obj.i("dstOfficeID") }
                .onEach { src.a("returns").remove(it) }
                .map { it.deepCopy().apply { this["type"] = "RTRN"; this["srcOfficeID"] = src.i("id"); this["loadingAt"] = ""; this["deliveredAt"] = null } })
        st.db.a("orders").add(order)
        val t = reserve(user, order, obj.s("carNumber"))
        t["status"] = "started"; t["startedAt"] = now()
        applyBoxes(t, listOf(json("id" to box.s("id"), "loadingAt" to now())), src.i("id"))
        t
    }
    on("GET tasks/{taskID}/ms-boxes") { myTask().goods().a("boxes") }
    on("POST tasks/load-mode") { user.j["superLoad"] = query["isSuperLoad"] == "true"; null }
    on("POST tasks/{taskID}/super-box-count") { myTask()["superBoxCount"] = this["count"].toInt(); null }
    on("GET tasks/{taskID}/super-box") { myTask().let { json("boxes" to user.j.o("order").a("boxes"), "dstOffices" to it.goods().a("dstOffices")) } }
    on("GET tasks/{taskID}/super-ms-box") { myTask().goods().let { json("boxes" to it.a("boxes"), "dstOffices" to it.a("dstOffices")) } }
    on("GET tasks/{taskID}/ttn") {
        val t = myTask()
        ("ТТН по заданию ${t.i("id")}, маршрут ${t.s("route")}\n" + t.goods().a("boxes").objs().joinToString("\n") { "${it.s("id")} → ${it.s("dstOfficeID")}" }).toByteArray()
    }
    on("POST tasks/statuses-not-sync") { user.j.a("reports").add(body); null }
    on("POST clients/auto-call") {
        val box = myTask().goods().a("boxes").objs().firstOrNull { it.o("user").s("userWBID") == obj.s("buyerWBID") }
            ?: throw Fail(404, "CLIENT_NOT_FOUND", "Клиент не найден")
        box.o("user")["callStatus"] = "AUTO_CALL"
        null
    }
    on("POST offices/door-lock") {
        val lock = office(obj.i("officeID")).o("lock")
        json("available" to lock.b("available"), "isOpen" to lock.b("isOpen"), "code" to lock.s("code"), "version" to lock.s("version"), "wifi" to lock.get("wifi"))
    }
    on("GET door/{officeID}/open") {
        val lock = office(this["officeID"].toLong()).o("lock")
        if (!lock.b("available")) throw Fail(403, "LOCK_NOT_AVAILABLE", "Замок недоступен")
        lock["isOpen"] = !lock.b("isOpen")
        "OK".toByteArray()
    }
    on("POST offices/{officeID}/door-lock/log") { office(this["officeID"].toLong()).a("lockLog").add(body); null }
}

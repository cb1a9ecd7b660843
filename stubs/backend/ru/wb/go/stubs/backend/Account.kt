package ru.wb.go.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/** Billing, bank accounts, a park's drivers, cars, chat, self-park, personal routes and the device's reports. */
fun Routes.accountRoutes() {
    on("POST billing") {
        val a = user.j
        val offset = obj.i("offset").toInt()
        val limit = obj.i("limit").takeIf { it > 0 }?.toInt() ?: 20
        val all = a.a("transactions").objs().sortedByDescending { it.i("createdAt") }
        val page = if (obj.b("showTransactions")) all.drop(offset).take(limit) else null
        json("data" to json("id" to user.wbID, "balance" to a.i("balance"), "convertedBalance" to null,
            "wbCheckOut" to a.b("wbCheckOut"), "transactions" to page), "offset" to offset + (page?.size ?: 0))
    }
    on("POST billing/payout") {
        val a = user.j
        val value = obj.i("value")
        val id = obj.s("id") ?: UUID.randomUUID().toString()
        if (a.a("transactions").find("uuid", id) != null) throw Fail(400, "PAYOUT_EXISTS", "Эта выплата уже отправлена")
        if (value <= 0) throw Fail(400, "WRONG_AMOUNT", "Сумма должна быть больше нуля")
        if (value > a.i("balance")) throw Fail(400, "INSUFFICIENT_FUNDS", "Сумма больше доступного баланса")
        val account = obj.o("payment").s("account")?.takeIf { a.a("bankAccounts").find("account", it) != null }
            ?: throw Fail(400, "ACCOUNT_NOT_FOUND", "Счёт для выплаты не найден")
        a["balance"] = a.i("balance") - value
        a.a("transactions").add(json("statusDescription" to "В обработке", "status" to 0, "statusOK" to null, "uuid" to id,
            "value" to -value, "convertedValue" to obj.get("convertedValue"), "createdAt" to System.currentTimeMillis() / 1000,
            "reason" to "Вывод средств", "comment" to account, "needCheckOut" to (a.s("company") == "SE")))
        null
    }
    on("POST billing/check") {
        val t = user.j.a("transactions").find("uuid", obj.s("id") ?: "") ?: throw Fail(404, "TRANSACTION_NOT_FOUND", "Операция не найдена")
        t["needCheckOut"] = false
        t["comment"] = obj.s("checkNumLink")
        null
    }
    on("GET banks/{bic}") { st.db.o("banks").getAsJsonObject(this["bic"]) ?: throw Fail(404, "BANK_NOT_FOUND", "Банк с таким БИК не найден") }
    on("GET bank-accounts") { json("inn" to (user.j.s("inn") ?: ""), "data" to user.j.a("bankAccounts")) }
    on("PUT bank-accounts") {
        for (acc in body.asJsonArray.objs()) {
            val bank = st.db.o("banks").getAsJsonObject(acc.s("bic") ?: "") ?: throw Fail(400, "BANK_NOT_FOUND", "Банк с БИК ${acc.s("bic")} не найден")
            if (acc.s("account")?.length != 20) throw Fail(400, "WRONG_ACCOUNT", "Номер счёта должен состоять из 20 цифр")
            acc["correspondentAccount"] = bank.s("correspondentAccount")
        }
        user.j.add("bankAccounts", body)
        null
    }

    fun Call.driver() = st.accountByWbID(obj.s("wbID") ?: "")?.takeIf { it.j.i("masterID").toString() == user.wbID }
        ?: throw Fail(404, "DRIVER_NOT_FOUND", "Водитель не найден")
    on("GET drivers") {
        st.accounts.entrySet().filter { it.value.asJsonObject.i("masterID").toString() == user.wbID }.map { (phone, d) ->
            d as JsonObject
            json("wbID" to d.s("wbID"), "name" to d.s("name"), "phone" to phone, "registeredAt" to (d.s("registeredAt") ?: ""),
                "taskStatus" to d.getAsJsonObject("task")?.s("status"))
        }
    }
    on("POST drivers/tasks") { driver().j.a("history") }
    on("POST drivers/flow-of-funds") {
        driver().j.a("transactions").objs().map {
            json("dt" to java.time.Instant.ofEpochSecond(it.i("createdAt")).toString(), "value" to it.i("value"), "comment" to it.s("reason"))
        }
    }

    on("GET cars") { user.j.a("cars").let { json("data" to it, "count" to it.size()) } }
    on("POST cars") {
        val cars = body.asJsonArray
        if (cars.objs().any { it.s("number").isNullOrBlank() }) throw Fail(400, "WRONG_CAR_NUMBER", "Укажите номер автомобиля")
        user.j.add("cars", cars)
        json()
    }

    on("GET chat/messages") {
        val from = query["lastMessageIndex"]?.toIntOrNull() ?: 0
        user.j.a("chat").objs().filter { from <= 0 || it.i("message_id") >= from }
    }
    on("POST chat/messages") {
        val text = obj.s("msg_text")?.takeIf { it.isNotBlank() } ?: throw Fail(400, "EMPTY_MESSAGE", "Пустое сообщение")
        json("message_id" to chat(user, text, null).toString())
    }
    on("POST chat/files") {
        val (name, bytes) = parts().firstOrNull() ?: throw Fail(400, "NO_FILE", "Файл не приложен")
        val id = st.nextId()
        st.files[id] = bytes
        val url = "http://127.0.0.1:${Backend.PORT}/files/$id/$name"
        val type = if (name.substringAfterLast('.').lowercase() in setOf("jpg", "jpeg", "png", "webp")) "image" else "file"
        chat(user, "", if (type == "image") "image_url" to url else "file_url" to url)
        json("date" to now(), "name" to name, "size" to bytes.size, "type" to type, "url" to url)
    }
    on("GET files/{id}/{name}") { st.files[this["id"].toLong()] ?: throw Fail(404, "NOT_FOUND", "Файл не найден") }

    on("GET shift/my") { json("parkShift" to selfPark()) }
    on("POST shift/statuses-started") { step("ASSIGNED", "START") }
    on("POST shift/statuses-medical-pass") { step("START", "MEDICAL_PASS") }
    on("POST shift/statuses-car-check") {
        val car = obj.s("carNumber")
        if (car.isNullOrBlank() || obj.i("mileage") <= 0) throw Fail(400, "WRONG_CAR", "Укажите номер и пробег")
        val p = selfPark()
        if (p.o("car").s("carNumber")?.let { it != car } == true) throw Fail(400, "WRONG_CAR", "Это не назначенный автомобиль")
        p.o("car")["mileage"] = obj.i("mileage")
        step("MEDICAL_PASS", "CAR_CHECK")
    }
    on("POST shift/statuses-on-gate") { step("CAR_CHECK", "ON_GATE") }

    on("GET routes/my") {
        val r = user.j.o("routes")
        val all = st.db.a("routes")
        fun pick(ids: JsonArray) = ids.map { id -> all.find("rid", id.asLong) }.filterNotNull()
        json("assigned" to pick(r.a("assigned")),
            "favorites" to r.a("favorites").objs().mapNotNull { f -> all.find("rid", f.i("rid"))?.deepCopy()?.apply { this["type"] = f.s("tType") } },
            "queue" to r.get("queue")?.takeIf { !it.isJsonNull }?.let { all.find("rid", it.asLong) })
    }
    on("POST routes/favorites/update") {
        val ids = body.asJsonArray.objs().map { it.i("rid") }
        ids.firstOrNull { st.db.a("routes").find("rid", it) == null }?.let { throw Fail(404, "ROUTE_NOT_FOUND", "Маршрут $it не найден") }
        user.j.o("routes").add("favorites", body)
        null
    }

    on("POST firebase/token") { user.j["firebaseToken"] = obj.s("token"); null }
    on("POST location") { user.j["lastSeen"] = now(); user.j["coordinates"] = headers["X-coordinates"]?.firstOrNull(); null }
    on("POST location/data") { user.j["lastSeen"] = now(); user.j.add("position", body); null }
    on("POST audit/car/photos") { if (parts().isEmpty()) throw Fail(400, "NO_FILE", "Нет фотографий"); user.j["carAuditNeeded"] = false; null }
    on("POST audit/offices/{officeID}/photos") {
        if (parts().isEmpty()) throw Fail(400, "NO_FILE", "Нет фотографий")
        user.j.a("auditedOffices").add(this["officeID"].toInt()); null
    }
}

/** The account's self-park shift; a courier outside the park has none. */
private fun Call.selfPark() = user.j.getAsJsonObject("selfPark") ?: throw Fail(404, "NO_SHIFT", "Смена не назначена")

/** Moves the self-park shift one step on; out of order is refused. */
private fun Call.step(from: String, to: String): Any? {
    val p = selfPark()
    if (p.s("status") != from) throw Fail(400, "WRONG_STATUS", "Сейчас этот шаг недоступен")
    p["status"] = to
    return null
}

private fun chat(a: Account, text: String, attachment: Pair<String, String>?): Long {
    val id = (a.j.a("chat").objs().maxOfOrNull { it.i("message_id") } ?: 0) + 1
    a.j.a("chat").add(json("audio_url" to "", "dt" to utc(), "employee_first_name" to "", "employee_id" to 0,
        "file_url" to null, "image_url" to null, "is_inside" to false, "message_id" to id, "messenger" to "app",
        "msg_text" to text, "user_name" to a.j.s("name")).apply { attachment?.let { this[it.first] = it.second } })
    return id
}

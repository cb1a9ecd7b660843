package ru.wb.go.stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset

/** KBT shifts (week schedule, the day's shift, its task and boxes) and hyperlocal delivery. */
fun Routes.featureRoutes() {
    on("GET kbt-shifts/week") {
        val week = week(user)
        (0L..6).map { today().plusDays(it).toString() }.map { date ->
            val d = week.getAsJsonObject(date) ?: json("officeID" to 0, "status" to "FREE_DAY")
            val o = st.db.a("offices").find("id", d.i("officeID"))
            json("officeID" to d.i("officeID"), "name" to (o?.s("name") ?: ""), "address" to (o?.s("fullAddress") ?: ""), "date" to date,
                "status" to d.s("status"), "longitude" to o?.get("long"), "latitude" to o?.get("lat"),
                "cntBox" to shiftOrders(d.i("officeID")).sumOf { it.a("goods").size() })
        }
    }
    on("POST kbt-shifts/week") {
        val week = week(user)
        for (r in body.asJsonArray.objs()) {
            val date = r.s("date")?.take(10) ?: throw Fail(400, "WRONG_DATE", "Нет даты")
            if (date !in (0L..6).map { today().plusDays(it).toString() }) throw Fail(400, "WRONG_DATE", "Планировать можно только ближайшую неделю")
            val day = week.getAsJsonObject(date)
            if (day != null && day.s("status") !in setOf("FREE_DAY", "SELECTED_DAY")) throw Fail(400, "DAY_LOCKED", "На этот день уже назначен маршрут")
            if (r.s("status") == "SELECTED_DAY") office(r.i("officeID"))
            week.add(date, json("officeID" to r.i("officeID"), "status" to r.s("status")))
        }
        null
    }
    on("GET kbt-shifts/state") { shiftView(shift()) }
    on("POST kbt-shifts/confirm") {
        val s = shift()
        if (s.s("status") != "ASSIGNED") throw Fail(400, "WRONG_STATUS", "Смену нельзя подтвердить")
        val car = body.asJsonArray.objs().firstOrNull()?.s("number")
        if (car.isNullOrBlank()) throw Fail(400, "CAR_NUMBER_IS_EMPTY", "Укажите номер автомобиля")
        user.j.add("cars", body)
        s["status"] = "CONFIRMED"
        json()
    }
    on("POST kbt-shifts/reserve") {
        val s = shift()
        if (s.s("status") != "CONFIRMED") throw Fail(400, "WRONG_STATUS", "Смена не подтверждена")
        val o = shiftOrders(obj.i("srcOfficeID")).firstOrNull() ?: throw Fail(400, "RESERVE_EXPIRES", "На складе нет задания смены")
        s["status"] = "ON_ROUTE"
        reserve(user, o, user.j.a("cars").objs().firstOrNull()?.s("number"))
    }
    on("GET tasks/{taskID}/boxes/my") {
        val g = myTask().goods()
        json("kbt" to g.a("boxes"), "freekbt" to g.a("freeBoxes"), "refund" to g.a("refundKBT"), "kbtClientCodes" to g.get("kbtClientCodes"))
    }

    on("GET hyperlocal/mobile/get-current-task") {
        user.j.getAsJsonObject("hyperlocal") ?: throw Fail(404, "TASK_NOT_FOUND", "Нет текущего задания")
    }
    on("GET schedule") { user.j.o("schedule") }
}

fun today(): LocalDate = LocalDate.now(ZoneOffset.ofHours(3))

/** The week plan by date; the seed keys days as "+N" from today. */
private fun week(a: Account): JsonObject {
    val w = a.j.o("week")
    w.entrySet().filter { it.key.startsWith("+") }.toList().forEach { (k, v) ->
        w.remove(k); w.add(today().plusDays(k.drop(1).toLong()).toString(), v)
    }
    return w
}

private fun Call.shift() = user.j.getAsJsonObject("shift") ?: throw Fail(400, "NO_SHIFT", "На сегодня смена не назначена")

/** The shift's orders (kept out of the free lists) waiting at an office. */
fun Call.shiftOrders(office: Long) = st.db.a("orders").objs().filter { it.b("byShift") && it.i("srcOfficeID") == office }

/** The shift starts today at 21:00 Moscow time. */
fun Call.shiftView(s: JsonObject) = json("status" to s.s("status"), "shiftDate" to "${today()}T21:00:00+03:00", "wh" to s.a("offices").map { id ->
    val o = office(id.asLong)
    json("officeID" to id.asLong, "name" to o.s("name"), "fullAddress" to o.s("fullAddress"), "long" to o.get("long"), "lat" to o.get("lat"),
        "boxCnt" to shiftOrders(id.asLong).sumOf { it.a("goods").size() }, "routes" to shiftOrders(id.asLong).mapNotNull { it.s("route") },
        "contacts" to o.get("contacts"))
})

package ru.wb.go.stubs.backend

import com.google.gson.JsonObject

/** Sign-in by SMS code, registration and its documents, tokens, a park owner's drivers, account deletion. */
fun Routes.authRoutes() {
    on("POST auth/mobile/{phone}/send") { st.codeRequest(this["phone"], obj.s("captchaCode")) }
    on("POST auth/{phone}/signup/password") { st.codeRequest(this["phone"], obj.s("captchaCode")) }
    on("POST recruit-auth/{phone}/password") { st.codeRequest(this["phone"], obj.s("captchaCode")) }
    // The universal form's confirmation screen takes a code of four digits.
    on("GET recruit-auth/{phone}/password") { st.sendSms(this["phone"], 4).let { json("remainingAttempts" to it.attempts, "mw" to 4) } }
    on("GET couriers-auth/{phone}/password") {
        st.account(this["phone"]) ?: throw Fail(400, "PHONE_IS_UNEXPECTED", "Курьер с таким номером не найден")
        st.sendSms(this["phone"]).let { json("remainingAttempts" to it.attempts, "mw" to 6) }
    }
    on("POST auth/mobile/check") {
        val phone = obj.s("phone") ?: throw Fail(400, "PHONE_IS_UNEXPECTED", "Нет номера телефона")
        st.checkSms(phone, obj.s("code"))
        st.tokens(st.register(phone))
    }
    on("POST auth/refresh") { st.refresh(obj.s("refreshToken")) }
    on("GET mobile/patrol/{phone}") {
        if (!user.has("PATROL")) throw Fail(403, "ACCESS_DENIED", "Нет прав патруля")
        st.tokens(st.account(this["phone"])?.takeIf { it.has("COURIER") } ?: throw Fail(404, "PHONE_IS_UNEXPECTED", "Курьер не найден"))
    }

    on("GET auth/partner") { registrationState(user) }
    // Sign-up through a bank: the bank's client (seed's bankClients, by the token the bank issued;
    // Alfa's web sign-in gives a code, exchanged here as at the bank's /oidc/token) registers with
    // the data the bank holds, to be checked and completed on the registration form.
    on("POST auth/partner") {
        val token = obj.s("access-token").orEmpty().let { if (this["name"] == "alfa") st.db.o("oauthCodes").remove(it)?.asString.orEmpty() else it }
        val client = st.db.o("bankClients").getAsJsonObject(token) ?: throw Fail(400, "PARTNER_TOKEN_INVALID", "Банк не подтвердил данные")
        val a = st.register(client.s("phone")!!)
        a.j["partner"] = this["name"]
        a.j.add("docs", client.deepCopy().also { it["courierType"] = "SE" })
        a.j["correction"] = "Проверьте данные из банка и дополните анкету"
        a.setResources("NEED_CORRECT_COURIER_DOCUMENTS")
        registrationState(a)
    }
    // The applicant's own data, confirmed by the code of the registration SMS.
    on("POST auth/self") { signUp(false) }
    on("POST auth/company") { signUp(true) }
    on("POST auth/documents") {
        val a = user
        if (obj.size() == 1 && obj.has("courierType")) {
            a.j["courierType"] = obj.s("courierType")
            a.j.o("docs")["courierType"] = obj.s("courierType")
            json("jwt" to st.tokens(a))
        } else submitted(a, obj)
    }
    on("POST auth/company/documents") { submitted(user, obj.also { it["courierType"] = "CO" }) }
    on("POST auth/company/info") {
        st.db.o("companies").getAsJsonObject(obj.s("inn") ?: "") ?: throw Fail(404, "COMPANY_NOT_FOUND", "Организация с таким ИНН не найдена")
    }

    // A park owner adds a driver who confirms with the code sent to the driver's phone.
    on("POST recruit-auth") {
        val owner = user
        if (!owner.has("COURIER_MASTER") && !owner.has("OOO")) throw Fail(403, "ACCESS_DENIED", "Добавлять водителей может только владелец парка")
        val phone = obj.s("phone") ?: throw Fail(400, "PHONE_IS_UNEXPECTED", "Нет номера телефона")
        if (st.account(phone)?.let { it.j.has("masterID") || it.has("COURIER") } == true) throw Fail(400, "DRIVER_EXISTS", "Этот номер уже зарегистрирован")
        st.checkSms(phone, obj.s("code") ?: obj.s("password"))
        val d = st.register(phone)
        d.j["name"] = listOfNotNull(obj.s("surName"), obj.s("firstName"), obj.s("middleName")).joinToString(" ")
        d.j["masterID"] = owner.wbID.toLong()
        d.j["registeredAt"] = now()
        d.setResources("COURIER", "OOO_DRIVER")
        d.j.add("ext", gson.toJsonTree(listOf("COURIER_RECRUIT") + owner.ext.strs().filter { it.endsWith("_COURIER") }))
        json("remainingAttempts" to 3, "mw" to 6)
    }
    on("GET recruit-auth/{id}/delete") {
        val d = st.accountByWbID(this["id"])?.takeIf { it.j.i("masterID").toString() == user.wbID }
            ?: throw Fail(404, "DRIVER_NOT_FOUND", "Водитель не найден")
        d.j.remove("masterID")
        d.setResources("NEED_SEND_COURIER_DOCUMENTS")
        json("remainingAttempts" to 0, "mw" to 6)
    }

    on("POST invite") { user.j.a("invites").addAll(body.asJsonArray); null }
    on("GET statistics") { json("smsSent" to user.j.a("invites").size().toString()) }
    on("GET me/account/delete") { user.flag("ACCOUNT_DELETION_BLOCK", true); null }
    on("GET me/account/delete/cancel") { user.flag("ACCOUNT_DELETION_BLOCK", false); null }

    // The bank's OAuth token endpoint: only codes the seed lists are accepted, once.
    on("POST oidc/token") {
        val grant = st.db.o("oauthCodes").remove(obj.s("code") ?: "")
            ?: throw Fail(400, "invalid_grant", "Код авторизации не действителен")
        json("access_token" to grant.asString, "refresh_token" to null, "token_type" to "Bearer", "expires_in" to 3600, "id_token" to null)
    }
}

/** Registration status: documents to correct come back as the 400 NEED_CORRECT_DATA reply, else fresh tokens. */
fun Call.registrationState(a: Account): JsonObject {
    if (a.has("NEED_CORRECT_COURIER_DOCUMENTS")) {
        val docs = a.j.o("docs")
        val ooo = docs.s("courierType") == "CO"
        throw Fail(400, "NEED_CORRECT_DATA", a.j.s("correction") ?: "Исправьте данные", null, mapOf(
            "jwt" to st.tokens(a), (if (ooo) "docsOOO" else "docs") to a.j.o("corrections"), "docsUniversal" to docs
        ))
    }
    return json("jwt" to st.tokens(a))
}

private fun Call.signUp(ooo: Boolean): JsonObject {
    val phone = obj.s("phone") ?: throw Fail(400, "PHONE_IS_UNEXPECTED", "Нет номера телефона")
    st.checkSms(phone, obj.s("code"))
    val a = st.register(phone)
    if (ooo) obj["courierType"] = "CO"
    return submitted(a, obj)
}

/** Stores submitted documents: a malformed INN sends them back for correction, else they await approval. */
private fun Call.submitted(a: Account, docs: JsonObject): JsonObject {
    docs.remove("code"); docs.remove("sticker"); docs.remove("token")
    docs["phone"] = a.phone
    a.j.add("docs", docs)
    val type = docs.s("courierType") ?: a.j.s("courierType") ?: "SE"
    a.j["company"] = if (type == "CO") "OOO" else type
    listOfNotNull(docs.s("surName"), docs.s("firstName"), docs.s("middleName")).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { docs.s("name") }
        ?.let { a.j["name"] = it }
    val inn = docs.s("inn")
    if (inn != null && (inn.length !in setOf(10, 12) || !inn.all { it.isDigit() })) {
        a.setResources("NEED_CORRECT_COURIER_DOCUMENTS")
        a.j["corrections"] = json("inn" to "ИНН должен состоять из 10 или 12 цифр")
        a.j["correction"] = "Проверьте ИНН"
        return registrationState(a)
    }
    a.j.remove("corrections")
    a.setResources("NEED_APPROVE_COURIER_DOCUMENTS")
    return json("jwt" to st.tokens(a))
}

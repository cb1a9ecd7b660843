package ru.wb.go.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

val gson = GsonBuilder().serializeNulls().create()

/** JSON helpers over Gson's tree: the state is kept as the seed's objects, changed in place. */
fun JsonObject.o(key: String): JsonObject = getAsJsonObject(key) ?: JsonObject().also { add(key, it) }
fun JsonObject.a(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray().also { add(key, it) }
fun JsonObject.s(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.i(key: String): Long = get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0
fun JsonObject.b(key: String): Boolean = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
operator fun JsonObject.set(key: String, value: Any?) = add(key, gson.toJsonTree(value))
fun JsonArray.objs(): List<JsonObject> = map { it.asJsonObject }
fun JsonArray.strs(): List<String> = map { it.asString }
fun JsonArray.find(key: String, value: Any): JsonObject? = objs().firstOrNull { it.get(key)?.asString == value.toString() }
fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> this[k] = v } }
private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
fun now(): String = OffsetDateTime.now(ZoneOffset.ofHours(3)).format(stamp)
fun utc(): String = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))

/** A courier (or park owner, or applicant): the seed's record under its phone. */
class Account(val phone: String, val j: JsonObject) {
    val resources get() = j.a("resources")
    val ext get() = j.a("ext")
    val wbID get() = j.s("wbID")!!
    fun has(flag: String) = (resources.strs() + ext.strs()).contains(flag)
    fun setResources(vararg flags: String) = j.add("resources", gson.toJsonTree(flags))
    fun flag(flag: String, on: Boolean) {
        ext.remove(gson.toJsonTree(flag))
        if (on) ext.add(flag)
    }
}

class Sms(val code: String, val sticker: String, val until: Long, var attempts: Int)

class State(val db: JsonObject) {
    private val access = mutableMapOf<String, Pair<String, Long>>()
    private val refresh = mutableMapOf<String, String>()
    private val sms = mutableMapOf<String, Sms>()
    private val pictures = mutableMapOf<String, String>()
    /** Seconds a code stays valid, which is also how long the app waits before it may ask again. */
    var smsTtl = 60
    val files = mutableMapOf<Long, ByteArray>()
    private val key = SecretKeySpec((db.s("jwtKey") ?: "local").toByteArray(), "HmacSHA256")
    private val smsLog = File(System.getProperty("backend.sms.log", "target/backend-sms.log"))
    private var seq = 1_000_000L

    fun nextId(): Long = seq++
    val accounts get() = db.o("accounts")
    fun account(phone: String): Account? = accounts.getAsJsonObject(phone)?.let { Account(phone, it) }
    fun accountByWbID(wbID: String): Account? =
        accounts.entrySet().firstOrNull { it.value.asJsonObject.s("wbID") == wbID }?.let { Account(it.key, it.value.asJsonObject) }

    /** An unknown number signs up as a new applicant who has yet to send documents. */
    fun register(phone: String): Account = account(phone) ?: run {
        accounts.add(phone, json("name" to "", "wbID" to nextId().toString(), "resources" to listOf("NEED_SEND_COURIER_DOCUMENTS")))
        account(phone)!!
    }

    fun byAccess(header: String?): Account {
        val (phone, until) = access[header?.removePrefix("Bearer ")] ?: throw Fail(401, "UNAUTHORIZED", "Токен не действителен")
        if (until < System.currentTimeMillis()) throw Fail(401, "TOKEN_EXPIRED", "Срок действия токена истёк")
        return account(phone) ?: throw Fail(401, "UNAUTHORIZED", "Учётная запись удалена")
    }

    /** Access (a JWT whose claims come from the account's state) and refresh tokens, as the auth replies carry them. */
    fun tokens(a: Account): JsonObject {
        val ttl = 3600
        val claims = json(
            "sub" to a.j.s("name"), "exp" to System.currentTimeMillis() / 1000 + ttl,
            "extra" to json(
                "employeeID" to a.j.i("employeeID"), "phone" to a.phone, "wbID" to a.wbID, "masterID" to a.j.i("masterID"),
                "company" to (a.j.s("company") ?: ""), "companyID" to a.j.i("companyID"),
                "resources" to a.resources, "ext" to a.ext
            )
        )
        val enc = Base64.getUrlEncoder().withoutPadding()
        val unsigned = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            enc.encodeToString(claims.toString().toByteArray())
        val jwt = unsigned + "." + enc.encodeToString(Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(unsigned.toByteArray()))
        val rt = UUID.randomUUID().toString()
        access[jwt] = a.phone to System.currentTimeMillis() + ttl * 1000L
        refresh[rt] = a.phone
        return json("access_token" to jwt, "expires_in" to ttl, "refresh_token" to rt)
    }

    fun refresh(token: String?): JsonObject {
        val phone = refresh.remove(token) ?: throw Fail(401, "REFRESH_TOKEN_INVALID", "Токен обновления не действителен")
        return tokens(account(phone) ?: throw Fail(401, "REFRESH_TOKEN_INVALID", "Учётная запись удалена"))
    }

    /** Issues a code for [phone], printed and logged as the SMS it stands for; a live code is not replaced. */
    fun sendSms(phone: String, digits: Int = 6): Sms {
        if (phone.length < 10 || !phone.all { it.isDigit() }) throw Fail(400, "PHONE_IS_UNEXPECTED", "Неверный номер телефона")
        sms[phone]?.let { val left = (it.until - System.currentTimeMillis()) / 1000; if (left > 0) throw Fail(400, "CODE_SENT", "Код уже отправлен", mapOf("ttl" to left)) }
        val s = Sms(Random.nextInt(0, 1_000_000).toString().padStart(6, '0').take(digits), UUID.randomUUID().toString(), System.currentTimeMillis() + smsTtl * 1000L, 3)
        sms[phone] = s
        log("SMS $phone: ${s.code}")
        return s
    }

    private fun log(line: String) {
        println(line)
        smsLog.parentFile?.mkdirs()
        smsLog.appendText(line + "\n")
    }

    /**
     * Answers a request for a code. A number the seed marks "captcha" must first read a picture:
     * unless [answer] is the text of the last one, it gets a fresh picture (logged as
     * `CAPTCHA <phone>: <text>`, as the SMS are) instead of a code.
     */
    fun codeRequest(phone: String, answer: String?): JsonObject {
        if (account(phone)?.j?.b("captcha") == true && (answer == null || pictures.remove(phone) != answer)) {
            val text = Random.nextInt(0, 10_000).toString().padStart(4, '0')
            pictures[phone] = text
            log("CAPTCHA $phone: $text")
            return json("remainingAttempts" to 3, "authMethod" to "captcha", "captcha" to picture(text), "sticker" to null, "mw" to 6, "ttl" to smsTtl)
        }
        return captcha(sendSms(phone))
    }

    /** [text]'s digits drawn as seven-segment figures in a PNG, Base64-encoded. */
    private fun picture(text: String): String {
        val segments = listOf(0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F)
        val image = BufferedImage(30 * text.length + 10, 50, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        g.color = Color.BLACK
        text.forEachIndexed { i, c ->
            val x = 10 + 30 * i
            // Segments a..g: top, upper right, lower right, bottom, lower left, upper left, middle.
            listOf(x to 5, x + 16 to 5, x + 16 to 25, x to 41, x to 25, x to 5, x to 23).forEachIndexed { n, (sx, sy) ->
                val across = n == 0 || n == 3 || n == 6
                if (segments[c - '0'] shr n and 1 == 1) g.fillRect(sx, sy, if (across) 20 else 4, if (across) 4 else 20)
            }
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }
        return Base64.getEncoder().encodeToString(png.toByteArray())
    }

    /** Checks and spends the code sent to [phone]. */
    fun checkSms(phone: String, code: String?) {
        val s = sms[phone] ?: throw Fail(400, "CODE_IS_UNEXPECTED", "Код не запрашивался")
        if (s.code != code) {
            if (--s.attempts <= 0) { sms.remove(phone); throw Fail(400, "CODE_SENT_EXCEEDED_ATTEMPTS", "Превышено число попыток, запросите код снова") }
            throw Fail(400, "CODE_IS_UNEXPECTED", "Неверный код")
        }
        sms.remove(phone)
    }

    fun captcha(s: Sms) = json("remainingAttempts" to s.attempts, "authMethod" to "sms", "captcha" to null, "sticker" to s.sticker, "mw" to 6, "ttl" to smsTtl)

    companion object {
        /** The seed is read from stubs/backend/seed.json under the working directory (the project directory). */
        fun load() = State(JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject)
    }
}

/*
 * Reads and writes the courier's values through SharedWorker, one key per value, with every key
 * named in the companion. The registration error, token user, FCM token, payment guid and phone
 * are read with an empty default and returned as null when empty, so saving an empty string reads
 * back as null. clearAll walks ALL_KEYS, so a new key must be listed there for clearAll to remove
 * it.
 */
package ru.wb.go.core.utils.managers.user

import java.util.Date
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.utils.CarInfo
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.utils.formatter.PhoneUtilsUniversal

/**
 * Per-user values kept in [SharedWorker]. Objects (sticker, car) are stored as JSON, the Firebase
 * token date as epoch millis. [clearAll] removes every key written here except the FCM token, which belongs to the device.
 */
class UserManagerImpl(
    private val worker: SharedWorker,
) : UserManager {

    /**
     * Returns an empty string, not null, when no delivery type has been saved.
     */
    override fun getDeliveryType(): String = worker.load(DELIVERY_TYPE, "")

    override fun saveDeliveryType(type: String) = worker.save(DELIVERY_TYPE, type)

    override fun saveSticker(result: CaptchaResponse) = worker.save(STICKER, result)

    override fun getSticker(): CaptchaResponse? = worker.load(STICKER, CaptchaResponse::class.java)

    override fun saveCarNumber(number: CarInfo) {
        // Written with saveMediate, while every other value here is written with save.
        worker.saveMediate(CAR_INFO, number)
    }

    /** With nothing saved, the car is empty: no number, no mark, volume 0. */
    override fun carInfo(): CarInfo =
        worker.load(CAR_INFO, CarInfo::class.java) ?: CarInfo("", "", 0)

    /**
     * Reads false until setCarInfoWasChangedFlag stores true.
     */
    override fun getCarInfoWasChangedFlag(): Boolean = worker.load(CAR_INFO_CHANGED, false)

    override fun setCarInfoWasChangedFlag(needSave: Boolean) =
        worker.save(CAR_INFO_CHANGED, needSave)

    /** Null is stored as 0, which [getAverageDeliveryTime] also returns when nothing is saved. */
    override fun saveAverageDeliveryTime(time: Long?) =
        worker.save(AVERAGE_DELIVERY_TIME, time ?: 0L)

    override fun getAverageDeliveryTime(): Long = worker.load(AVERAGE_DELIVERY_TIME, 0L)

    override fun saveRegistrationErrorMessage(errMessage: String) =
        worker.save(REGISTRATION_ERROR, errMessage)

    override fun getRegistrationErrorMessage(): String? =
        worker.load(REGISTRATION_ERROR, "").ifEmpty { null }

    /**
     * Zero, which is the default when nothing is saved, and any negative value both read as no
     * date; any other value in millis becomes a Date.
     */
    override fun loadFirebaseTokenDate(): Date? =
        worker.load(FIREBASE_TOKEN_DATE, 0L).takeIf { it > 0L }?.let { Date(it) }

    /**
     * Stores the current wall-clock time in millis, not a value from the caller.
     */
    override fun saveFirebaseTokenDate() =
        worker.save(FIREBASE_TOKEN_DATE, System.currentTimeMillis())

    override fun saveWbUserForFirebaseToken(wbUserID: String) =
        worker.save(FIREBASE_TOKEN_USER, wbUserID)

    override fun getWbUserForFirebaseToken(): String? =
        worker.load(FIREBASE_TOKEN_USER, "").ifEmpty { null }

    override fun saveFCMToken(token: String) = worker.save(FCM_TOKEN, token)

    override fun getFCMToken(): String? = worker.load(FCM_TOKEN, "").ifEmpty { null }

    override fun clearAll() {
        ALL_KEYS.forEach { worker.delete(it) }
    }

    override fun savePaymentGuid(number: String) = worker.save(PAYMENT_GUID, number)

    override fun getPaymentGuid(): String? = worker.load(PAYMENT_GUID, "").ifEmpty { null }

    override fun clearPaymentGuid() = worker.delete(PAYMENT_GUID)

    /** The stored phone as saved, or formatted for display with a country code when [isPretty]. */
    override fun getPhone(isPretty: Boolean): String? {
        // ifEmpty returns null from getPhone itself, so an empty or unsaved phone is never
        // formatted.
        val phone = worker.load(PHONE, "").ifEmpty { return null }
        return if (isPretty) PhoneUtilsUniversal.phoneFormat(phone) else phone
    }

    /** Compares digits only, so "+7 (999) 123-45-67" matches a saved "79991234567". */
    override fun isPhoneChanged(phone: String): Boolean =
        phone.filter(Char::isDigit) != worker.load(PHONE, "").filter(Char::isDigit)

    /**
     * Saved as given; getPhone formats on read and isPhoneChanged compares digits only, so the
     * saved format does not matter.
     */
    override fun savePhone(phone: String) = worker.save(PHONE, phone)

    internal companion object {
        const val DELIVERY_TYPE = "USER_DELIVERY_TYPE"
        const val STICKER = "USER_STICKER"
        const val CAR_INFO = "USER_CAR_INFO"
        const val CAR_INFO_CHANGED = "USER_CAR_INFO_CHANGED"
        const val AVERAGE_DELIVERY_TIME = "USER_AVERAGE_DELIVERY_TIME"
        const val REGISTRATION_ERROR = "USER_REGISTRATION_ERROR"
        const val FIREBASE_TOKEN_DATE = "USER_FIREBASE_TOKEN_DATE"
        const val FIREBASE_TOKEN_USER = "USER_FIREBASE_TOKEN_USER"
        const val FCM_TOKEN = "USER_FCM_TOKEN"
        const val PAYMENT_GUID = "USER_PAYMENT_GUID"
        const val PHONE = "USER_PHONE"

        // The keys removed by clearAll; PAYMENT_GUID can also be removed on its own by
        // clearPaymentGuid.
        val ALL_KEYS = listOf(
            DELIVERY_TYPE, STICKER, CAR_INFO, CAR_INFO_CHANGED, AVERAGE_DELIVERY_TIME,
            REGISTRATION_ERROR, FIREBASE_TOKEN_DATE, FIREBASE_TOKEN_USER, PAYMENT_GUID, PHONE,
        )
    }
}

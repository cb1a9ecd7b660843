package ru.wb.go.core.domain.utils.sharedworker

import java.util.Date

import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.utils.CarInfo

/**
 * Per-user storage. saveAverageDeliveryTime accepts null, but getAverageDeliveryTime returns a
 * non-null Long, so an implementation must supply a default.
 */
interface UserManager {

    /** Delivery type */
    fun getDeliveryType(): String

    /** Save Delivery Type */
    fun saveDeliveryType(type: String)

    /** Save sticker result */
    fun saveSticker(result: CaptchaResponse)

    /** Get last saved sticker result */
    fun getSticker(): CaptchaResponse?

    /** Save car info */
    fun saveCarNumber(number: CarInfo)

    /** Get car info */
    fun carInfo(): CarInfo

    /** Check the car info was changed or not */
    fun getCarInfoWasChangedFlag(): Boolean

    /** Set the car info was changed */
    fun setCarInfoWasChangedFlag(needSave: Boolean)

    /** Saves BoxTime */
    fun saveAverageDeliveryTime(time: Long?)

    /** Loads BoxTime */
    fun getAverageDeliveryTime(): Long

    /** Save serverRegistration Error Message */
    fun saveRegistrationErrorMessage(errMessage: String)

    /** Get serverRegistration Error Message */
    fun getRegistrationErrorMessage(): String?

    /** Загрузить дату, когда обновился токен авторизации в Firebase */
    fun loadFirebaseTokenDate(): Date?

    /** Сохранить дата, когда обновился токен авторизации в Firebase */
    fun saveFirebaseTokenDate()

    /** Сохранить id юзера, для которого был обновлен токен авторизации в Firebase */
    fun saveWbUserForFirebaseToken(wbUserID: String)

    /** Получить id юзера, для которого был обновлен токен авторизации в Firebase */
    fun getWbUserForFirebaseToken(): String?

    /** Сохранить FCM токен  */
    fun saveFCMToken(token: String)

    /** Получить FCM токен */
    fun getFCMToken(): String?

    /** Очистить данные пользователя */
    fun clearAll()

    /** Сохранить информацию о том, был ли произведе платеж по текущему заказу */
    fun savePaymentGuid(number: String)

    /** Получить информацию о том, был ли произведе платеж по текущему заказу*/
    fun getPaymentGuid(): String?

    /** Удалить информацию о платеже*/
    fun clearPaymentGuid()

    /**
     * Returns null when no phone is stored. isPretty selects a display-formatted phone instead of
     * the stored form.
     */
    fun getPhone(isPretty: Boolean): String?
    fun isPhoneChanged(phone: String): Boolean
    /**
     * Stores the phone that getPhone returns and that isPhoneChanged compares against.
     */
    fun savePhone(phone: String)
}

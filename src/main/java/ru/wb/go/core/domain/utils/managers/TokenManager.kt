/*
 * Declares the contract for reading and storing the user's authorization token. It exposes the
 * refresh and bearer tokens and user fields such as INN, name, company id, phone, work type and
 * wbID. Most members are boolean checks covering features enabled in the token, courier or driver
 * type, document state, and access or authorization state. Separate members save a token, save a
 * default token, restore the default token and log out.
 */
package ru.wb.go.core.domain.utils.managers

import ru.wb.go.core.domain.utils.managers.entity.TokenEntity

interface TokenManager {
    fun refreshToken(): String
    fun bearerToken(): String
    fun ext(): List<String>
    fun userInn(): String
    fun userName(): String
    fun userCompanyId(): String
    /**
     * Both token writes take a whole TokenEntity rather than separate fields.
     */
    fun saveToken(freshTokenEntity: TokenEntity)
    fun saveDefaultToken(freshTokenEntity: TokenEntity)
    fun restoreDefaultToken()
    fun isKBTEnabledInToken(): Boolean
    fun isMSEnabledInToken(): Boolean
    fun isMGTEnabledInToken(): Boolean
    fun isBoxEnabledInToken(): Boolean
    fun isKBTShiftEnabledInToken(): Boolean
    fun userWorkType(): String
    fun userPhone(): String
    fun isDemo(): Boolean
    fun isOooDriver(): Boolean
    fun isSelfParkDriver(): Boolean
    fun isHyperLocalCourier(): Boolean
    fun isOwnCourier(): Boolean
    fun isMasterCourier(): Boolean
    fun isCourierRegular(): Boolean
    fun isUserOoo(): Boolean
    fun isUserCourier(): Boolean
    fun isCourierDeveloper(): Boolean
    fun isCourierDriver(): Boolean
    fun wbID(): String
    fun isRequestDeleteAccount(): Boolean
    fun isIP(): Boolean
    fun isNeedCorrectDocuments(): Boolean
    fun isNeedSendDocuments(): Boolean
    fun isNeedApproveDocuments(): Boolean
    fun isNotAuth(): Boolean
    fun isAccessDenied(): Boolean
    fun isPatrol(): Boolean
    fun isFreeTaskBlock(): Boolean
    fun logOut()
}

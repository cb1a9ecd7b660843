/*
 * Keeps the signed-in user's access token in memory and reads the user's roles and profile fields
 * from its JSON claims. The constructor loads the stored entity from SharedWorker and decodes it
 * through takeTokenResource. saveToken and restoreDefaultToken go through that same path before
 * anything is persisted. appToken and tokenResource are always set or cleared together, and every
 * role check reads the decoded claims without further parsing.
 */
package ru.wb.go.core.utils.managers.network.token

import android.util.Base64
import com.google.gson.Gson
import ru.wb.go.core.domain.repository.selfpark.SelfParkDataRepository
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.managers.entity.TokenEntity
import ru.wb.go.core.domain.utils.sharedworker.SharedWorker

class TokenManagerImpl(private val worker: SharedWorker) : TokenManager {
    /**
     * Raw entity, kept for the bearer and refresh strings; null means no token is held.
     */
    private var appToken: TokenEntity? = null
    /**
     * Decoded claims from the access token; the role checks below test this field against null
     * before reading the lists.
     */
    private var tokenResource: TokenData.TokenResource? = null

    override fun wbID(): String {
        // Calling toString on a null-safe chain gives the text "null" when there are no claims or
        // no extra block.
        return tokenResource?.extra?.wbID.toString()
    }

    init {
        // A stored token that fails to decode makes takeTokenResource throw, so construction fails
        // too; a missing token just leaves both fields null.
        takeTokenResource(readTokenEntity())
    }

    private fun clearTokenInfo(deleteShared:Boolean = true) {
        tokenResource = null
        appToken = null
        // Only logOut passes true. Decode failures keep the stored keys, so only memory is reset.
        if(deleteShared) clear()
    }

    private fun takeTokenResource(token: TokenEntity?) {
        if (token == null) {
            clearTokenInfo(deleteShared = false)
            return
        }
        val decoded = decodeToken(token.accessToken)
        when (decoded) {
            is TokenData.ErrorToken -> {
                clearTokenInfo(deleteShared = false)
                // The fields are cleared before the throw, so a rejected token never leaves the
                // previous user's claims in place.
                throw Exception(decoded.errorMessage)
            }

            is TokenData.TokenResource -> {
                tokenResource = decoded
                appToken = token
            }
        }
    }

    // Parses the JSON payload (second dot-separated part) of the access token
    private fun decodeToken(accessToken: String): TokenData = when (accessToken.isEmpty()) {
        true -> TokenData.ErrorToken("Empty token")
        else -> try {
            // For "aaa.bbb.ccc", split[1] is "bbb", the payload; a token with no dot makes
            // split[1] throw, and the catch turns that into ErrorToken.
            val split = accessToken.split(".")
            // URL_SAFE decoding matches the base64url alphabet used in JWT segments.
            val json = Base64.decode(split[1], Base64.URL_SAFE).toString(charset = Charsets.UTF_8)
            Gson().fromJson(json, TokenData.TokenResource::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            TokenData.ErrorToken(e.toString())
        }
    }

    override fun logOut() {
        clearTokenInfo()
    }

    override fun saveToken(freshTokenEntity: TokenEntity) {
        // The token is decoded first, so if decoding throws, the save is skipped and the bad token
        // is never persisted under TOKEN_KEY.
        takeTokenResource(freshTokenEntity)
        worker.save("TOKEN_KEY", freshTokenEntity)
    }

    override fun saveDefaultToken(freshTokenEntity: TokenEntity) {
        // Only writes to storage; the in-memory state stays as it is until restoreDefaultToken is
        // called.
        worker.save("DEFAULT_TOKEN", freshTokenEntity)
    }

    override fun restoreDefaultToken() {
        val entity: TokenEntity? = try {
            // A load failure counts as no default, so the call does nothing.
            worker.load("DEFAULT_TOKEN", TokenEntity::class.java)
        } catch (e: Exception) {
            null
        }
        entity?.let { defaultToken ->
            saveToken(defaultToken)
        }
    }

    override fun bearerToken(): String {
        // With no token, this yields "Bearer null", because toString is called on the null.
        return "Bearer " + appToken?.accessToken.toString()
    }

    override fun refreshToken(): String {
        return appToken?.refreshToken ?: ""
    }

    override fun userName(): String {
        return tokenResource?.sub ?: ""
    }

    override fun userInn(): String {
        // Read straight from storage, not from the token; clear removes it on logout.
        return worker.load("USER_INN", "")
    }

    override fun userWorkType(): String {
        return tokenResource?.extra?.company ?: ""
    }

    override fun userCompanyId(): String {
        return tokenResource?.extra?.companyID.toString()
    }

    override fun userPhone(): String {
        return tokenResource?.extra?.phone ?: ""
    }

    private fun readTokenEntity(): TokenEntity? {
        return try {
            worker.load("TOKEN_KEY", TokenEntity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun clear() {
        worker.delete("TOKEN_KEY")
        // DEFAULT_TOKEN is not deleted, so restoreDefaultToken still works after logOut.
        worker.delete("USER_INN")
    }

    override fun isDemo(): Boolean {
        // Tracks the missing claims, while isNotAuth tracks the missing entity; takeTokenResource
        // sets both together, so the two give the same answer.
        return tokenResource == null
    }

    private fun resources(): List<String> {
        // Resources and ext are separate claim lists, and each check below reads only the one it
        // names.
        return tokenResource?.extra?.resources ?: ArrayList()
    }

    override fun ext(): List<String> {
        return tokenResource?.extra?.ext ?: ArrayList()
    }

    override fun isUserCourier(): Boolean {
        return tokenResource != null && resources().contains(COURIER_ROLE)
    }

    override fun isUserOoo(): Boolean {
        return tokenResource != null && resources().contains(OOO_ROLE)
    }

    override fun isOooDriver(): Boolean {
        return tokenResource != null && resources().contains(OOO_DRIVER)
    }

    override fun isMasterCourier(): Boolean{
        return tokenResource != null && ext().contains(COURIER_MASTER)
    }

    override fun isCourierDriver(): Boolean{
        return tokenResource != null && ext().contains(COURIER_RECRUIT)
    }

    override fun isSelfParkDriver():Boolean {
        // There is no null check here, but with no claims ext() returns an empty list, so the
        // result is false; the repository flag must also be on.
        return ext().contains(SELF_PARK_DRIVER) && SelfParkDataRepository.isFeatureEnabled
    }

    override fun isNotAuth(): Boolean {
        return appToken == null
    }

    override fun isAccessDenied(): Boolean {
        return tokenResource != null && resources().contains(ACCESS_DENIED)
    }

    override fun isFreeTaskBlock(): Boolean {
        return tokenResource != null && ext().contains(FREE_TASK_BLOCK)
    }

    override fun isNeedSendDocuments(): Boolean {
        return tokenResource != null && resources().contains(NEED_SEND_COURIER_DOCUMENTS)
    }

    override fun isNeedCorrectDocuments(): Boolean {
        return tokenResource != null && resources().contains(NEED_CORRECT_COURIER_DOCUMENTS)
    }

    override fun isNeedApproveDocuments(): Boolean {
        return tokenResource != null && resources().contains(NEED_APPROVE_COURIER_DOCUMENTS)
    }

    override fun isRequestDeleteAccount(): Boolean {
        return tokenResource != null && ext().contains(ACCOUNT_DELETION_BLOCK)
    }

    override fun isKBTEnabledInToken(): Boolean {
        return tokenResource != null && ext().contains(KBT_COURIER)
    }

    override fun isMGTEnabledInToken(): Boolean {
        return tokenResource != null && ext().contains(MGT_COURIER)
    }

    override fun isMSEnabledInToken(): Boolean {
        return tokenResource != null && ext().contains(MS_COURIER)
    }

    override fun isBoxEnabledInToken(): Boolean {
        return tokenResource != null && ext().contains(BOX_COURIER)
    }

    override fun isCourierRegular(): Boolean{
        return tokenResource != null && ext().contains(COURIER_REGULAR)
    }

    override fun isIP(): Boolean{
        return tokenResource != null && ext().contains(IP_ROLE)
    }

    override fun isOwnCourier(): Boolean{
        // Tests the same constant as isSelfParkDriver, but without the feature flag.
        return tokenResource != null && ext().contains(SELF_PARK_DRIVER)
    }
    override fun isCourierDeveloper(): Boolean{
        return tokenResource != null && resources().contains(COURIER_DEVELOPER)
    }
    override fun isHyperLocalCourier(): Boolean{
        return tokenResource != null && ext().contains(COURIER_HYPER_LOCAL)
    }

    override fun isKBTShiftEnabledInToken(): Boolean {
        return tokenResource != null && ext().contains(KBT_SHIFT)
    }

    override fun isPatrol(): Boolean {
        return tokenResource != null && ext().contains(PATROL)
    }

    companion object {
        /**
         * These values are compared by exact, case-sensitive match against the claim lists.
         */
        const val COURIER_ROLE = "COURIER"
        const val OOO_ROLE = "OOO"
        const val OOO_DRIVER = "OOO_DRIVER"
        const val COURIER_MASTER = "COURIER_MASTER"
        const val COURIER_RECRUIT = "COURIER_RECRUIT"
        const val SELF_PARK_DRIVER = "COURIER_OWN"
        const val ACCESS_DENIED = "ACCESS_DENIED"
        const val FREE_TASK_BLOCK = "FREE_TASK_BLOCK"
        const val NEED_SEND_COURIER_DOCUMENTS = "NEED_SEND_COURIER_DOCUMENTS"
        const val NEED_CORRECT_COURIER_DOCUMENTS = "NEED_CORRECT_COURIER_DOCUMENTS"
        const val NEED_APPROVE_COURIER_DOCUMENTS = "NEED_APPROVE_COURIER_DOCUMENTS"
        const val ACCOUNT_DELETION_BLOCK = "ACCOUNT_DELETION_BLOCK"
        const val COURIER_REGULAR = "REGULAR"
        const val IP_ROLE ="IP"
        const val COURIER_DEVELOPER = "DEVELOPER"
        const val COURIER_HYPER_LOCAL = "COURIER_HYPER_LOCAL"
        const val KBT_SHIFT = "COURIER_SHIFT_KBT"
        const val PATROL = "PATROL"
        /**
         * Private, so only the isXEnabledInToken methods use these.
         */
        private const val BOX_COURIER = "BOX_COURIER"
        private const val KBT_COURIER = "KBT_COURIER"
        private const val MGT_COURIER = "MGT_COURIER"
        private const val MS_COURIER = "MS_COURIER"
    }
}

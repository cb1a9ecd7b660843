/*
 * Implements the auth remote repository on top of a Retrofit AuthApi whose base URL follows the
 * selected country, passing a versioned path prefix with each call. Most calls are moved onto
 * Dispatchers.IO, though several run on the caller's context. Responses that can carry tokens go
 * through saveTokenWithError, which stores tokens in TokenManager. That method returns the error
 * for a 400 with code NEED_CORRECT_DATA and throws HttpException for other failures. Phone,
 * sticker and the registration error message are kept in UserManager, and clearCurrentUser wipes
 * the token, user and settings state together.
 */
package ru.wb.go.core.data.repo.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.auth.captcha.CaptchaResponse
import ru.wb.go.core.domain.auth.registration.CorrectedDocuments
import ru.wb.go.core.domain.auth.registration.CorrectedOooDocuments
import ru.wb.go.core.domain.auth.registration.RegAuthData
import ru.wb.go.core.domain.auth.registration.RegAuthDataOoo
import ru.wb.go.core.domain.network.remote.driver.AddDriverRequest
import ru.wb.go.core.domain.network.remote.model.AuthPartnerResponse
import ru.wb.go.core.domain.network.remote.model.AuthResponse
import ru.wb.go.core.domain.network.remote.model.CheckCouriersPhoneResponse
import ru.wb.go.core.domain.network.remote.model.CompanyInfo
import ru.wb.go.core.domain.network.remote.model.OooInfo
import ru.wb.go.core.domain.network.remote.model.StatisticsResponse
import ru.wb.go.core.domain.usecase.GetSelectedCountryUseCase
import ru.wb.go.core.domain.usecase.SaveCountryUseCase
import ru.wb.go.core.domain.utils.managers.ConfigManager
import ru.wb.go.core.domain.utils.managers.TokenManager
import ru.wb.go.core.domain.utils.managers.entity.TokenEntity
import ru.wb.go.core.domain.utils.sharedworker.UserManager
import ru.wb.go.core.network.NullOnEmptyConverterFactory
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.api.auth.AuthApi
import ru.wb.go.core.network.api.auth.entity.TypeWorkRequest
import ru.wb.go.core.network.api.auth.entity.UserInfoEntity
import ru.wb.go.core.network.api.auth.query.PartnerRegistrationQuery
import ru.wb.go.core.network.api.auth.query.RefreshTokenQuery
import ru.wb.go.core.network.rest.RetrofitFactory
import ru.wb.go.core.utils.managers.SettingsManager

internal class AuthRemoteRepositoryImpl(
  private val tokenManager: TokenManager,
  private val userManager: UserManager,
  private val settingsManager: SettingsManager,
  private val saveCountryUseCase: SaveCountryUseCase,
  private val configManager: ConfigManager,
  private val okHttpClient: OkHttpClient,
  private val nullOnEmptyConverterFactory: NullOnEmptyConverterFactory,
  private val gsonConverterFactory: GsonConverterFactory,
  private val selectedCountryUseCase: GetSelectedCountryUseCase
) : AuthRemoteRepository {
  @Volatile internal lateinit var authApi: AuthApi
  /**
   * Runs only the country-flow collector, apart from the threads that call into this repository.
   */
  private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  /**
   * Used only by saveTokenWithError to parse error bodies and to serialize them back into text.
   */
  private val gson = Gson()

  init {
    // Rebuild the API client whenever the selected country changes
    saveCountryUseCase.countryTypeFlow
      .onEach { countryType ->
        val url = if (countryType != null) configManager.readAuthBaseUrlServer(countryType)
          else configManager.readAuthBaseUrlServer()
        // The collection starts undispatched, so the flow's current value sets authApi before the
        // constructor returns. Each later emission replaces the client for later calls.
        authApi = RetrofitFactory(
            url,
            okHttpClient,
            nullOnEmptyConverterFactory,
            gsonConverterFactory
          ).getApiInterface(AuthApi::class.java)
      }
      .let { flow -> coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect() } }
  }

  override suspend fun auth(password: String, phone: String, sticker: String, token: String): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      requestAuth(phone, password, sticker, token)
    }
  }

  override suspend fun addDriver(driverRequest: AddDriverRequest) {
    return withContext(Dispatchers.IO) {
      authApi.addDriver("/api/v3", driverRequest)
    }
  }

  /**
   * The map is sent as JSON text with a text/plain media type rather than through the Gson
   * converter, so mapOf("name" to "A") goes out as {"name":"A"}.
   */
  override suspend fun addDriver(driverRequest: Map<String, String>) {
    return withContext(Dispatchers.IO) {
      val body = JSONObject(driverRequest).toString().toRequestBody("text/plain".toMediaTypeOrNull())
      authApi.addDriver("/api/v3", body)
    }
  }

  override suspend fun deleteDriver(WbUserID: String) {
    return withContext(Dispatchers.IO) {
      authApi.deleteDriver("/api/v2", WbUserID)
    }
  }

  /**
   * The phone is stored only after couriersAuth returns; if the call throws, no phone is saved.
   */
  override suspend fun couriersExistAndSavePhone(phone: String) {
    return withContext(Dispatchers.IO) {
      authApi.couriersAuth("/api/v2", phone)
      userManager.savePhone(phone)
    }
  }

  /**
   * The phone is saved only on a successful response, and the sticker only when the response
   * carries one, so an earlier sticker is kept when the new response has none.
   */
  override suspend fun sendRegSms(phone: String, captchaBody: CaptchaBody): CaptchaResponse {
    return withContext(Dispatchers.IO) {
      authApi.sendRegSms("/api/v4", phone, captchaBody).also {
        userManager.savePhone(phone)
        if (it.sticker != null) userManager.saveSticker(it)
      }
    }
  }

  /**
   * Because the result goes through saveTokenWithError, success stores any returned tokens and
   * yields null, while a NEED_CORRECT_DATA rejection yields the error instead of throwing.
   */
  override suspend fun saveRegistrationData(authByPhoneOrPasswordQuery: RegAuthData): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      saveTokenWithError(authApi.saveRegistrationData("/api/v5", authByPhoneOrPasswordQuery))
    }
  }

  override suspend fun saveRegistrationData(universalRegData: Map<String, String>): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      val body = JSONObject(universalRegData).toString().toRequestBody("text/plain".toMediaTypeOrNull())
      saveTokenWithError(authApi.saveRegistrationData("/api/v5", body))
    }
  }

  override suspend fun saveRegistrationDataOoo(authByPhoneOrPasswordQuery: RegAuthDataOoo): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      saveTokenWithError(authApi.saveRegistrationDataOoo("/api/v2", authByPhoneOrPasswordQuery))
    }
  }

  override suspend fun saveRegistrationDataOoo(universalRegData: Map<String, String>): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      val body = JSONObject(universalRegData).toString().toRequestBody("text/plain".toMediaTypeOrNull())
      saveTokenWithError(authApi.saveRegistrationDataOoo("/api/v2", body))
    }
  }

  override suspend fun sendSmsToDriver(phone: String): CheckCouriersPhoneResponse {
    return withContext(Dispatchers.IO) {
      authApi.sendSmsToDriver("/api/v2", phone)
    }
  }

  /**
   * Sends only the token field of CaptchaBody, and the v3 endpoint returns a CaptchaResponse,
   * unlike the v2 overload.
   */
  override suspend fun sendSmsToDriver(phone: String, fbToken: String): CaptchaResponse {
    return withContext(Dispatchers.IO) {
      authApi.sendSmsToDriver(
        "/api/v3",
        phone,
        CaptchaBody(token = fbToken)
      )
    }
  }

  /**
   * Maps the response fields onto TokenEntity in the order access token, expiry, refresh token.
   */
  override fun saveAuthToken(auth: AuthResponse) {
    saveToken(TokenEntity(auth.accessToken, auth.expiresIn, auth.refreshToken))
  }

  private fun saveToken(tokenEntity: TokenEntity) {
    tokenManager.saveToken(tokenEntity)
  }

  /**
   * Missing fields become empty strings and a zero expiry, so a default token entity is saved even
   * when the response has no tokens.
   */
  override fun saveDefaultAuthToken(auth: AuthPartnerResponse) {
    val tokenEntity = TokenEntity(auth.accessToken ?: "", auth.expiresIn ?: 0, auth.refreshToken ?: "")
    tokenManager.saveDefaultToken(tokenEntity)
  }

  override suspend fun statistics(): StatisticsResponse {
    return withContext(Dispatchers.IO) {
      authApi.statistics("/api/v1")
    }
  }

  /**
   * Makes no request and builds the result from values already held by TokenManager.
   */
  override suspend fun userInfo(): UserInfoEntity {
    return withContext(Dispatchers.IO) {
      return@withContext UserInfoEntity(tokenManager.userName(), tokenManager.userWorkType(), tokenManager.wbID(), tokenManager.isCourierRegular(), tokenManager.isPatrol())
    }
  }

  /**
   * Logs out of the token store first, then clears user data, then resets settings.
   */
  override fun clearCurrentUser() {
    tokenManager.logOut()
    userManager.clearAll()
    settingsManager.resetSettings()
  }

  /**
   * A missing phone comes back as an empty string.
   */
  override fun userPhone(isPretty: Boolean): String {
    return userManager.getPhone(isPretty).orEmpty()
  }

  /**
   * The stored registration error message is cleared before the request, so only a
   * NEED_CORRECT_DATA reply from this call can leave a message behind.
   */
  override suspend fun sendPartnerData(partnerName: String, accessToken: String): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      userManager.saveRegistrationErrorMessage("")
      val model = PartnerRegistrationQuery(accessToken)
      saveTokenWithError(authApi.sendPartnerData("/api/v1", partnerName, model))
    }
  }

  override suspend fun sendTypeWork(typeWork: String): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      userManager.saveRegistrationErrorMessage("")
      val request = TypeWorkRequest(typeWork)
      saveTokenWithError(authApi.sendTypeWork("/api/v2", request))
    }
  }

  override suspend fun correctDocuments(docks: CorrectedDocuments): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      userManager.saveRegistrationErrorMessage("")
      saveTokenWithError(authApi.correctDocuments("/api/v2", docks))
    }
  }

  override suspend fun correctDocuments(universalRegData: Map<String, String>): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      userManager.saveRegistrationErrorMessage("")
      val dock = JSONObject(universalRegData)

      val body = dock.toString().toRequestBody("text/plain".toMediaTypeOrNull())
      saveTokenWithError(authApi.correctDocuments("/api/v2", body))
    }
  }

  override suspend fun correctOooDocuments(docks: CorrectedOooDocuments): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      userManager.saveRegistrationErrorMessage("")
      saveTokenWithError(authApi.correctOooDocuments("/api/v1", docks))
    }
  }

  /**
   * Has no withContext, so the request runs on the caller's dispatcher.
   */
  override suspend fun checkOooData(inn: String, phone: String): CompanyInfo {
    return authApi.getCompanyInfo("/api/v1", OooInfo(inn, phone))
  }

  /**
   * On a successful response, tokens are saved and null is returned. On a 400 whose parsed error
   * code is NEED_CORRECT_DATA, the error's jwt and message are saved and the error is returned.
   * Every other failure is thrown as an HttpException, rebuilt so that it carries the error text
   * read here.
   */
  @Throws(HttpException::class)
  internal fun saveTokenWithError(response: Response<AuthPartnerResponse>): AuthPartnerResponse.Error? {
    var authPartnerResponse: AuthPartnerResponse.Error? = null
    if (response.isSuccessful) {
      // A jwt takes precedence; otherwise all three of accessToken, expiresIn and refreshToken
      // must be present, and if neither holds, nothing is saved and null is returned.
      if (response.body()?.jwt != null) {
        saveAuthToken(response.body()!!.jwt!!)
      } else if (response.body()?.accessToken != null && response.body()?.expiresIn != null && response.body()?.refreshToken != null) {
        saveAuthToken(AuthResponse(response.body()?.accessToken!!, response.body()?.expiresIn!!, response.body()?.refreshToken!!))
      }
    } else {
      // Reading the one-shot OkHttp error body consumes it, so the exceptions below are built from
      // a re-serialized copy, or from the raw text when it is not JSON, not the original stream.
      val rawError = response.errorBody()!!.string()
      // Text that is not valid JSON gives null here, and so does blank text, because Gson's
      // fromJson returns null for empty input.
      val body = try {
        gson.fromJson(rawError, AuthPartnerResponse::class.java)
      } catch (e: JsonParseException) {
        null
      }
      // For a parsed body this is the re-serialized model, so fields the model lacks are dropped;
      // for unparsable text such as "Bad Gateway" the raw text is kept.
      val errorString = if (body != null) gson.toJson(body, AuthPartnerResponse::class.java) else rawError
      if (response.code() == 400 && response.errorBody() != null) {
        // The error's jwt is saved before the message, so later registration calls run with the
        // token the server issued alongside the rejection.
        if (body?.error != null && body.error?.code == NEED_CORRECT_DATA) {
          saveAuthToken(body.error!!.jwt)
          userManager.saveRegistrationErrorMessage(body.error!!.message)
          // The error document list falls back to documentsOoo, so the caller reads the documents
          // from one field for both registration types.
          authPartnerResponse = body.error!!.copy(documents = body.error!!.documents ?: body.error!!.documentsOoo)
        } else {
          val errorBody = (errorString ?: "").toResponseBody("plain/text".toMediaTypeOrNull())
          throw HttpException(Response.error<AuthPartnerResponse>(response.code(), errorBody))
        }
      } else {
        // The response code is kept and the body is replaced with the error text already read.
        val errorBody = response.errorBody()?.let { errorString.toResponseBody("plain/text".toMediaTypeOrNull()) }
        throw HttpException(errorBody?.let { Response.error<AuthPartnerResponse>(response.code(), it) } ?: response)
      }
    }
    // Null means the call either succeeded or ended without a correctable error.
    return authPartnerResponse
  }

  /**
   * Clears the stored error message first, like the other registration steps, and then applies the
   * same token and error handling to the v3 status check.
   */
  override suspend fun checkRegistration(): AuthPartnerResponse.Error? {
    return withContext(Dispatchers.IO) {
      userManager.saveRegistrationErrorMessage("")
      val response: Response<AuthPartnerResponse> = authApi.checkRegistration("/api/v3")
      saveTokenWithError(response)
    }
  }

  /**
   * No dispatcher switch here; the request runs on the caller's context.
   */
  override suspend fun sendInvite(listContactPhone: List<Long>) {
    return authApi.sendInvite("/api/v1", listContactPhone)
  }

  /**
   * If killSelf throws, the refresh is skipped and the stored tokens stay as they were.
   */
  override suspend fun killSelf() {
    // Сначала отправляем запрос на смерть себя
    authApi.killSelf("/api/v1")
    // Потом сразу делаем запрос на рефреш токена
    refreshToken()
  }

  override suspend fun killSelfCancel() {
    // Сначала отправляем запрос на отмену смерти себя
    authApi.killSelfCancel("/api/v1")
    // Потом сразу делаем запрос на рефреш токена
    refreshToken()
  }

  /**
   * Exchanges the stored refresh token for a new set and saves it through saveToken, not as the
   * default token, replacing the current tokens.
   */
  private suspend fun refreshToken() {
    val model = RefreshTokenQuery(tokenManager.refreshToken())
    authApi.refreshToken(
      "/api/v2",
      model
    ).apply {
      tokenManager.saveToken(TokenEntity(accessToken, expiresIn, refreshToken))
    }
  }

  /**
   * Unlike sendRegSms, the phone is saved before the request, so it stays stored even when the
   * captcha request fails.
   */
  override suspend fun getCaptcha(phone: String, firebaseToken: String): CaptchaResponse {
    userManager.savePhone(phone)
    return authApi.getCaptcha(
      "/api/v4",
      phone,
      CaptchaBody(token = firebaseToken)
    ).also {
      if (it.sticker != null) userManager.saveSticker(it)
    }
  }

  /**
   * Uses the same endpoint as getCaptcha and differs only in sending the entered captcha code with
   * the token.
   */
  override suspend fun checkCaptcha(code: String, phone: String, firebaseToken: String): CaptchaResponse {
    userManager.savePhone(phone)
    return authApi.getCaptcha(
      "/api/v4",
      phone,
      CaptchaBody(captchaCode = code, token = firebaseToken)
    ).also {
      if (it.sticker != null) userManager.saveSticker(it)
    }
  }

  /**
   * Calls the API without a version path, and the returned AuthResponse is stored directly as the
   * current token.
   */
  override suspend fun getCourierToken(phone: String) {
    return withContext(Dispatchers.IO) {
      val response = authApi.getCourierToken(phone)
      saveAuthToken(response)
    }
  }

  companion object {
    /**
     * Error code that saveTokenWithError compares against a 400 response's error.code to choose
     * between returning the error and throwing.
     */
    const val NEED_CORRECT_DATA = "NEED_CORRECT_DATA"
  }
}

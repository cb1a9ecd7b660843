/*
 * Fetches, shows and checks a captcha image for a phone number, publishing results through two
 * state flows. getCaptcha makes sure a Firebase messaging token is known, then loadCaptcha asks
 * the repository and decodes the base-64 reply into a Bitmap in captcha. checkCaptcha sends the
 * typed code with the same token; a new captcha in the reply means a wrong code, while a sticker
 * means the code was accepted. setCaptcha lets a caller supply a base-64 image it already has.
 * isAuth picks login or registration endpoints at each request, so it must be set before these
 * calls.
 */
package ru.wb.go.core.ui.captcha

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.wb.go.core.domain.auth.captcha.CaptchaBody
import ru.wb.go.core.domain.usecase.YandexLogUseCaseDelegate
import ru.wb.go.core.network.api.app.repository.remote.AuthRemoteRepository
import ru.wb.go.core.network.exceptions.getHttpErrorMessageBody
import ru.wb.go.core.res.baseresourceprovider.BaseServicesResourceProvider
import ru.wb.go.core.ui.base.ErrorValidationDelegate
import ru.wb.go.core.ui.base.mvvm.StatefulViewModel

class CaptchaViewModel(
    private val repo: AuthRemoteRepository,
    errorDelegate: ErrorValidationDelegate,
    yandexLogUseCaseDelegate: YandexLogUseCaseDelegate,
    private val resourceProvider: CaptchaResourceProvider
) : StatefulViewModel<Unit>(Unit, errorDelegate, yandexLogUseCaseDelegate) {

    /**
     * Hands the captcha provider to the base view model as its base type.
     */
    override fun resourceProvider(): BaseServicesResourceProvider = resourceProvider

    /**
     * Image state: starts as Loading and is reset to Loading at the start of each getCaptcha call.
     */
    val captcha = MutableStateFlow<CaptchaState>(CaptchaState.Loading)
    /**
     * Result of the latest code check; set to Loading at the start of each checkCaptcha.
     */
    val check = MutableStateFlow<CheckCaptchaState>(CheckCaptchaState.Loading)

    /**
     * True routes requests to getCaptcha/checkCaptcha; false routes both loading and checking
     * through sendRegSms with a CaptchaBody.
     */
    var isAuth: Boolean = false

    /**
     * A bitmap that fails to decode from valid bytes gives the generic error text; a thrown
     * exception gives its own message and is logged with the input. isBack is false in both cases.
     */
    fun setCaptcha(readyCaptcha: String) {
        try {
            // Retry without padding characters if the first decode fails
            val decodedString: ByteArray = try {
                Base64.decode(readyCaptcha, Base64.DEFAULT)
            } catch (e: Exception) {
                // If this second decode also throws, the outer catch reports and logs it.
                Base64.decode(readyCaptcha.replace("=", ""), Base64.DEFAULT)
            }
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            if (decodedByte != null) {
                captcha.value = CaptchaState.Success(decodedByte)
            } else {
                captcha.value = CaptchaState.Error(resourceProvider.getSomethingWentWrongErrorMsg(), false)
            }
        } catch (e: Exception) {
            captcha.value = CaptchaState.Error(e.message ?: "", false)
            sendYaErrorLog(getScreenTAG(),e,"bad base-64: $readyCaptcha")
        }

    }

    /**
     * Null until a token fetch succeeds; loadCaptcha and checkCaptcha read it, and checkCaptcha
     * sends a blank token while it is still null.
     */
    private var firebaseToken:String? = null

    /**
     * Starts fetching the token early; a failed task leaves it null, so getCaptcha requests it
     * again.
     */
    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }

                firebaseToken = task.result.toString()
            })
    }


    /**
     * With no cached token, loading waits for the token callback; if that task fails, nothing is
     * loaded and captcha stays Loading.
     */
    fun getCaptcha(phone: String) {
        captcha.value = CaptchaState.Loading

        if (firebaseToken == null) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }

                    firebaseToken = task.result.toString()

                    loadCaptcha(phone, task.result.toString())
                })
            return
        }

        loadCaptcha(phone, firebaseToken ?: "")
    }

    private fun loadCaptcha(phone: String, token: String) {
        // Both endpoints return a response whose captcha field is decoded the same way.
        viewModelScope.launch {
            try {
                val response = if (isAuth) {
                    repo.getCaptcha(phone, token)
                } else {
                    val body = CaptchaBody(token = token)
                    repo.sendRegSms(phone, body)
                }

                val decodedString: ByteArray = Base64.decode(response.captcha, Base64.DEFAULT)
                val decodedByte =
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                captcha.value = CaptchaState.Success(decodedByte)
            } catch (e: Exception) {
                // Only an HttpException whose body carries an error message changes captcha to
                // Error; isBack is true only when the error code equals
                // CODE_SENT_EXCEEDED_ATTEMPTS.
                if (e is HttpException) {
                    if (e.response()?.errorBody() != null) {

                        val response = e.getHttpErrorMessageBody()
                        response.error?.let {
                            if (response.error?.message != null) {
                                captcha.value = CaptchaState.Error(
                                    response.error?.message!!,
                                    response.error?.code == CODE_SENT_EXCEEDED_ATTEMPTS
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Three outcomes: a new captcha (wrong code), a sticker (accepted), or an HTTP error shown as
     * a dialog.
     */
    fun checkCaptcha(code: String, phone: String) {
        check.value = CheckCaptchaState.Loading
        viewModelScope.launch {
            try {
                val response = if (isAuth) {
                    repo.checkCaptcha(code, phone, firebaseToken ?: "")
                } else {
                    val body = CaptchaBody(captchaCode = code,token = firebaseToken ?: "")
                    repo.sendRegSms(phone, body)
                }

                // Wrong code: the error is shown inline (not as a dialog) and the fresh captcha
                // replaces the old image.
                response.captcha?.let {
                    check.value = CheckCaptchaState.Error(
                        resourceProvider.getCaptchaWrongCodeErrorMsg(),
                        isDialog = false,
                        isBack = false)

                    val decodedString: ByteArray = Base64.decode(it, Base64.DEFAULT)
                    val decodedByte =
                        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

                    captcha.value = CaptchaState.Success(decodedByte)
                } ?: response.sticker?.let {
                    check.value = CheckCaptchaState.Success(
                        it,
                        response.authMethod != AUTH_METHOD,
                        response.ttl ?: 60
                    )
                } ?: throw Exception(resourceProvider.getSomethingWentWrongErrorMsg())
            } catch (e: Exception) {
                // For example, an error with code CODE_SENT_EXCEEDED_ATTEMPTS gives Error(message,
                // isDialog = true, isBack = true); other codes give isBack false.
                if (e is HttpException) {
                    if (e.response()?.errorBody() != null) {

                        val response = e.getHttpErrorMessageBody()
                        response.error?.let {
                            if (response.error?.message != null) {
                                check.value = CheckCaptchaState.Error(
                                    response.error?.message!!,
                                    isDialog = true,
                                    response.error?.code == CODE_SENT_EXCEEDED_ATTEMPTS
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Error.isBack is true only for the exceeded-attempts code from loadCaptcha; setCaptcha errors
     * always carry false.
     */
    sealed class CaptchaState {
        class Success(val icon: Bitmap) : CaptchaState()
        class Error(val text: String, val isBack: Boolean) : CaptchaState()
        object Loading : CaptchaState()
    }

    /**
     * Error.isDialog is true for server errors and false for wrong-code replies.
     */
    sealed class CheckCaptchaState {
        class Success(val sticker: String, val isSms: Boolean, val ttl: Int) :
            CheckCaptchaState()

        class Error(val text: String, val isDialog: Boolean, val isBack: Boolean) :
            CheckCaptchaState()

        object Loading : CheckCaptchaState()
    }


    /**
     * Matched against the server's error code and the authMethod field of the check reply.
     */
    companion object {
        private const val CODE_SENT_EXCEEDED_ATTEMPTS = "CODE_SENT_EXCEEDED_ATTEMPTS"

        private const val AUTH_METHOD = "push"
    }
}

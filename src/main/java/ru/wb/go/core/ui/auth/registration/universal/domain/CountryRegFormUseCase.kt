/*
 * Base for per-country registration forms: a subclass supplies its field list through getForm and
 * checks input with the shared patterns and validators. Each validator returns a string resource
 * id for the message, or null when the text passes. validateFieldIsNotOkay then turns that id,
 * plus the field's focus and keyboard flags, into a ValidationState, as isEmpty shows.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

import ru.wb.go.core.ui.R

abstract class CountryRegFormUseCase {

    abstract fun getForm(): List<RegDataItem>

    protected val latin = Pattern.compile("[A-Za-z]+")

    // Кириллица, дефис, пробел и апострофы
    protected val cyrillic = Pattern.compile("[-А-яЁё `']+")

    // Кириллица, цифры, дефис, пробел и апострофы
    protected val passportPattern = Pattern.compile("[-А-яЁё0-9 `']+")

    protected val digit = Pattern.compile("[0-9]+")

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    protected fun isEmpty(text: String?, isFocus: Boolean, isShowKeyBoard: Boolean): ValidationState {
        return (if (text.isNullOrEmpty()) R.string.fill_in_the_field else null).validateFieldIsNotOkay(
            isFocus = isFocus,
            isShowKeyBoard = isShowKeyBoard
        )
    }

    /**
     * An empty value is flagged only after the field loses focus; otherwise text shorter than
     * maxSymbols fails, e.g. "1234" with maxSymbols 10 returns the title resource.
     */
    protected fun validateRange(text: String?, isFocus: Boolean, maxSymbols: Int): Int? {
        return when {
            text.isNullOrEmpty() -> if (!isFocus) R.string.registration_input_field_title else null
            text.length < maxSymbols -> R.string.registration_input_field_title
            else                     -> null
        }
    }

    /**
     * Nothing is reported while focused; afterwards only digits count, so "+7 (999)" becomes
     * "7999" and fails against maxSymbols 11.
     */
    protected fun validatePhone(text: String?, isFocus: Boolean, maxSymbols: Int): Int? {
        if (isFocus) return null
        val onlyDigit = text?.filter { it.isDigit() }
        onlyDigit.takeIf { !it.isNullOrEmpty() && it.length >= maxSymbols } ?: return R.string.registration_input_field_title
        return null
    }

    // Превращает текст ошибки в состояние поля с учётом фокуса и клавиатуры
    protected fun Int?.validateFieldIsNotOkay(isFocus: Boolean, isShowKeyBoard: Boolean = false): ValidationState {
        // Null gives Empty; an unfocused field gets an Error carrying the keyboard flag, a focused
        // one with the keyboard shown gets Error with true, and a focused one without it gets only
        // a Helper.
        return when {
            this == null      -> ValidationState.Empty
            !isFocus          -> ValidationState.Error(this, isShowKeyBoard)
            isShowKeyBoard    -> ValidationState.Error(this, true)
            else              -> ValidationState.Helper(this)
        }
    }

    /**
     * On the JVM the extension above takes the same Int?, Boolean, Boolean parameters, so this
     * member needs a distinct JVM name to avoid a signature clash.
     */
    @JvmName("validateTextIsNotOkay")
    protected fun validateFieldIsNotOkay(text: Int?, isFocus: Boolean, isShowKeyBoard: Boolean) =
        text.validateFieldIsNotOkay(isFocus, isShowKeyBoard)

    protected fun validateDate(text: String?, isFocus: Boolean): Int? {
        return when {
            text.isNullOrEmpty() -> if (!isFocus) R.string.registration_input_field_title else null
            // The dd.MM.yyyy mask gives exactly 10 characters, so shorter text counts as
            // unfinished rather than wrong.
            text.length < 10 -> R.string.registration_input_field_title
            !isValidDate(text) -> R.string.registration_input_field_incorrect_date_msg
            else -> null
        }
    }

    private fun isValidDate(inDate: String): Boolean {
        // Non-lenient parsing rejects values such as "31.02.2020" instead of rolling them into the
        // next month.
        dateFormat.isLenient = false
        try {
            dateFormat.parse(inDate)
        } catch (pe: ParseException) {
            return false
        }
        return true
    }

    sealed class ValidationState {
        object Empty: ValidationState()
        /**
         * The second flag receives the keyboard flag passed to validateFieldIsNotOkay.
         */
        class Error(val errorText: Int, val isFocus: Boolean): ValidationState()
        class Helper(val errorText: Int): ValidationState()
    }
    companion object {
        // Идентификаторы полей формы регистрации
        const val INN_ID = "inn"
        const val SNN_ID = "ssn"
        const val OGRN_ID = "ogrn"
        const val KPP_ID = "kpp"
        const val NDS_ID = "nds"
        const val OKPO_ID = "okpo"
        const val PASSPORT_NUMBER_ID = "passportNumber"
        const val PHONE_ID = "phone"
        const val SURNAME_ID = "surName"
        const val FIRSTNAME_ID = "firstName"
        const val MIDDLE_NAME_ID = "middleName"
        const val PASSPORT_DATE_VALIDITY_ID = "passportDateOfValidity"
        const val PASSPORT_ISSUE_DATE = "passportDateOfIssue"
        const val PASSPORT_ISSUED = "passportIssuedBy"
        const val PASSPORT_SERIES = "passportSeries"
        const val CODE_DEPARTMENT = "passportDepartmentCode"
        const val COURTIER_TYPE = "courierType"
        const val LEGAL_ADDRESS_ID = "address"
        const val COMPANY_NAME_ID = "name"
    }
}

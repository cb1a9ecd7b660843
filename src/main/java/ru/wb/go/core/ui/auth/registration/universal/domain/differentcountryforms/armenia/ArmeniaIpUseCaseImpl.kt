/*
 * Builds the registration form for the Armenian IP case as a list of RegDataItem entries: section
 * titles, a phone field with prefix 374, name fields, SSN, INN, a VAT pop-up, passport number and
 * validity date, and the offer. Each validated field gets a lambda taking the text, the sh flag
 * and hasFocus, and passes its check's result through validateFieldIsNotOkay together with those
 * two flags. With isAddingDriver true, three of the twelve entries become null and are dropped, so
 * the list has nine items.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.armenia

import android.text.InputType
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

/**
 * The default false gives the full form; true leaves out the INN field, the VAT pop-up and the
 * offer.
 */
class ArmeniaIpUseCaseImpl(
    private val isAddingDriver: Boolean = false,
) : CountryRegFormUseCase() {

    /**
     * The nullable branches make this a List<RegDataItem?>; mapNotNull { it } at the end removes
     * the nulls and keeps the order of the rest. The phone check passes 8, the number of digit
     * slots in the mask "## ##-##-##". middleName passes no validationPredicate.
     */
    override fun getForm(): List<RegDataItem> = listOf(
        RegDataItem.Title(
            text = R.string.basic_data
        ),
        RegDataItem.Phone(
            id = "phone",
            isFieldBlocked = false,
            prefix = "374",
            mask = "## ##-##-##",
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                validateFieldIsNotOkay(
                    validatePhone(
                        s, sh, 8
                    ), sh, hasFocus
                )
            },
        ),
        RegDataItem.Field(
            id = "surName",
            hint = R.string.surname,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                isEmpty(s, sh, hasFocus)
            },
        ),
        RegDataItem.Field(
            id = "firstName",
            hint = R.string.name,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                isEmpty(s, sh, hasFocus)
            },
        ),
        RegDataItem.Field(
            id = "middleName",
            hint = R.string.patronymic,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
        ),
        RegDataItem.Field(
            id = "ssn",
            hint = R.string.snn,
            maxSymbolsAmount = 10,
            inputType = InputType.TYPE_CLASS_NUMBER,
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                validateFieldIsNotOkay(validateRange(s, sh, 10), sh, hasFocus)
            },
        ),
        if (!isAddingDriver) {

            // maxSymbolsAmount and the validateRange argument are both 8, so the input cap and the
            // checked length agree, just as both are 10 for the SSN field.
            RegDataItem.Field(
                id = "inn",
                hint = R.string.auth_user_inn,
                maxSymbolsAmount = 8,
                inputType = InputType.TYPE_CLASS_NUMBER,
                validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                    validateFieldIsNotOkay(validateRange(s, sh, 8), sh, hasFocus)
                },
            )
        } else {
            // This null keeps the if-expression valid as a list element, and mapNotNull then
            // removes it.
            null
        },
        if (!isAddingDriver) {
            // The pop-up is given exactly two tax values, 5 and 18.
            RegDataItem.PopUpWindowNds(
                id = "nds",
                taxes = listOf(5, 18)
            )
        } else {
            null
        },
        RegDataItem.Title(
            text = R.string.passport_details
        ),
        RegDataItem.Field(
            id = "passportNumber",
            hint = R.string.number,

            maxSymbolsAmount = 9,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
            isTextAllCaps = true,
            // two Latin letters followed by seven digits
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                validateFieldIsNotOkay(
                    if (s.isNullOrEmpty() || s.length < 9) {
                        // Any text shorter than 9 characters, such as "AB12345" with 7, gets this
                        // error before slicing, so the slice 2..8 below never runs past the end.
                        R.string.fill_in_the_field
                    } else {
                        // The local vals shadow the latin and digit properties. Each right-hand
                        // side still reads the property, because the local name only takes effect
                        // after its initializer. The two slices cover characters 0–1 and 2–8, and
                        // maxSymbolsAmount 9 makes that the whole value.
                        val latin = latin.matcher(s.slice(0..1)).matches()
                        val digit = digit.matcher(s.slice(2..8)).matches()
                        if ((latin && digit)) {
                            // No error is reported only when both the two-character prefix and the
                            // seven-character rest match.
                            null
                        } else {
                            // Nine characters were entered, but at least one of the two parts
                            // failed its pattern.
                            R.string.invalid_data
                        }
                    }, sh, hasFocus
                )
            },

        ),
        RegDataItem.Field(
            id = "passportDateOfValidity",
            hint = R.string.validity,
            mask = "##.##.####",
            isItNecessaryFormatByMask = false,
            maxSymbolsAmount = 10,
            inputType = InputType.TYPE_CLASS_PHONE,
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                validateFieldIsNotOkay(validateDate(s, sh), sh, hasFocus)
            }
        ),
        if (!isAddingDriver) {
            // The offer is shown only outside the driver-adding case.
            RegDataItem.Offer()
        } else {
            null
        },
    ).mapNotNull { it }
}

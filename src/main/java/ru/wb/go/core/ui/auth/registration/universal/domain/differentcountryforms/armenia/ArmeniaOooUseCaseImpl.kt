/*
 * Builds the fixed registration form for the Armenian OOO case. It takes no constructor flag, so
 * every getForm call returns the same seven items: a title, a phone field with prefix 374, the
 * company name, INN, OGRN, the VAT pop-up and the offer. Only the phone and company-name fields
 * carry validation lambdas.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.armenia

import android.text.InputType
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

class ArmeniaOooUseCaseImpl : CountryRegFormUseCase() {

    /**
     * validatePhone gets 8, matching the eight digit slots in the mask "## ##-##-##". INN and OGRN
     * below set neither a validationPredicate nor a maxSymbolsAmount.
     */
    override fun getForm(): List<RegDataItem> = listOf(
        RegDataItem.Title(
            text = R.string.basic_data
        ),
        RegDataItem.Phone(
            id = "phone",
            isFieldBlocked = false,
            mask = "## ##-##-##",
            prefix = "374",
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                validateFieldIsNotOkay(
                    validatePhone(s, sh, 8),
                    sh,
                    hasFocus
                )
            },
        ),
        RegDataItem.Field(
            id = "name",
            hint = R.string.name_of_company,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            validationPredicate = { s: String, sh: Boolean, hasFocus: Boolean ->
                isEmpty(s, sh, hasFocus)
            },
        ),
        RegDataItem.Field(
            id = "inn",
            hint = R.string.auth_user_inn,
            inputType = InputType.TYPE_CLASS_NUMBER,
        ),
        RegDataItem.Field(
            id = "ogrn",
            hint = R.string.ogrn,
            inputType = InputType.TYPE_CLASS_NUMBER,
        ),
        RegDataItem.PopUpWindowNds(
            id = "nds",
            taxes = listOf(5, 18)
        ),
        RegDataItem.Offer()
    )
}

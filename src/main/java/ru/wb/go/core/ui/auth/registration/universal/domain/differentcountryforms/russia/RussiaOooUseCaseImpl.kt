/*
 * Builds the registration form for a company entry as a fixed list: phone, INN, company name,
 * legal address, KPP, OKPO, an NDS pop-up and the offer, after a basic-data title. INN and KPP
 * have no validationPredicate and are limited only by maxSymbolsAmount and inputType. The phone,
 * name, address and OKPO fields call the same helpers as the IP/self-employed form.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.russia

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

class RussiaOooUseCaseImpl : CountryRegFormUseCase() {

    /**
     * listOf keeps the declared order. No item here sets spanSize, so each item uses RegDataItem's
     * default. The phone check uses 10 digits, which matches the ten # slots in its mask.
     */
    override fun getForm(): List<RegDataItem> {
        return listOf(
            RegDataItem.Title(R.string.basic_data),

            RegDataItem.Phone(
                id = "phone",
                mask = "(###) ###-##-##",
                prefix = "7",
                validationPredicate = { inputText, isFocused, isForced ->
                    validateFieldIsNotOkay(validatePhone(inputText, isFocused, 10), isFocused, isForced)
                },
                isFieldBlocked = false
            ),

            RegDataItem.Field(
                id = "inn",
                hint = R.string.auth_user_inn,
                maxSymbolsAmount = 10,
                inputType = 2
            ),

            RegDataItem.Field(
                id = "name",
                hint = R.string.name_of_company,
                validationPredicate = { inputText, isFocused, isForced -> isEmpty(inputText, isFocused, isForced) },
                // text with capitalized sentences
                inputType = 16385
            ),

            RegDataItem.Field(
                id = "address",
                hint = R.string.legal_address,
                validationPredicate = { inputText, isFocused, isForced -> isEmpty(inputText, isFocused, isForced) },
                inputType = 16385
            ),

            RegDataItem.Field(
                id = "kpp",
                hint = R.string.kpp,
                maxSymbolsAmount = 9,
                inputType = 2
            ),

            RegDataItem.Field(
                id = "okpo",
                hint = R.string.okpo,
                maxSymbolsAmount = 10,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty() || inputText.length < 8) {
                        // OKPO needs at least eight characters, and maxSymbolsAmount caps it at
                        // ten. For example, "1234567" gets fill_in_the_field, while anything from
                        // "12345678" up to ten characters passes without any check on its content.
                        validateFieldIsNotOkay(R.string.fill_in_the_field, isFocused, isForced)
                    } else {
                        // The null message is what the field receives once the length is accepted.
                        // The NDS pop-up that follows offers null, 0, 10 and 20 in that order.
                        validateFieldIsNotOkay(null, isFocused, isForced)
                    }
                },
                inputType = 2
            ),

            RegDataItem.PopUpWindowNds(
                id = "nds",
                taxes = listOf(null, 0, 10, 20)
            ),

            RegDataItem.Offer()

        )
    }

}

package ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.russia

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

/**
 * Company form: it has no passport fields and no courier type choice.
 */
class RussiaOooUseCaseImpl : CountryRegFormUseCase() {

    /**
     * The inn and kpp fields carry only a length cap (10 and 9) and no validator. Name and address
     * only have to be non-empty.
     */
    override fun getForm(): List<RegDataItem> {
        return listOf(
            RegDataItem.Title(R.string.basic_data),

            RegDataItem.Phone(
                name = "phone",
                formattingPattern = "(###) ###-##-##",
                countryCode = "7",
                validator = { inputText, isFocused, isForced ->
                    validateFieldIsNotOkay(validatePhone(inputText, isFocused, 10), isFocused, isForced)
                },
                isEditable = false
            ),

            RegDataItem.Field(
                name = "inn",
                title = R.string.auth_user_inn,
                maxLength = 10,
                inputType = 2
            ),

            RegDataItem.Field(
                name = "name",
                title = R.string.name_of_company,
                validator = { inputText, isFocused, isForced -> isEmpty(inputText, isFocused, isForced) },
                // text with capitalized sentences
                inputType = 16385
            ),

            RegDataItem.Field(
                name = "address",
                title = R.string.legal_address,
                validator = { inputText, isFocused, isForced -> isEmpty(inputText, isFocused, isForced) },
                inputType = 16385
            ),

            RegDataItem.Field(
                name = "kpp",
                title = R.string.kpp,
                maxLength = 9,
                inputType = 2
            ),

            RegDataItem.Field(
                name = "okpo",
                title = R.string.okpo,
                maxLength = 10,
                validator = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty() || inputText.length < 8) {
                        // OKPO is accepted at 8 to 10 characters, the upper bound coming from
                        // maxLength. Only the length is checked here.
                        validateFieldIsNotOkay(R.string.fill_in_the_field, isFocused, isForced)
                    } else {
                        // A null message marks the value as acceptable.
                        validateFieldIsNotOkay(null, isFocused, isForced)
                    }
                },
                inputType = 2
            ),

            RegDataItem.PopUpWindowNds(
                name = "nds",
                values = listOf(null, 0, 10, 20)
            ),

            RegDataItem.Offer()

        )
    }

}

/*
 * Builds the registration form for the self-employed/IP courier type as an ordered list of
 * RegDataItem entries, returned by getForm. Most input fields carry a validation lambda that
 * receives the current text, the focus flag and the forced flag. Each lambda ends in
 * validateFieldIsNotOkay or isEmpty and uses the validatePhone, validateRange and validateDate
 * helpers and the cyrillic, digit and passportPattern matchers. Nothing is kept between calls, and
 * each getForm call builds new items.
 */
package ru.wb.go.core.ui.auth.registration.universal.domain.differentcountryforms.russia

import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.auth.registration.universal.domain.CountryRegFormUseCase
import ru.wb.go.core.ui.auth.registration.universal.domain.RegDataItem

class RussiaIpSmzUseCaseImpl : CountryRegFormUseCase() {

    /**
     * Items keep their declared order. Three Title entries open the courier type, basic data and
     * passport sections, and Offer closes the list. The four passport code fields use spanSize 1
     * and every other field uses 2.
     */
    override fun getForm(): List<RegDataItem> {
        // listOfNotNull drops null entries, but all fifteen entries here are built directly. Phone
        // checks against 10, which matches the ten # slots in "(###) ###-##-##" after prefix 7.
        // INN checks against 12, the same as its maxSymbolsAmount. The issue date goes to
        // validateDate under the ten-character "##.##.####" mask.
        return listOfNotNull(

            RegDataItem.Title(R.string.courier_data_type_title),

            RegDataItem.RadioButtonItem(
                "courierType",
                "SE",
                2,
                R.string.registration_self_employed_title to R.string.courier_data_type_ip_label
            ),

            RegDataItem.Title(R.string.basic_data),

            RegDataItem.Phone(
                id = "phone",
                spanSize = 2,
                mask = "(###) ###-##-##",
                prefix = "7",
                validationPredicate = { inputText, isFocused, isForced ->
                    validateFieldIsNotOkay(validatePhone(inputText, isFocused, 10), isFocused, isForced)
                },
                isFieldBlocked = false
            ),

            RegDataItem.Field(
                id = "surName",
                spanSize = 2,
                hint = R.string.surname,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (!cyrillic.matcher(
                            inputText?.slice(inputText.indices) ?: ""
                        ).matches()
                    ) {
                        // Slicing over inputText.indices returns the whole text, and null becomes
                        // "", so the cyrillic matcher sees the full input. On a mismatch the
                        // invalid_data message is passed. Text that passes the pattern still goes
                        // through isEmpty.
                        validateFieldIsNotOkay(R.string.invalid_data, isFocused, isForced)
                    } else isEmpty(inputText, isFocused, isForced)
                },
                // text with capitalized sentences
                inputType = 16385
            ),

            RegDataItem.Field(
                id = "firstName",
                spanSize = 2,
                hint = R.string.name,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (!cyrillic.matcher(
                            inputText?.slice(inputText.indices) ?: ""
                        ).matches()
                    ) {
                        // The first name gets the same two-stage check as the surname: first the
                        // cyrillic match, then isEmpty.
                        validateFieldIsNotOkay(R.string.invalid_data, isFocused, isForced)
                    } else isEmpty(inputText, isFocused, isForced)
                },
                inputType = 16385
            ),

            RegDataItem.Field(
                id = "middleName",
                spanSize = 2,
                hint = R.string.patronymic_hint,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty()) {
                        // Null or empty text passes null here, the same argument the passport
                        // fields pass once their input is accepted. The surname and first name do
                        // not have this branch.
                        validateFieldIsNotOkay(null, isFocused, isForced)
                    } else {
                        // In this branch inputText is smart-cast to non-null, so unlike the
                        // surname no fallback to "" is needed before matching.
                        if (!cyrillic.matcher(
                                inputText.slice(inputText.indices)
                            ).matches()
                        ) {
                            // The text is known to be non-empty here, so the isEmpty call below
                            // gets text that already passed the pattern.
                            validateFieldIsNotOkay(R.string.invalid_data, isFocused, isForced)
                        } else isEmpty(inputText, isFocused, isForced)
                    }

                },
                inputType = 16385
            ),

            RegDataItem.Field(
                id = "inn",
                spanSize = 2,
                hint = R.string.auth_user_inn,
                maxSymbolsAmount = 12,
                validationPredicate = { inputText, isFocused, isForced ->
                    validateFieldIsNotOkay(validateRange(inputText, isFocused, 12), isFocused, isForced)
                },
                inputType = 2
            ),

            RegDataItem.Title(R.string.passport_details),

            RegDataItem.Field(
                id = "passportSeries",
                spanSize = 1,
                hint = R.string.series,
                mask = "## ##",
                isTextAllCaps = true,
                isDeleteMask = true,
                maxSymbolsAmount = 5,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty() || inputText.length < 5) {
                        // Length is counted before the space is removed, so the mask "## ##" needs
                        // all five characters. For example, "12 3" (4) gets fill_in_the_field and
                        // "12 34" (5) goes on.
                        validateFieldIsNotOkay(R.string.fill_in_the_field, isFocused, isForced)
                    } else {
                        // For example, "12 34" becomes "1234", and the digit matcher must match
                        // that whole string.
                        val withoutSpaces = inputText.replace(" ", "")
                        val numbers = withoutSpaces.slice(withoutSpaces.indices)
                        if (!digit.matcher(numbers).matches()) {
                            validateFieldIsNotOkay(R.string.invalid_data, isFocused, isForced)
                        } else validateFieldIsNotOkay(null, isFocused, isForced)
                    }
                },
                inputType = 3
            ),

            RegDataItem.Field(
                id = "passportNumber",
                spanSize = 1,
                hint = R.string.number,
                isTextAllCaps = true,
                maxSymbolsAmount = 6,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty() || inputText.length < 6) {
                        // A length under six gets fill_in_the_field. maxSymbolsAmount is also 6,
                        // so only input of exactly six characters, such as "123456", reaches the
                        // digit check.
                        validateFieldIsNotOkay(R.string.fill_in_the_field, isFocused, isForced)
                    } else {
                        val numbers = inputText.slice(inputText.indices)
                        // This field has no mask, so the text goes to the digit matcher unchanged.
                        if (!digit.matcher(numbers).matches()) {
                            validateFieldIsNotOkay(R.string.invalid_data, isFocused, isForced)
                        } else validateFieldIsNotOkay(null, isFocused, isForced)
                    }
                },
                inputType = 2
            ),

            RegDataItem.Field(
                id = "passportDateOfIssue",
                spanSize = 1,
                hint = R.string.date_of_issue,
                mask = "##.##.####",
                isItNecessaryFormatByMask = false,
                maxSymbolsAmount = 10,
                validationPredicate = { inputText, isFocused, isForced ->
                    validateFieldIsNotOkay(validateDate(inputText, isFocused), isFocused, isForced)
                },
                inputType = 3
            ),

            RegDataItem.Field(
                id = "passportDepartmentCode",
                spanSize = 1,
                hint = R.string.code_department,
                maxSymbolsAmount = 7,
                mask = "###-###",
                isDeleteMask = true,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty() || inputText.length < 7) {
                        // The mask "###-###" counts the dash, so "123-45" (6) is treated as
                        // unfilled and "123-456" (7) continues.
                        validateFieldIsNotOkay(R.string.fill_in_the_field, isFocused, isForced)
                    } else {
                        // For example, "123-456" becomes "123456" before the digit check.
                        val withoutDashes = inputText.replace("-", "")
                        val numbers = withoutDashes.slice(
                            withoutDashes.indices
                        )
                        if (!digit.matcher(numbers).matches()) {
                            validateFieldIsNotOkay(R.string.invalid_data, isFocused, isForced)
                        } else validateFieldIsNotOkay(null, isFocused, isForced)
                    }
                },
                inputType = 3
            ),

            RegDataItem.Field(
                id = "passportIssuedBy",
                spanSize = 2,
                hint = R.string.passport_issued,
                isTextAllCaps = true,
                validationPredicate = { inputText, isFocused, isForced ->
                    if (inputText.isNullOrEmpty()) {
                        // This field is required. Null or empty text gets fill_in_the_field, and
                        // any other text must match passportPattern in full.
                        validateFieldIsNotOkay(R.string.fill_in_the_field, isFocused, isForced)
                    } else {
                        if (!passportPattern.matcher(inputText.slice(inputText.indices))
                                .matches()
                        ) {
                            // A mismatch reports the numbers-and-Russian-letters error instead of
                            // the generic invalid_data used by the other passport fields.
                            validateFieldIsNotOkay(
                                R.string.input_field_only_numbers_russian_letters_error,
                                isFocused,
                                isForced
                            )
                        } else validateFieldIsNotOkay(null, isFocused, isForced)
                    }
                },
                inputType = 4097
            ),
            RegDataItem.Offer()
        )
    }

}

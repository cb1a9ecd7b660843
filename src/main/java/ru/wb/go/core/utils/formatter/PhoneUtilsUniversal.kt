/*
 * Classifies a raw phone number by its calling code and formats it. Both functions strip the input
 * to digits, then scan CountryCode in declaration order. They stop at the first code that prefixes
 * the digits, and digits with no matching code are only prefixed with a plus.
 */
package ru.wb.go.core.utils.formatter

object PhoneUtilsUniversal : PhoneUtilsInterface {

    fun getUniversalFormattedPhone(phoneNumber: String): Country {
        val phoneDigits = getPhoneDigits(phoneNumber)
        enumValues<CountryCode>().forEach { country ->
            if (phoneDigits.length >= country.code.length){
                if (phoneDigits.substring(0, country.code.length) == country.code){
                    return when (country) {
                        PhoneUtilsUniversal.CountryCode.RUSSIA ->
                            if (phoneDigits.getOrNull(1) == '9') {
                                Country.Russia(PhoneUtilsRu.phoneFormat(phoneNumber))
                            } else{
                                Country.OtherCountry(phoneFormat(phoneNumber))
                            }
                        PhoneUtilsUniversal.CountryCode.ARMENIA ->
                            Country.Armenian(phoneNumber)
                        else -> Country.OtherCountry(phoneFormat(phoneNumber))

                    }
                }
            }
        }
        // For example, 123 gives +123, and empty input gives just a plus.
        return Country.OtherCountry("+$phoneDigits")
    }

    override fun phoneFormat(phoneNumber: String): String {
        val phoneDigits = getPhoneDigits(phoneNumber)
        enumValues<CountryCode>().forEach { country ->
            if (phoneDigits.length >= country.code.length){
                if (phoneDigits.substring(0, country.code.length) == country.code){
                    // Adds a space after the code: 998901234567 becomes +998 901234567.
                    return "+$phoneDigits".replace("+${country.code}", "+${country.code} ")
                }
            }
        }
        return "+$phoneDigits"
    }

    /**
     * formattedPhone holds the same string as each subclass's phone.
     */
    sealed class Country(val formattedPhone: String) {
        data class Russia(val phone: String) : Country(phone)
        data class Armenian(val phone: String) : Country(phone)
        data class OtherCountry(val phone: String) : Country(phone)
    }

    /**
     * Codes are digits without a plus, and their order decides which code matches first.
     */
    enum class CountryCode (val code: String) {
        RUSSIA("7"),
        AZERBAIJAN("994"),
        ARMENIA("374"),
        BELARUS("375"),
        KAZAKHSTAN("7"),
        KYRGYZSTAN("996"),
        MOLDOVA("373"),
        TAJIKISTAN("992"),
        TURKMENISTAN("993"),
        UZBEKISTAN("998"),
        UKRAINE("380"),
    }
}

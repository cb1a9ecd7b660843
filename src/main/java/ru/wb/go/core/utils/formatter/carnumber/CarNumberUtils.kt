/*
 * Checks and normalizes car registration numbers. One check expects uppercase Cyrillic letters in
 * spaced groups. The other expects unspaced Latin lookalike letters. The mapping turns lowercase
 * Cyrillic letters into Latin ones so that they can pass the Latin check.
 */
package ru.wb.go.core.utils.formatter.carnumber

import ru.wb.go.core.domain.selectcountry.CountryTypeModel

/**
 * Empty input counts as invalid, as does any value beginning with "0".
 */
fun isCarVolumeInvalid(volume: String) = volume.isEmpty() || volume.startsWith("0")

/**
 * Requires exactly one whitespace character between groups, as in "А 123 ВС 77". Lowercase letters
 * do not match.
 */
fun String.isRussianCarNumberValid() =
    Regex(pattern = "[АВЕКМНОРСТУХ]\\s\\d{3}\\s[АВЕКМНОРСТУХ]{2}\\s\\d{2,3}")
        .matches(input = this)

/**
 * The input is uppercased first, so "a123bc77" matches, but any spaces make it fail.
 */
fun isCarNumberInEnglish(number: String) =
    Regex(pattern = "[ABEKMHOPCTYX]\\d{3}[ABEKMHOPCTYX]{2}\\d{2,3}")
        .matches(number.uppercase())

/**
 * Only lowercase Cyrillic letters are mapped, for example 'н' to 'h' and 'в' to 'b'. Uppercase
 * Cyrillic letters pass through unchanged.
 */
fun numberToEnglishSymbols(number: String): String = number
    .replace(oldChar = 'а', newChar = 'a')
    .replace(oldChar = 'в', newChar = 'b')
    .replace(oldChar = 'е', newChar = 'e')
    .replace(oldChar = 'к', newChar = 'k')
    .replace(oldChar = 'м', newChar = 'm')
    .replace(oldChar = 'н', newChar = 'h')
    .replace(oldChar = 'о', newChar = 'o')
    .replace(oldChar = 'р', newChar = 'p')
    .replace(oldChar = 'с', newChar = 'c')
    .replace(oldChar = 'т', newChar = 't')
    .replace(oldChar = 'у', newChar = 'y')
    .replace(oldChar = 'х', newChar = 'x')

/**
 * Only RU numbers are checked, and every other country type yields false.
 */
fun isNumberInvalid(
    carNumber: String,
    countryType: CountryTypeModel,
) = countryType == CountryTypeModel.RU && !isCarNumberInEnglish(carNumber)

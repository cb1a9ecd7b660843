/*
 * Removes spaces and splits a car number with a regex into four display groups. It returns the
 * input unchanged when isRU is false or the number does not match.
 */
package ru.wb.go.core.utils.formatter.carnumber

/**
 * Номер автомобиля для показа: российский номер разбивается на группы "А 123 ВС 77".
 */
class CarNumberUtils(private val carNumber: String, private val isRU: Boolean) {

    fun fullNumber(): String {
        val number = carNumber.replace(" ", "")
        val groups = RU_NUMBER.matchEntire(number)?.groupValues
        return if (isRU && groups != null) {
            // drop(1) removes the whole-match entry, leaving the four captured groups.
            groups.drop(1).joinToString(" ")
        } else {
            carNumber
        }
    }

    private companion object {
        val RU_NUMBER = Regex("(\\D)(\\d{3})(\\D{2})(\\d{2,3})")
    }
}

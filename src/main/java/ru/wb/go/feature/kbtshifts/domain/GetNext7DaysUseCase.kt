package ru.wb.go.feature.kbtshifts.domain

/**
 * File-private log tag, so no other file can reference it.
 */
private const val TAG = "GetNext7DaysUseCase"

class GetNext7DaysUseCase {
    companion object {
        /**
         * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first.
         */
        val daysOfWeek = listOf("Вс", "Пн", "Вт", "Ср", "Чт", "Пт", "Сб")

        /**
         * Month names in the genitive, as in "5 марта"; indexed by Calendar.MONTH.
         */
        val conjugatedMonths = listOf(
            "января", "февраля", "марта", "апреля", "мая", "июня",
            "июля", "августа", "сентября", "октября", "ноября", "декабря",
        )
    }
}

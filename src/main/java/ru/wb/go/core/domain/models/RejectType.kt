/*
 * Pairs each rejection reason with a short code and a Russian description.
 */
package ru.wb.go.core.domain.models

enum class RejectType(val code: String, val description: String) {
    BadChars("BADCH", "Не подошел размер"),
    Defect("DEFECT", "Брак"),
    Expensive("EXPV", "Нашли дешевле"),
    WrongOrder("WRORDER", "Заказ по ошибке"),
    NoComment("NOCOMM", "Отказ клиента без причины");

    /**
     * This empty companion lets getTypeByCode be called as RejectType.getTypeByCode.
     */
    companion object
}

/**
 * Searches all constants by exact code and returns null for an unknown one.
 */
fun RejectType.Companion.getTypeByCode(code: String): RejectType? {
    return RejectType.values().find {
        it.code == code
    }
}

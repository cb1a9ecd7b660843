package ru.wb.go.core.domain.map

/**
 * Данные инициализации
 *
 * @param finishedCount Количество заверешнных заказов
 * @param clientsTotal Общее кол-во клиентов
 * @param noCall Пользователь не звонил
 */
data class InitData(
    val finishedCount: Int,
    val clientsTotal: Int,
    val noCall: Boolean
)

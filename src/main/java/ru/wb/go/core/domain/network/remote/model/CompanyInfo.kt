package ru.wb.go.core.domain.network.remote.model

/**
 * информация о компании
 */
class CompanyInfo (
    val name: String, //  наименование юр.лица
    val address: String, //  адрес юр.лица
    val kpp: String
)

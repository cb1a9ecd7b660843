/*
 * Organisation details for a courier. courierType defaults to "CO", and kpp and nds may be null.
 */
package ru.wb.go.core.domain.auth.registration

class CorrectedOooDocuments(
    val phone: String,
    val inn: String,
    val name: String,
    val address: String,
    val courierType: String = "CO",
    val kpp: String?,
    val okpo: String,
    val nds: String?,
)

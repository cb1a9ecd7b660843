/*
 * Personal and passport details for a courier. phone defaults to null, and the passport series,
 * issue date, issuer and department code may be null.
 */
package ru.wb.go.core.domain.auth.registration

class CorrectedDocuments(
    val phone: String? = null,
    val firstName: String,
    val surName: String,
    val middleName: String,
    val inn: String,
    val passportSeries: String?,
    val passportNumber: String,
    val passportDateOfIssue: String?,
    val passportIssuedBy: String?,
    val passportDepartmentCode: String?,
    val courierType: String,
)

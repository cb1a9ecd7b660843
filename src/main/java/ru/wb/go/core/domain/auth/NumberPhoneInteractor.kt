/*
 * Declares phone operations: a suspending courier check that saves the phone, and formatted phone
 * retrieval.
 */
package ru.wb.go.core.domain.auth

interface NumberPhoneInteractor {
    suspend fun couriersExistAndSavePhone(phone: String)
    fun userPhone(isPretty: Boolean): String
}

/*
 * The two outcomes of a sign-in return, as mapped by TinkoffInteractor.getStatus.
 */
package ru.wb.go.core.data.repo.auth.banks

sealed class TinkoffResult {
    object SUCCESS : TinkoffResult()
    object CANCELLED_BY_USER : TinkoffResult()
}

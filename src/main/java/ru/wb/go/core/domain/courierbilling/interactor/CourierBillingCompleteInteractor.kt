/*
 * Declares an interface for billing completion that has no members.
 */
package ru.wb.go.core.domain.courierbilling.interactor

interface CourierBillingCompleteInteractor

package ru.wb.go.core.domain.db.courier

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Банковский счёт курьера для вывода денег.
 */
@Parcelize
@Entity(tableName = "couriers_billing_accounts")
data class CourierBillingAccountEntity(
    val bank: String,
    val bic: String,
    val correspondentAccount: String,
    @PrimaryKey val currentAccount: String,
) : Parcelable

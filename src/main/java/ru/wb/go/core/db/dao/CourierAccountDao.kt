/*
 * Room DAO for the couriers_billing_accounts table. Inserts replace any row with a conflicting
 * key. Single accounts are looked up or deleted by their currentAccount column. None of these
 * calls is a suspend function, so each one runs synchronously on the caller's thread.
 */
package ru.wb.go.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.wb.go.core.domain.db.courier.CourierBillingAccountEntity

@Dao
interface CourierAccountDao {

    @Insert(entity = CourierBillingAccountEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAccount(courierBillingAccountEntity: CourierBillingAccountEntity)

    @Insert(entity = CourierBillingAccountEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertAccounts(courierBillingAccountEntities: List<CourierBillingAccountEntity>)

    @Query("DELETE FROM couriers_billing_accounts")
    fun deleteAllAccount()

    @Query("SELECT * FROM couriers_billing_accounts")
    fun readAllAccount(): List<CourierBillingAccountEntity>

    /**
     * Returns null when no row matches. LIMIT 1 keeps a single row when several rows share the
     * account.
     */
    @Query("SELECT * FROM couriers_billing_accounts WHERE currentAccount = :account LIMIT 1")
    fun readAccount(account: String): CourierBillingAccountEntity?

    @Query("DELETE FROM couriers_billing_accounts WHERE currentAccount = :account")
    fun deleteAccountByAccount(account: String)
}

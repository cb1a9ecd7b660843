/*
 * Driver record with ID, name, phone, registration time and a state.
 */
package ru.wb.go.core.domain.driverslist.model

data class DriverEntity(
    val wbID: String,
    val name: String,
    val phone: String,
    val registeredAt: String,
    val driverType: DriverState,
) {
    /**
     * NULL is an ordinary enum constant, not a Kotlin null.
     */
    enum class DriverState {
        ON_THE_WAY,
        LOADING,
        RESERVE,
        NULL,
    }
}

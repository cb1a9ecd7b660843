/*
 * Driver record with ID, name, phone and registration time; only taskStatus is nullable.
 */
package ru.wb.go.core.domain.network.remote.driver

class DriverResponse(
    val wbID: String,
    val name: String,
    val phone: String,
    val registeredAt: String,
    val taskStatus: String?
)

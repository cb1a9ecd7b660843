/*
 * Plain holder pairing an inn value with a phone number, no behavior.
 */
package ru.wb.go.core.domain.network.remote.model

class OooInfo(
    val inn: String,
    val phone: String
)

/*
 * Holds a user's name, work type, ID string and two boolean flags.
 */
package ru.wb.go.core.network.api.auth.entity

data class UserInfoEntity(
    val name: String,
    val workType: String,
    val wbID : String,
    val isCourierRegular: Boolean,
    val isPatrol: Boolean
)

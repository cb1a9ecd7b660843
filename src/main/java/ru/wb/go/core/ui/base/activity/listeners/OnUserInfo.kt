/*
 * A single callback that receives a user's name, work type, id and two role flags together.
 */
package ru.wb.go.core.ui.base.activity.listeners

interface OnUserInfo {
    fun userInfo(name: String,
                 workType: String,
                 userId: String,
                 isCourierRegular: Boolean,
                 isPatrol: Boolean)
}

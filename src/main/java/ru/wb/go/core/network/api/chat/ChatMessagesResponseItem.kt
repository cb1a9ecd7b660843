/*
 * Describes one chat message as Gson reads it from snake_case JSON keys, with most property names
 * copied unchanged.
 */
package ru.wb.go.core.network.api.chat

import com.google.gson.annotations.SerializedName

data class ChatMessagesResponseItem(
    @SerializedName("audio_url")
    val audio_url: String,
    @SerializedName("dt")
    val dt: String,
    @SerializedName("employee_first_name")
    val employee_first_name: String,
    @SerializedName("employee_id")
    val employee_id: Int,
    @SerializedName("file_url")
    val file_url: String?,
    @SerializedName("image_url")
    val image_url: String?,
    @SerializedName("is_inside")
    val isSupport: Boolean,
    @SerializedName("message_id")
    val message_id: Int,
    @SerializedName("messenger")
    val messenger: String,
    @SerializedName("msg_text")
    val msg_text: String,
    @SerializedName("user_name")
    val user_name: String
)

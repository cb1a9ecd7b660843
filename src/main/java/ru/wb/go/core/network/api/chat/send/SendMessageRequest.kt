/*
 * Gson request body carrying the message text under the msg_text key.
 */
package ru.wb.go.core.network.api.chat.send

import com.google.gson.annotations.SerializedName

data class SendMessageRequest(

    @SerializedName("msg_text") val msg_text: String

)

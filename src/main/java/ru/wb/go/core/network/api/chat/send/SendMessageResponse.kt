/*
 * Gson response holding the message identifier read from the message_id key.
 */
package ru.wb.go.core.network.api.chat.send

import com.google.gson.annotations.SerializedName

data class SendMessageResponse(

    @SerializedName("message_id") val message_id: String

)

/*
 * Gson model of an attachment's metadata, returned after an upload; each property maps to a JSON
 * key of the same name.
 */
package ru.wb.go.core.network.api.chat.send

import com.google.gson.annotations.SerializedName

data class AttachmentResponse(

    @SerializedName("date") val date: String,
    @SerializedName("name") val name: String,
    @SerializedName("size") val size: Int,
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String,

)

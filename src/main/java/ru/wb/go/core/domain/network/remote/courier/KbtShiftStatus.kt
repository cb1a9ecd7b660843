/*
 * Gson maps each shift state by its SerializedName, which always matches that constant's status
 * string.
 */
package ru.wb.go.core.domain.network.remote.courier

import com.google.gson.annotations.SerializedName

enum class KbtShiftStatus(val status: String) {
  @SerializedName("FREE_DAY") FREE_DAY("FREE_DAY"),
  @SerializedName("SELECTED_DAY") SELECTED_DAY("SELECTED_DAY"),
  @SerializedName("BOOKED_DAY") BOOKED_DAY("BOOKED_DAY"),
  @SerializedName("NOT_ASSIGNED") NOT_ASSIGNED("NOT_ASSIGNED"),
  /**
   * Named ASSIGNED_ROUTE but serialized as ASSIGNED, so valueOf on that string throws.
   */
  @SerializedName("ASSIGNED") ASSIGNED_ROUTE("ASSIGNED"),
  @SerializedName("CONFIRMED") CONFIRMED("CONFIRMED"),
  @SerializedName("ON_ROUTE") ON_ROUTE("ON_ROUTE");
}

/*
 * Gson maps a config JSON object's auth and app server lists for the ru and am variants onto this
 * immutable holder.
 */
package ru.wb.go.core.domain.config

import com.google.gson.annotations.SerializedName

data class ConfigDao (

	@SerializedName("auth_servers_ru")
	val authServersRu: List<KeyValueDao>,

	@SerializedName("app_servers_ru")
	val appServersRu: List<KeyValueDao>,

	@SerializedName("auth_servers_am")
	val authServersAm: List<KeyValueDao>,

	@SerializedName("app_servers_am")
	val appServersAm: List<KeyValueDao>
)

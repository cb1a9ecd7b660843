/*
 * Maps a subtask record to one Room table row keyed by subtaskID, so two records sharing that ID
 * cannot coexist.
 */
package ru.wb.go.core.domain.db.courier

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the nullable fields as NULL columns; the others always need a value.
 */
@Entity(tableName = "goods_active_subtask")
data class GoodsActiveSubTaskOrderEntity(
    @PrimaryKey val subtaskID: Long,
    val type: String,
    val ktaskID: String?,
    val ridMask: Long?,
    val route: String?,
    val gate: String,
    val reservedDuration: Int,
    val status: String,
    val reservedAt: String,
    val startedAt: String?,
    val readyAt: String?,
    val loadingDuration: Long,
    val gateCode: String?,
    val isWarehouseLoading: Boolean?,
    val activeWarehouseID: Int?,
)

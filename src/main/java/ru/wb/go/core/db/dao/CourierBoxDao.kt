/*
 * Room DAO for the boxes of the current task and for plombs. It covers the boxes table for box and
 * return orders, the ms_boxes table, and the goods_loaded_boxes, goods_free_boxes and
 * goods_refunds tables for KBT items. Inserts replace rows with the same primary key. Most updates
 * that change a box's state also reset sendAt to NULL, so the unsent queries pick the box up
 * again, and stamping sendAt with a time marks it sent. Default methods dispatch a BoxEntity or an
 * order type to the query of the matching table.
 */
package ru.wb.go.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.wb.go.core.domain.db.courier.BoxEntity
import ru.wb.go.core.domain.db.courier.BoxOfficeStats
import ru.wb.go.core.domain.db.courier.GoodsFreeBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsLoadedBoxEntity
import ru.wb.go.core.domain.db.courier.GoodsRefundEntity
import ru.wb.go.core.domain.db.courier.MsBoxEntity
import ru.wb.go.core.domain.db.courier.OrderTypes
import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity

/**
 * Коробки текущего задания (обычные и возвратные, МС, товары КБТ) и пломбы.
 * Коробка не отправлена на сервер, пока её sendAt пуст.
 */
@Dao
interface CourierBoxDao {

    // Коробки заданий BOX, TRBX и RTRN
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBox(box: LocalBoxEntity)

    /**
     * REPLACE deletes a stored row with the same primary key and writes the given entity, so every
     * column, including local loading and delivery marks, takes the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBoxes(boxes: List<LocalBoxEntity>)

    @Query("SELECT * FROM boxes")
    suspend fun getBoxes(): List<LocalBoxEntity>

    @Query("SELECT * FROM boxes WHERE isReturn = 1")
    suspend fun getReturnBoxes(): List<LocalBoxEntity>

    @Query("SELECT * FROM boxes WHERE isReturn = 1 AND dstOfficeID = :officeID")
    suspend fun getReturnBoxesForOffice(officeID: Int): List<LocalBoxEntity>

    @Query("SELECT * FROM boxes WHERE dstOfficeID = :officeID")
    suspend fun getBoxesForOffice(officeID: Int): List<LocalBoxEntity>

    /**
     * A box remains to be delivered when it is outgoing and its deliveredAt is the empty string;
     * only '' counts as not delivered here.
     */
    @Query("SELECT * FROM boxes WHERE dstOfficeID = :officeID AND isReturn = 0 AND deliveredAt = ''")
    suspend fun getRemainBoxes(officeID: Int): List<LocalBoxEntity>

    @Query("SELECT * FROM boxes WHERE boxID = :boxID LIMIT 1")
    suspend fun getBoxByID(boxID: String): LocalBoxEntity?

    @Query("SELECT * FROM boxes WHERE boxID = :boxID AND dstOfficeID = :officeID LIMIT 1")
    suspend fun findBoxForOffice(officeID: Int, boxID: String): LocalBoxEntity?

    @Query("SELECT * FROM boxes WHERE sticker = :sticker AND isReturn = :isReturn LIMIT 1")
    suspend fun findBoxBySticker(sticker: String, isReturn: Boolean): LocalBoxEntity?

    @Query(
        "SELECT " +
            "(SELECT COUNT(*) FROM boxes WHERE dstOfficeID = :officeID AND isReturn = 0 AND deliveredAt != '') AS uCnt, " +
            "(SELECT COUNT(*) FROM boxes WHERE dstOfficeID = :officeID AND isReturn = 0) AS lCnt, " +
            "(SELECT COUNT(*) FROM boxes WHERE srcOfficeID = :officeID AND isReturn = 1 AND loadingAt != '') AS rCnt"
    )
    /**
     * uCnt counts outgoing boxes already delivered to the office and lCnt all outgoing boxes for
     * it. rCnt counts return boxes loaded there, matched by srcOfficeID rather than dstOfficeID.
     * Example: 5 boxes for office 7, 3 of them delivered, and 2 returns picked up there give uCnt
     * 3, lCnt 5 and rCnt 2.
     */
    suspend fun getBoxOfficeStats(officeID: Int): BoxOfficeStats

    /**
     * When taskFinished is false, only unsent boxes with a loading time are returned; when it is
     * true, every unsent box is returned, loaded or not.
     */
    @Query("SELECT * FROM boxes WHERE sendAt IS NULL AND (:taskFinished OR loadingAt != '')")
    suspend fun getUnsentBoxes(taskFinished: Boolean): List<LocalBoxEntity>

    /**
     * Stamps every unsent box with one timestamp; boxes that already have a sendAt keep it.
     */
    @Query("UPDATE boxes SET sendAt = :sentAt WHERE sendAt IS NULL")
    suspend fun setBoxesSent(sentAt: Long)

    /**
     * Uses the device clock in milliseconds at call time, and touches only the boxes table, not
     * the MS or goods tables.
     */
    suspend fun setAllBoxesSent() = setBoxesSent(System.currentTimeMillis())

    /**
     * Overwrites sendAt for the listed boxes even if they were already stamped.
     */
    @Query("UPDATE boxes SET sendAt = :sentAt WHERE boxID IN (:boxes)")
    suspend fun setBoxesSendingTime(boxes: List<String>, sentAt: Long)

    /**
     * A new loading time clears sendAt, so the box is sent again.
     */
    @Query("UPDATE boxes SET loadingAt = :loadingAt, sendAt = NULL WHERE boxID = :boxID")
    suspend fun updateLocalBoxLoadingAt(boxID: String, loadingAt: String)

    /**
     * Records a failed return at an office in the fake columns and leaves deliveredAt untouched.
     */
    @Query("UPDATE boxes SET fakeOfficeID = :officeID, fakeDeliveredAt = :failedAt, sendAt = NULL WHERE boxID = :boxID")
    suspend fun setFailedReturnBox(officeID: Int, failedAt: String, boxID: String)

    /**
     * Flags every return box from that office in one update; unlike most updates here it does not
     * reset sendAt.
     */
    @Query("UPDATE boxes SET isRetBoxSecondTimeInOffice = 1 WHERE isReturn = 1 AND srcOfficeID = :srcOfficeID")
    suspend fun setRetBoxesForSecondTimeVisit(srcOfficeID: Int)

    /**
     * Delivers all loaded, undelivered return boxes at once with the same time, whatever their
     * office.
     */
    @Query("UPDATE boxes SET deliveredAt = :time, sendAt = NULL WHERE isReturn = 1 AND loadingAt != '' AND deliveredAt = ''")
    suspend fun updateDeliveryTimeForRetBoxes(time: String)

    /**
     * Matches by boxID only, whatever the office or the isReturn flag.
     */
    @Query("UPDATE boxes SET deliveredAt = :time, sendAt = NULL WHERE boxID = :boxID")
    suspend fun unloadBox(boxID: String, time: String)

    @Query(
        "UPDATE boxes SET boxID = :boxId, loadingAt = :loadingAt, address = :address, " +
            "retBoxWasNotScanned = :wasNotScanned, sendAt = NULL WHERE sticker = :sticker AND isReturn = 1"
    )
    /**
     * Rewrites every return row with this sticker, giving it the scanned boxId and clearing
     * sendAt; findBoxBySticker looks up the same sticker with LIMIT 1.
     */
    suspend fun updateUnknownReturnBox(boxId: String, sticker: String, loadingAt: String, address: String, wasNotScanned: Boolean)

    @Query("DELETE FROM boxes WHERE boxID IN (:boxIds)")
    suspend fun deleteBoxes(boxIds: List<String>)

    @Query("DELETE FROM boxes")
    suspend fun deleteAllBoxes()

    // Коробки МС
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMsBox(boxes: List<MsBoxEntity>)

    @Query("SELECT * FROM ms_boxes")
    suspend fun readMsBoxes(): List<MsBoxEntity>

    /**
     * In the MS table both NULL and '' mean not loaded.
     */
    @Query("SELECT * FROM ms_boxes WHERE loadingAt IS NOT NULL AND loadingAt != ''")
    suspend fun readMsLoadedBoxes(): List<MsBoxEntity>

    /**
     * MS boxes count as unsent when sendAt is NULL or 0. saveRemoteOrder stores server MS boxes
     * with sendAt 0, so loaded ones show up here.
     */
    @Query("SELECT * FROM ms_boxes WHERE (sendAt IS NULL OR sendAt = 0) AND loadingAt IS NOT NULL AND loadingAt != ''")
    suspend fun getNotSendingBoxesMs(): List<MsBoxEntity>

    @Query("UPDATE ms_boxes SET loadingAt = :loadingAt, sendAt = NULL WHERE boxID = :boxID")
    suspend fun updateMsBoxLoadingAt(boxID: String, loadingAt: String)

    @Query("UPDATE ms_boxes SET deliveredAt = :time, sendAt = NULL WHERE boxID = :boxID")
    suspend fun unloadMsBox(boxID: String, time: String)

    /**
     * Delivers every loaded, undelivered MS box at once with the same time.
     */
    @Query("UPDATE ms_boxes SET deliveredAt = :time, sendAt = NULL WHERE loadingAt IS NOT NULL AND loadingAt != '' AND (deliveredAt IS NULL OR deliveredAt = '')")
    suspend fun unloadAllMsBox(time: String)

    @Query("UPDATE ms_boxes SET sendAt = :sentAt WHERE boxID IN (:boxes)")
    suspend fun setMsBoxesSendingTime(boxes: List<String>, sentAt: Long)

    @Query("DELETE FROM ms_boxes")
    suspend fun deleteMsBoxes()

    // Товары КБТ
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGoodsLoadedBoxes(boxes: List<GoodsLoadedBoxEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGoodsLoadedBox(box: GoodsLoadedBoxEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGoodsFreeBoxes(boxes: List<GoodsFreeBoxEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGoodsFreeBox(box: GoodsFreeBoxEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGoodsRefundBox(box: GoodsRefundEntity)

    @Query("SELECT * FROM goods_loaded_boxes")
    suspend fun readGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity>

    @Query("SELECT * FROM goods_free_boxes")
    suspend fun readGoodsFreeBoxes(): List<GoodsFreeBoxEntity>

    @Query("SELECT * FROM goods_loaded_boxes WHERE srcId = :srcID")
    suspend fun readGoodsLoadedBoxesAtSrc(srcID: Long): List<GoodsLoadedBoxEntity>

    @Query("SELECT * FROM goods_loaded_boxes WHERE addressUID = :addressUID")
    suspend fun readGoodsLoadedBoxesByAddress(addressUID: String): List<GoodsLoadedBoxEntity>

    /**
     * Loaded goods count as unsent only when sendAt is NULL; unlike the MS table, 0 counts as
     * sent.
     */
    @Query("SELECT * FROM goods_loaded_boxes WHERE sendAt IS NULL")
    suspend fun readNotSendingGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity>

    @Query("UPDATE goods_loaded_boxes SET sendAt = :sentAt WHERE sendAt IS NULL")
    suspend fun setGoodsLoadedBoxesSent(sentAt: Long)

    /**
     * setAllBoxesSent for Kbt calls this, so only loaded goods are stamped, not free or refund
     * items.
     */
    suspend fun updateAllGoodsLoadedBoxesSent() = setGoodsLoadedBoxesSent(System.currentTimeMillis())

    @Query("UPDATE goods_loaded_boxes SET sendAt = :sentAt WHERE boxId IN (:boxes)")
    suspend fun setGoodsBoxesSendingTime(boxes: List<String>, sentAt: Long)

    @Query("UPDATE goods_loaded_boxes SET loadingAt = :loadingAt, sendAt = NULL WHERE boxId = :boxId")
    suspend fun updateGoodsLoadedBoxLoadingAt(boxId: Long, loadingAt: String)

    /**
     * Free and refund loading updates do not touch sendAt.
     */
    @Query("UPDATE goods_free_boxes SET loadingAt = :loadingAt WHERE boxId = :boxId")
    suspend fun updateGoodsFreeBoxLoadingAt(boxId: Long, loadingAt: String)

    @Query("UPDATE goods_refunds SET loadingAt = :loadingAt WHERE refundID = :refundID")
    suspend fun updateGoodsRefundLoadingAt(refundID: String, loadingAt: String)

    /**
     * Selection is added one box at a time, and clearSelectionGoods unselects all loaded goods.
     */
    @Query("UPDATE goods_loaded_boxes SET selected = 1 WHERE boxId = :boxId")
    suspend fun selectGoodsLoadedBox(boxId: Long)

    @Query("UPDATE goods_loaded_boxes SET selected = 0")
    suspend fun clearSelectionGoods()

    @Query(
        "UPDATE goods_loaded_boxes SET sellStatus = :status, deliveredAt = :delDate, " +
            "rejectReason = :rejectReason, sendAt = NULL WHERE boxId = :boxId"
    )
    /**
     * Stores the sale result and clears sendAt; a null rejectReason stores no reason.
     */
    suspend fun updateGoodsLoadedBoxSellStatus(boxId: Long, status: String, delDate: String, rejectReason: String?)

    /**
     * Applies one reason to every loaded item at the address and marks them all unsent.
     */
    @Query("UPDATE goods_loaded_boxes SET rejectReason = :rejectReason, sendAt = NULL WHERE addressUID = :addressUID")
    suspend fun updateGoodsLoadedBoxRejectReason(addressUID: String, rejectReason: String)

    @Query("DELETE FROM goods_loaded_boxes WHERE boxId = :boxId")
    suspend fun deleteGoodsLoadedBox(boxId: Long)

    @Query("DELETE FROM goods_free_boxes WHERE boxId IN (:boxIds)")
    suspend fun deleteGoodsFreeBoxes(boxIds: List<Long>)

    @Query("DELETE FROM goods_loaded_boxes")
    suspend fun deleteAllGoodsLoadedBoxes()

    @Query("DELETE FROM goods_free_boxes")
    suspend fun deleteAllGoodsFreeBoxes()

    /** Новая коробка любого вида заданий, кроме МС. */
    suspend fun addNewBox(box: BoxEntity) {
        // Each kind goes to its own table with REPLACE. An MS box is inserted as a one-element
        // list, and EmptyBox writes nothing.
        when (box) {
            is BoxEntity.Box -> addBox(box.box)
            is BoxEntity.GoodsLoaded -> saveGoodsLoadedBox(box.loadedBox)
            is BoxEntity.GoodsFree -> saveGoodsFreeBox(box.freeBox)
            is BoxEntity.GoodsRefund -> saveGoodsRefundBox(box.box)
            is BoxEntity.Ms -> addMsBox(listOf(box.box))
            BoxEntity.EmptyBox -> Unit
        }
    }

    /** Время погрузки уже сохранённой коробки. */
    suspend fun updateBoxLoadingAt(box: BoxEntity) {
        // Only the box, loaded-goods and MS updates reset sendAt; free and refund updates keep it.
        // EmptyBox does nothing.
        when (box) {
            is BoxEntity.Box -> updateLocalBoxLoadingAt(box.boxID, box.loadingAt)
            is BoxEntity.GoodsLoaded -> updateGoodsLoadedBoxLoadingAt(box.loadedBox.boxId, box.loadingAt)
            is BoxEntity.GoodsFree -> updateGoodsFreeBoxLoadingAt(box.freeBox.boxId, box.loadingAt)
            is BoxEntity.GoodsRefund -> updateGoodsRefundLoadingAt(box.boxID, box.loadingAt)
            is BoxEntity.Ms -> updateMsBoxLoadingAt(box.boxID, box.loadingAt)
            BoxEntity.EmptyBox -> Unit
        }
    }

    /** Отметка времени отправки коробок на сервер. */
    suspend fun setSendingTimeBoxes(orderType: OrderTypes, boxes: List<String>, sentAt: Long) {
        when (orderType) {
            // Kbt and Mgt stamp loaded goods by boxId, Mgtm stamps MS boxes, and any other type
            // stamps the boxes table.
            OrderTypes.Kbt, OrderTypes.Mgt -> setGoodsBoxesSendingTime(boxes, sentAt)
            OrderTypes.Mgtm -> setMsBoxesSendingTime(boxes, sentAt)
            else -> setBoxesSendingTime(boxes, sentAt)
        }
    }

    // Пломбы
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPlombs(plombs: List<PlombEntity>)

    /**
     * saveRemoteOrder adds server plombs only when this returns an empty list.
     */
    @Query("SELECT * FROM plombs")
    suspend fun readAllPlombs(): List<PlombEntity>

    @Query("DELETE FROM plombs")
    suspend fun clearAllPlombs()
}

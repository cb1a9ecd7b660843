/*
 * Wraps a courier's collection of boxes behind one sealed interface, so callers can search, count,
 * log and serialize boxes without knowing which storage shape they hold. There are five shapes:
 * local boxes, an empty set, MsBoxEntity boxes, goods boxes split into loaded and free lists, and
 * a set of refunds. Lookups return BoxEntity.EmptyBox instead of null when nothing matches, and
 * operations a shape does not support fall back to zero, false or empty lists.
 * convertToApiRequestBox maps each shape to ApiBoxRequest objects; string-typed shapes send an
 * empty deliveredAt as null.
 */
package ru.wb.go.core.domain.db.courier

import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.network.entity.fakebeep.FakeBeep
import ru.wb.go.core.domain.network.remote.courier.ApiBoxRequest

/**
 * Being sealed, the implementations in this interface are the only ones, so a when over
 * BoxesEntity can be exhaustive.
 */
sealed interface BoxesEntity {
    /**
     * Four of the five implementations call last() on a possibly empty collection, which throws
     * NoSuchElementException, so callers must ensure at least one box exists. EmptyBoxes and
     * GoodsBoxesEntity return EmptyBox instead.
     */
    fun takeLastBox(): BoxEntity

    fun findBoxById(boxId: String): BoxEntity
    /**
     * Implementations that support this search use findLast, so with duplicate stickers the entry
     * nearest the end of the list wins.
     */
    fun findFreeBoxBySticker(sticker: String): BoxEntity
    /**
     * Поиск погруженного товарного короба по штриху.
     *
     * Ищет только GoodsBoxesEntity.
     * Для остальных коробов всегда возвращает EmptyBox.
     */
    fun findGoodsLoadedBoxBySticker(sticker: String): BoxEntity
    /**
     * Поиск свободного или погруженного короба по штриху.
     * Если короб не найден, возвращает EmptyBox.
     */
    fun findFreeAndLoadedBoxBySticker(sticker: String): BoxEntity

    /**
     * Количество свободных коробов
     */
    fun getFreeBoxesCount(): Int
    /**
     * Количество погруженных коробов.
     * Для GoodsBoxesEntity taskID ограничивает подсчёт заданием
     */
    fun getLoadedBoxSize(taskID: Long? = null): Int

    /**
     * Only GoodsBoxesEntity computes a real value; every other implementation returns 0.
     */
    fun getCountBoxesByWarehouse(srcID: Int): Int
    fun getDeliveredCount(): Int
    fun getBoxesIds(): List<String>
    fun getBoxesStickers(): List<String>
    fun getBoxes4Log(): String
    /**
     * "Unsent" means a null sendAt for list-based shapes, and isSynchronizedWithServer == false
     * for refunds.
     */
    fun hasUnsentBoxes(): Boolean
    fun takeGoodsFreeBoxes(): List<GoodsFreeBoxEntity>
    fun takeGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity>
    /**
     * Признак наличия погруженного короба с ИД = boxID
     */
    fun isLoadedBoxByID(boxID: Long): Boolean

    /**
     * Boxes backed by LocalBoxEntity rows; free-box counters and goods-specific lookups are not
     * supported here and return neutral values.
     */
    data class Boxes(val boxes: List<LocalBoxEntity>) : BoxesEntity {

        override fun takeLastBox(): BoxEntity = BoxEntity.Box(boxes.last())

        override fun findBoxById(boxId: String): BoxEntity =
            boxes.find { it.boxID == boxId }?.let { BoxEntity.Box(it) } ?: BoxEntity.EmptyBox

        override fun findFreeBoxBySticker(sticker: String): BoxEntity =
            boxes.findLast { it.sticker == sticker }?.let { BoxEntity.Box(it) } ?: BoxEntity.EmptyBox

        override fun findGoodsLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox

        override fun findFreeAndLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox

        /**
         * taskID is ignored here. A box counts as loaded when its dstOfficeID is anything other
         * than -9999, so with dstOfficeIDs [-9999, 12, 40] the result is 2.
         */
        override fun getLoadedBoxSize(taskID: Long?): Int = boxes.count { it.dstOfficeID != -9999 }

        override fun getFreeBoxesCount(): Int = 0

        override fun takeGoodsFreeBoxes(): List<GoodsFreeBoxEntity> = listOf()

        override fun takeGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity> = listOf()

        /**
         * isLoadedBoxes is ignored. Entries with dstOfficeID -9999 are dropped, matching what
         * getLoadedBoxSize counts. A fake office ID, when present, becomes a FakeBeep paired with
         * fakeDeliveredAt.
         */
        override fun convertToApiRequestBox(isLoadedBoxes: Boolean): List<ApiBoxRequest> =
            boxes.filter { it.dstOfficeID != -9999 }.map { entity ->
                ApiBoxRequest(
                    entity.boxID,
                    entity.dstOfficeID,
                    entity.loadingAt,
                    if (entity.deliveredAt == "") null else entity.deliveredAt,
                    entity.fakeOfficeID?.let { FakeBeep(it, entity.fakeDeliveredAt) },
                    entity.type,
                    entity.sticker,
                    boxPrice = null,
                    goodsQty = null,
                    srcOfficeID = entity.srcOfficeID,
                    taskID = 0L,
                )
            }

        /**
         * deliveredAt is compared with the empty string only, so any non-empty value counts as
         * delivered.
         */
        override fun getDeliveredCount(): Int = boxes.count { it.deliveredAt != "" }
        override fun getBoxesIds(): List<String> = boxes.map { it.boxID }
        override fun getBoxesStickers(): List<String> = boxes.map { it.sticker }
        override fun getBoxes4Log(): String = boxes.joinToString(", ") { box ->
            "Box(id=${box.boxID}, sticker=${box.sticker})"
        }

        /**
         * The numeric ID is turned into its decimal string before comparing, so 123L matches "123"
         * but not "0123". Despite the name, every box in the list is checked, not only loaded
         * ones.
         */
        override fun isLoadedBoxByID(boxID: Long): Boolean = boxes.any {
            it.boxID == boxID.toString()
        }

        override fun hasUnsentBoxes(): Boolean {
            return boxes.any { box ->
                box.sendAt == null
            }
        }

        override fun getCountBoxesByWarehouse(srcID: Int): Int {
            return 0
        }
    }

    /**
     * Null-object implementation: every query answers as if no boxes exist, so callers need no
     * null checks.
     */
    object EmptyBoxes : BoxesEntity {

        override fun takeLastBox(): BoxEntity = BoxEntity.EmptyBox

        override fun findBoxById(boxId: String): BoxEntity = BoxEntity.EmptyBox

        override fun findFreeBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox

        override fun findGoodsLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox
        override fun findFreeAndLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox
        override fun getLoadedBoxSize(taskID: Long?): Int = 0

        override fun getFreeBoxesCount(): Int = 0

        override fun takeGoodsFreeBoxes(): List<GoodsFreeBoxEntity> = listOf()

        override fun takeGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity> = listOf()

        override fun convertToApiRequestBox(isLoadedBoxes: Boolean): List<ApiBoxRequest> = listOf()

        override fun getDeliveredCount(): Int = 0
        override fun getBoxesIds(): List<String> = listOf()
        override fun getBoxesStickers(): List<String> = listOf()
        override fun getBoxes4Log(): String = ""

        override fun isLoadedBoxByID(boxID: Long): Boolean = false

        override fun hasUnsentBoxes(): Boolean = false

        override fun getCountBoxesByWarehouse(srcID: Int): Int = 0
    }

    /**
     * Boxes backed by MsBoxEntity. Unlike Boxes, loaded state here comes from loadingAt rather
     * than dstOfficeID.
     */
    data class MsBoxes(val boxes: List<MsBoxEntity>) : BoxesEntity {

        override fun takeLastBox(): BoxEntity = BoxEntity.Ms(boxes.last())

        override fun findBoxById(boxId: String): BoxEntity =
            boxes.find { boxId == it.boxID }?.let { BoxEntity.Ms(it) } ?: BoxEntity.EmptyBox

        override fun findFreeBoxBySticker(sticker: String): BoxEntity =
            boxes.findLast { it.sticker == sticker }?.let { BoxEntity.Ms(it) } ?: BoxEntity.EmptyBox

        override fun findGoodsLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox

        /**
         * Searches the single list with findLast, exactly like findFreeBoxBySticker, because this
         * shape keeps no free/loaded split.
         */
        override fun findFreeAndLoadedBoxBySticker(sticker: String): BoxEntity =
            boxes.findLast { it.sticker == sticker }?.let { BoxEntity.Ms(it) } ?: BoxEntity.EmptyBox

        override fun getFreeBoxesCount(): Int = 0

        /**
         * A box counts as loaded when loadingAt is neither null nor empty; taskID is ignored.
         */
        override fun getLoadedBoxSize(taskID: Long?): Int = boxes.count { !it.loadingAt.isNullOrEmpty() }

        override fun takeGoodsFreeBoxes(): List<GoodsFreeBoxEntity> = listOf()

        override fun takeGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity> = listOf()

        /**
         * Every box is sent, with a null loadingAt replaced by an empty string. The office IDs are
         * narrowed with toInt() to fit the request fields. boxPrice and goodsQty are passed
         * through only for this shape.
         */
        override fun convertToApiRequestBox(isLoadedBoxes: Boolean): List<ApiBoxRequest> =
            boxes.map { entity ->
                ApiBoxRequest(
                    entity.boxID,
                    entity.dstOfficeID.toInt(),
                    entity.loadingAt ?: "",
                    if (entity.deliveredAt == "") null else entity.deliveredAt,
                    null,
                    entity.type,
                    entity.sticker,
                    boxPrice = entity.boxPrice,
                    goodsQty = entity.goodsQty,
                    srcOfficeID = entity.srcOfficeID.toInt(),
                    taskID = 0L,
                )
            }

        /**
         * Uses isNullOrEmpty, so both null and empty deliveredAt count as not delivered.
         */
        override fun getDeliveredCount(): Int = boxes.count { !it.deliveredAt.isNullOrEmpty() }
        override fun getBoxesIds(): List<String> = boxes.map { it.boxID }
        override fun getBoxesStickers(): List<String> = boxes.map { it.sticker }
        override fun getBoxes4Log(): String = boxes.joinToString(", ") { box ->
            "Box(id=${box.boxID}, sticker=${box.sticker})"
        }

        override fun isLoadedBoxByID(boxID: Long): Boolean = boxes.any {
            it.boxID == boxID.toString()
        }

        override fun hasUnsentBoxes(): Boolean {
            return boxes.any { box ->
                box.sendAt == null
            }
        }

        override fun getCountBoxesByWarehouse(srcID: Int): Int {
            return 0
        }
    }

    /**
     * Goods boxes kept in two separate lists. Lookups by ID and the free-sticker search use
     * freeBoxes, while takeLastBox, logging and the unsent check use loadedBoxes.
     */
    data class GoodsBoxesEntity(
        val loadedBoxes: List<GoodsLoadedBoxEntity>,
        val freeBoxes: List<GoodsFreeBoxEntity>,
    ) : BoxesEntity {

        override fun takeLastBox(): BoxEntity =
            loadedBoxes.lastOrNull()?.let { BoxEntity.GoodsLoaded(it) } ?: BoxEntity.EmptyBox

        /**
         * A null taskID counts all loaded boxes. Otherwise only matching tasks are counted: with
         * loaded taskIDs [5, 5, 7], taskID 5 gives 2 and null gives 3.
         */
        override fun getLoadedBoxSize(taskID: Long?): Int =
            taskID?.let { id -> loadedBoxes.count { it.taskID == id } } ?: loadedBoxes.size

        override fun takeGoodsFreeBoxes(): List<GoodsFreeBoxEntity> = freeBoxes

        override fun takeGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity> = loadedBoxes

        override fun getDeliveredCount(): Int = loadedBoxes.count { it.deliveredAt != "" }

        /**
         * Only freeBoxes are searched. boxId is compared through its string form, so a loaded box
         * with the same ID yields EmptyBox.
         */
        override fun findBoxById(boxId: String): BoxEntity =
            freeBoxes.find { it.boxId.toString() == boxId }?.let { BoxEntity.GoodsFree(it) } ?: BoxEntity.EmptyBox

        override fun findFreeBoxBySticker(sticker: String): BoxEntity =
            freeBoxes.findLast { it.sticker == sticker }?.let { BoxEntity.GoodsFree(it) } ?: BoxEntity.EmptyBox

        override fun findGoodsLoadedBoxBySticker(sticker: String): BoxEntity =
            loadedBoxes.findLast { it.sticker == sticker }?.let { BoxEntity.GoodsLoaded(it) } ?: BoxEntity.EmptyBox

        /**
         * Loaded boxes are checked first, so a sticker present in both lists resolves to
         * GoodsLoaded. Each list uses find, so within a list the first match wins, unlike the
         * findLast searches above.
         */
        override fun findFreeAndLoadedBoxBySticker(sticker: String): BoxEntity {
            loadedBoxes.find { it.sticker == sticker }
                ?.let { return BoxEntity.GoodsLoaded(it) }

            freeBoxes.find { it.sticker == sticker }
                ?.let { return BoxEntity.GoodsFree(it) }

            return BoxEntity.EmptyBox
        }

        /**
         * isLoadedBoxes chooses which list is serialized, and the other list is left out of the
         * result. Both branches send 0 for the destination and source office and carry supplier
         * and taskID from the entity.
         */
        override fun convertToApiRequestBox(isLoadedBoxes: Boolean): List<ApiBoxRequest> =
            if (isLoadedBoxes) {
                loadedBoxes.map { entity ->
                    ApiBoxRequest(
                        entity.boxId.toString(),
                        0,
                        entity.loadingAt,
                        if (entity.deliveredAt == "") null else entity.deliveredAt,
                        null,
                        sticker = entity.sticker,
                        supplier = entity.supplier,
                        boxPrice = null,
                        goodsQty = null,
                        srcOfficeID = 0,
                        taskID = entity.taskID,
                    )
                }
            } else {
                freeBoxes.map { entity ->
                    ApiBoxRequest(
                        entity.boxId.toString(),
                        0,
                        entity.loadingAt,
                        if (entity.deliveredAt == "") null else entity.deliveredAt,
                        null,
                        sticker = entity.sticker,
                        supplier = entity.supplier,
                        boxPrice = null,
                        goodsQty = null,
                        srcOfficeID = 0,
                        taskID = entity.taskID,
                    )
                }
            }

        /**
         * IDs come from loadedBoxes while stickers come from freeBoxes, so the two lists returned
         * here do not describe the same boxes.
         */
        override fun getBoxesIds(): List<String> = loadedBoxes.map { it.boxId.toString() }
        override fun getBoxesStickers(): List<String> = freeBoxes.map { it.sticker }
        override fun getBoxes4Log(): String = loadedBoxes.joinToString(", ") { box ->
            "Box(id=${box.boxId}, sticker=${box.sticker})"
        }

        /**
         * Compares the numeric boxId directly, with no string conversion.
         */
        override fun isLoadedBoxByID(boxID: Long): Boolean =
            loadedBoxes.any { it.boxId == boxID }

        override fun getFreeBoxesCount(): Int = freeBoxes.count()

        /**
         * Only loadedBoxes are checked; free boxes never count as unsent.
         */
        override fun hasUnsentBoxes(): Boolean {
            return loadedBoxes.any { box ->
                box.sendAt == null
            }
        }

        /**
         * All free boxes are counted regardless of srcID, plus the loaded boxes whose srcId
         * matches. For example, 3 free boxes and loaded srcIds [1, 2, 1] with srcID 1 give 3 + 2 =
         * 5.
         */
        override fun getCountBoxesByWarehouse(srcID: Int): Int {
            return freeBoxes.count() + loadedBoxes.count {it.srcId == srcID}
        }
    }

    /**
     * Refunds held in a Set, so an equal GoodsRefundEntity can appear at most once. Sticker
     * searches and goods lists do not apply to this shape.
     */
    data class GoodsRefundBoxesEntity(val boxes: Set<GoodsRefundEntity>) : BoxesEntity {

        /**
         * "Last" follows the Set's iteration order, and last() throws on an empty set.
         */
        override fun takeLastBox(): BoxEntity = BoxEntity.GoodsRefund(boxes.last())

        override fun findBoxById(boxId: String): BoxEntity =
            boxes.find { it.refundID == boxId }?.let { BoxEntity.GoodsRefund(it) } ?: BoxEntity.EmptyBox

        override fun findFreeBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox

        override fun findGoodsLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox
        override fun findFreeAndLoadedBoxBySticker(sticker: String): BoxEntity = BoxEntity.EmptyBox
        /**
         * A refund counts as loaded when loadingAt differs from the empty string.
         */
        override fun getLoadedBoxSize(taskID: Long?): Int = boxes.count { it.loadingAt != "" }

        override fun getFreeBoxesCount(): Int = 0

        override fun takeGoodsFreeBoxes(): List<GoodsFreeBoxEntity> = listOf()

        override fun takeGoodsLoadedBoxes(): List<GoodsLoadedBoxEntity> = listOf()

        /**
         * isLoadedBoxes is ignored. deliveredAt is always sent as an empty string and sticker as
         * null, and a null loadingAt becomes an empty string.
         */
        override fun convertToApiRequestBox(isLoadedBoxes: Boolean): List<ApiBoxRequest> =
            boxes.map { entity ->
                ApiBoxRequest(
                    entity.refundID,
                    0,
                    entity.loadingAt ?: "",
                    "",
                    null,
                    sticker = null,
                    supplier = "",
                    boxPrice = null,
                    goodsQty = null,
                    srcOfficeID = 0,
                    taskID = 0L,
                )
            }

        override fun getDeliveredCount(): Int = 0
        override fun getBoxesIds(): List<String> = boxes.map { it.refundID }
        override fun getBoxesStickers(): List<String> = listOf()
        override fun getBoxes4Log(): String = boxes.joinToString(", ") { box ->
            "Box(refID=${box.refundID})"
        }

        /**
         * Matches refundID against the decimal string of boxID, so 42L matches "42" only.
         */
        override fun isLoadedBoxByID(boxID: Long): Boolean =
            boxes.any { it.refundID == boxID.toString() }

        override fun hasUnsentBoxes(): Boolean {
            return boxes.any { box ->
                !box.isSynchronizedWithServer
            }
        }

        override fun getCountBoxesByWarehouse(srcID: Int): Int {
            return 0
        }
    }

    /**
     * Declared after the implementations, but every subclass above must still override it.
     */
    fun convertToApiRequestBox(isLoadedBoxes: Boolean): List<ApiBoxRequest>
}

/*
 * Puts several kinds of box record, plus an empty placeholder, behind one sealed interface, so
 * callers can read sticker, ID, address and loading time the same way and branch with an
 * exhaustive when. Each variant copies these values from its wrapped record when it is built, and
 * turns missing values into "". A box counts as loaded when its loading time is not empty. Setting
 * a new time builds a new wrapper around a copied record and leaves the old one unchanged.
 */
package ru.wb.go.core.domain.db.courier

import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity

sealed interface BoxEntity {

    val sticker: String
    val boxID: String
    val address: String
    val loadingAt: String

    /**
     * Returns a new entity of the same variant whose record holds the given time, so callers must
     * use the result; EmptyBox returns itself unchanged.
     */
    fun getUpdatedLoadingTime(loadingAt: String): BoxEntity

    fun isLoaded(): Boolean


    data class Ms(val box: MsBoxEntity) : BoxEntity {
        override val sticker: String = box.sticker
        override val boxID: String = box.boxID
        /**
         * Ms always reports an empty address, whatever its record holds.
         */
        override val address: String = ""
        override val loadingAt: String = box.loadingAt ?: ""

        override fun getUpdatedLoadingTime(loadingAt: String): BoxEntity {
            return Ms(box.copy(loadingAt = loadingAt))
        }

        // Checks the "" fallback above, so a null loading time counts as not loaded
        override fun isLoaded(): Boolean {
            return loadingAt != ""
        }
    }

    data class GoodsFree(val freeBox: GoodsFreeBoxEntity) : BoxEntity {
        override val sticker: String = freeBox.sticker
        /**
         * The numeric boxId becomes a string here, so ID matching across variants compares text.
         */
        override val boxID: String = freeBox.boxId.toString()
        override val address: String = freeBox.address
        override val loadingAt: String = freeBox.loadingAt

        /**
         * Reads the record directly, which gives the same result as the loadingAt property because
         * that property copies the value unchanged.
         */
        override fun isLoaded(): Boolean {
            return freeBox.loadingAt != ""
        }

        override fun getUpdatedLoadingTime(loadingAt: String): BoxEntity {
            return GoodsFree(freeBox.copy(loadingAt = loadingAt))
        }
    }

    data class GoodsLoaded(val loadedBox: GoodsLoadedBoxEntity) : BoxEntity {
        override val sticker: String = loadedBox.sticker
        override val boxID: String = loadedBox.boxId.toString()
        override val address: String = loadedBox.address
        override val loadingAt: String = loadedBox.loadingAt

        override fun isLoaded(): Boolean {
            return loadedBox.loadingAt != ""
        }

        override fun getUpdatedLoadingTime(loadingAt: String): BoxEntity {
            return GoodsLoaded(loadedBox.copy(loadingAt = loadingAt))
        }
    }

    data class GoodsRefund(val box: GoodsRefundEntity) : BoxEntity {
        /**
         * Refunds have no sticker, and their refundID serves as the box ID.
         */
        override val sticker: String = ""
        override val boxID: String = box.refundID
        override val address: String = box.address
        override val loadingAt: String = box.loadingAt ?: ""

        // Checks the "" fallback above, so a null loading time counts as not loaded
        override fun isLoaded(): Boolean {
            return loadingAt != ""
        }

        override fun getUpdatedLoadingTime(loadingAt: String): BoxEntity {
            return GoodsRefund(box.copy(loadingAt = loadingAt))
        }
    }

    data class Box(val box: LocalBoxEntity): BoxEntity {
        override val sticker: String = box.sticker
        override val boxID: String = box.boxID
        override val address: String = box.address
        override val loadingAt: String = box.loadingAt

        override fun isLoaded(): Boolean {
            return box.loadingAt != ""
        }

        override fun getUpdatedLoadingTime(loadingAt: String): BoxEntity {
            return Box(box.copy(loadingAt = loadingAt))
        }
    }

    /**
     * Placeholder for "no box": for example, EmptyBox.getUpdatedLoadingTime("12:00").isLoaded() is
     * still false.
     */
    object EmptyBox : BoxEntity {
        override val sticker: String = ""
        override val boxID: String = ""
        override val address: String = ""
        override val loadingAt: String = ""

        override fun getUpdatedLoadingTime(loadingAt: String): BoxEntity {
            return this
        }

        override fun isLoaded(): Boolean {
            return false
        }
    }
}

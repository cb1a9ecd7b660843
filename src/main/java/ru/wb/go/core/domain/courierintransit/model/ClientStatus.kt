/*
 * Models a client's status as a closed, Parcelable set of singleton objects plus two classes that
 * carry extra text, and each one exposes its wire string through value. The companion's extension
 * function turns such a string back into a status, so statuses go out through value and come back
 * through mapToClientStatus.
 */
package ru.wb.go.core.domain.courierintransit.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Possible statuses of a courier's client.
 *
 * @property value Value sent to the server.
 */
sealed interface ClientStatus : Parcelable {
    /**
     * Each subtype fixes this to one private constant from the companion, so the same string is
     * used for sending and for parsing.
     */
    val value: String

    @Parcelize
    object NeedCall : ClientStatus {
        override val value = NEED_CALL
    }

    @Parcelize
    object CallConnectionError : ClientStatus {
        override val value = CALL_CONNECTION_ERROR
    }

    @Parcelize
    object CallOk : ClientStatus {
        override val value = CALL_OK
    }

    @Parcelize
    object LoadDesc : ClientStatus {
        override val value = LOAD_DESC
    }

    @Parcelize
    object HaveAllStatus : ClientStatus {
        override val value = HAVE_ALL_STATUSES
    }

    @Parcelize
    object Sold : ClientStatus {
        override val value = SOLD
    }

    @Parcelize
    object SoldBad : ClientStatus {
        override val value = SOLD_BAD
    }

    @Parcelize
    object NeedReqDesc : ClientStatus {
        override val value = NEED_REQ_DESC
    }

    @Parcelize
    class Reject(val reason: String = "") : ClientStatus {
        override val value = REJECT
    }

    @Parcelize
    class Transfer(val date: String = "") : ClientStatus {
        override val value = TRANSFER
    }

    @Parcelize
    object NoCall : ClientStatus {
        override val value = NO_CALL
    }

    companion object {
        /**
         * Any string that matches no constant falls back to NeedCall. Reject and Transfer come
         * back default-constructed because the string holds no reason or date.
         */
        fun String.mapToClientStatus(): ClientStatus {
            return when (this) {
                NEED_CALL -> NeedCall
                LOAD_DESC -> LoadDesc
                CALL_OK -> CallOk
                SOLD -> Sold
                SOLD_BAD -> SoldBad
                REJECT -> Reject()
                TRANSFER -> Transfer()
                NO_CALL -> NoCall
                NEED_REQ_DESC -> NeedReqDesc
                HAVE_ALL_STATUSES -> HaveAllStatus
                else -> NeedCall
            }
        }

        private const val NEED_CALL = ""
        private const val CALL_CONNECTION_ERROR = "CALL_CONNECTION_ERROR"
        private const val CALL_OK = "ok"
        private const val LOAD_DESC = "loaded"
        private const val HAVE_ALL_STATUSES = "have_all_statuses"
        private const val SOLD = "sold"
        private const val SOLD_BAD = "soldbad"
        private const val REJECT = "reject"
        private const val TRANSFER = "transfer"
        private const val NO_CALL = "nocall"
        private const val NEED_REQ_DESC = "needreq"
    }
}

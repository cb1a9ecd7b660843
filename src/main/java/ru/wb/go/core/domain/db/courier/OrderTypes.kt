/*
 * Pairs each order type string with a sealed singleton: every object's typeCode is the name of one
 * OrderType constant, and getOrderTypeFromEnum maps a string back to its object.
 */
package ru.wb.go.core.domain.db.courier

sealed interface OrderTypes {
    val typeCode: String

    object Box : OrderTypes {
        override val typeCode: String
            get() = OrderType.box.toString()
    }

    object Kbt : OrderTypes {
        override val typeCode: String
            get() = OrderType.kbt.toString()
    }

    object Trbx : OrderTypes {
        override val typeCode: String
            get() = OrderType.TRBX.toString()
    }

    object Mgtm : OrderTypes {
        override val typeCode: String
            get() = OrderType.MGTM.toString()
    }

    object RetBox : OrderTypes {
        override val typeCode: String
            get() = OrderType.RTRN.toString()
    }

    /**
     * Mgt carries the SKBT code, while Mgtm carries MGTM.
     */
    object Mgt : OrderTypes {
        override val typeCode: String
            get() = OrderType.SKBT.toString()
    }
}

/**
 * Matching is exact and case-sensitive, so an unmatched string such as "BOX" or "Kbt" falls
 * through to Box.
 */
fun getOrderTypeFromEnum(type: String): OrderTypes = when (type) {
    OrderType.TRBX.toString() -> OrderTypes.Trbx
    OrderType.box.toString() -> OrderTypes.Box
    OrderType.kbt.toString() -> OrderTypes.Kbt
    OrderType.MGTM.toString() -> OrderTypes.Mgtm
    OrderType.RTRN.toString() -> OrderTypes.RetBox
    OrderType.SKBT.toString() -> OrderTypes.Mgt
    else -> OrderTypes.Box
}

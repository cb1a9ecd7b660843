/*
 * Order type codes; each constant's toString() returns its exact, case-sensitive name.
 */
package ru.wb.go.core.domain.db.courier

enum class OrderType {
    TRBX,
    box,
    kbt,
    MGTM,
    RTRN,
    SKBT
}

/*
 * Converts between the client code model and its Room entity by passing the four values by
 * position, so reordering either constructor would swap the String values.
 */
@file:JvmName("ClientCodeEntityKt")

package ru.wb.go.core.domain.db.courier

import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode

fun ClientCodeEntity.toClientCode(): ClientCode {
    return ClientCode(userID, codeGenDate, oldGenCode, newGenCode)
}

fun ClientCode.toClientCodeEntity(): ClientCodeEntity {
    return ClientCodeEntity(userID, codeGenDate, oldGenCode, newGenCode)
}

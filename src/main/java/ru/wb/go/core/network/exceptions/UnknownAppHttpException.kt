/*
 * An exception that carries a message and a separate string error code.
 */
package ru.wb.go.core.network.exceptions

class UnknownAppHttpException(
    override val message: String,
    val errorCode: String,
) : Exception(message)

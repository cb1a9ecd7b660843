package ru.wb.go.core.domain.utils.sharedworker

import kotlinx.coroutines.flow.Flow

/**
 * Хранилище простых значений и объектов (объекты хранятся в JSON) по строковому ключу.
 */
interface SharedWorker {
    fun <T : Any> save(key: String, value: T)

    /** Сохраняет значение сразу, не откладывая запись. */
    fun <T : Any> saveMediate(key: String, value: T)

    fun <T : Any> load(key: String, defValue: T): T

    fun <T : Any> load(key: String, clazz: Class<T>): T?

    fun delete(key: String)

    /** Текущее значение признака офлайн-режима и каждое его изменение. */
    fun isOfflineModeListener(): Flow<Boolean>
}

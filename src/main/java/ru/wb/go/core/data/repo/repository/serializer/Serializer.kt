package ru.wb.go.core.data.repo.repository.serializer

/**
 * Хранение одного объекта; get возвращает null, пока объект не сохранён.
 */
interface Serializer<T> {
    suspend fun save(data: T)

    suspend fun get(): T?
}

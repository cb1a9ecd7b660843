package ru.wb.go.core.utils.extensions.datastore

/**
 * Исключение, сообщающее об отсутствии значения для ключа
 *
 * @param key Ключ, для которого отсутствует значение
 */
class NoValueException(key: String) : NullPointerException("No value for $key key")

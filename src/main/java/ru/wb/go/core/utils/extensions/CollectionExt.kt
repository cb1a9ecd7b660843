package ru.wb.go.core.utils.extensions

/**
 * Возвращает индекс первого совпадения элемента в коллекции или значение по умочанию
 */
fun <T> Collection<T>.indexOfOrDefault(element: T, defaultIndex: Int): Int {
    return indexOf(element).takeIf { it != -1 } ?: defaultIndex
}

/**
 *  Если условие [condition] истина, то добавляем [element] в коллекцию
 */
fun <T> Collection<T>.plusIfTrue(element: T, condition: Boolean): Collection<T> {
    // When condition is false the receiver itself is returned; otherwise a new collection with
    // element at the end.
    return this.takeUnless { condition } ?: (this + element)
}

/**
 * Удаляет или добавляет
 *
 * @param element добавляемый или удаляемый элемент
 * @param distinctBefore если true - удалить дубликаты
 * @return {@return List<T>} список
 */
fun <T> Collection<T>.removeOrAdd(element: T, distinctBefore: Boolean): List<T> {
    // distinct keeps the first occurrence of each element in its original order.
    val mutableList = if (distinctBefore) this.distinct() else this

    return if (mutableList.contains(element)) {
        // minus drops only the first occurrence, so without distinctBefore [a, a, b] minus a gives
        // [a, b].
        mutableList.minus(element)
    } else {
        mutableList.plus(element)
    }
}

/**
 * Добавить элемент в начало
 * @param element - добавляемый элемент
 */
fun <T> Collection<T>.addToStart(element: T): List<T> {
    // Works on a copy, so the receiver is never changed.
    return toMutableList().apply { add(0, element) }.toList()
}

/**
 * Применение Collection<T>.map{it} для присвоения объекта [T]
 * @param block - лямбда
 */
fun <T> Collection<T>?.applyToCollection(block: (T) -> T): List<T> {
    return this?.map(block) ?: emptyList()
}

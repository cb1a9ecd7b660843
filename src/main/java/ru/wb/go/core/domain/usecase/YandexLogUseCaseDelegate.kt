/*
 * Contract of the logging use case that YandexLogUseCase implements, so callers can depend on it
 * instead of the concrete class.
 */
package ru.wb.go.core.domain.usecase

interface YandexLogUseCaseDelegate {
    /** Отправляет список пар (ключ,значение) **/
    fun sendYaLog(screenTag: String, data: List<Pair<String, Any?>>)

    /** Отправляет событие **/
    fun sendYaEvent(event: String)

    fun sendYaSingleLog(screenTag: String, msg: String)

    /** Отправляет список с пустым значением **/
    fun sendYaListLog(screenTag: String, data: String)

    fun sendYaErrorLog(screenTag: String, e: Exception, extraInformation: String? = null)

    fun sendYaErrorLog(screenTag: String, t: Throwable)

    /**
     * The only suspending member; callers need a coroutine.
     */
    suspend fun sendGoogleAid(screenTag: String, msg: String)
}

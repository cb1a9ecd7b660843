package ru.wb.go.core.domain.usecase.yandexmanager.model

import org.json.JSONObject

/**
 *  Объект для задачи работы со временем в Metrica
 * @param fragmentTag - тег экрана для которого выполняется задача
 * @param keyID - ID задачи
 * @param param - параметр работы с объектом
 */
class YandexDataLog(private val fragmentTag: String, val keyID: String, val param: String) {

    private val log = HashMap<String, Any?>()

    /**
     * A key already in the log is overwritten, so the last value given for a key wins.
     */
    fun addParam(data: List<Pair<String, Any?>>) {
        data.forEach {
            log[it.first] = it.second
        }
    }

    /**
     * Метод формирует объект для отправки в Metrica
     * @param time - время отправки логов
     * @return JSONObject
     */
    fun getLog(time: String) = JSONObject(
        HashMap<String, HashMap<String, Any?>>().apply {
            // Nests as {keyID: {"time@fragmentTag": params}}; with time "10:15" and tag "Main" the
            // inner key is "10:15@Main".
            put(keyID, HashMap<String, Any?>().apply {
                put("$time@$fragmentTag", log)
            })
        })

    fun getSingleLog(time: String, msg: String) = JSONObject(
        HashMap<String, Any?>().apply {
            // Flat form of getLog: the keyID value is "10:15@Main - msg".
            put(keyID, "$time@$fragmentTag - $msg")
        })
}

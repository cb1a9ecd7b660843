package ru.wb.go.core.domain.network.remote.model

import ru.wb.go.core.domain.courierintransit.kbt.model.ClientCode
import ru.wb.go.core.domain.db.courier.ClientCodeEntity

/**
 * ответ сервера в отчете о базе клиентских кодов
 */
data class KBTClientCodeResponse (
    val userID: String, // идентификатор пользователя
    val codeGenDate: String, // Дата генерации нового клиентского кода в БД
    val oldGenCode: String, // предыдущий клиентский код который храниться у Курьера
    val newGenCode: String  // новый клиентский код, который необходимо сохранить у Курьера
) {
    /**
     * These extensions sit in the companion, so callers import them by name.
     */
    companion object {
        /**
         * Маппинг из ответа сервера в модель ClientCode
         */
        fun List<KBTClientCodeResponse>.toClientCodes(): List<ClientCode> {
            // Keeps order and size; an empty list maps to an empty list.
            return this.map {
                ClientCode(it.userID, it.codeGenDate, it.oldGenCode, it.newGenCode)
            }
        }

        /**
         * Маппинг ответа с сервера из 1 объекта
         */
        fun KBTClientCodeResponse.toClientCode(): ClientCode {
            // Arguments are positional, so ClientCode must keep this field order.
            return ClientCode(
                this.userID,
                this.codeGenDate,
                this.oldGenCode,
                this.newGenCode
            )
        }

        /**
         * обработка всего ответа и маппинг в Entity
         */
        fun List<KBTClientCodeResponse>.mapToClientCodeEntities(): List<ClientCodeEntity> {
            return this
                .map {
                    // Same positional order as ClientCode; duplicate userID values are not merged.
                    ClientCodeEntity(
                        it.userID,
                        it.codeGenDate,
                        it.oldGenCode,
                        it.newGenCode
                    )
                }
        }
    }
}

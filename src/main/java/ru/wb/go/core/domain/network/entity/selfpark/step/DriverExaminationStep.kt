package ru.wb.go.core.domain.network.entity.selfpark.step

enum class DriverExaminationStep {
    UNKNOWN,
    NOT_ASSIGNED,    // нет свободной парковки
    ASSIGNED,        // назначение парковки
    START,           // начало осмотра
    MEDICAL_PASS,    // пройдено медицинское освидетельствование
    CAR_CHECK,       // ждем проверку автомобиля
    ON_GATE,         // на воротах
    ON_ROUTE;        // на маршруте

    companion object {
        /**
         * Matching is case-sensitive; unknown names return defaultValue instead of throwing.
         */
        fun valueOfOrDefault(
            stepName: String?,
            defaultValue: DriverExaminationStep = UNKNOWN
        ): DriverExaminationStep {
            return try {
                // Null maps to a name no constant has, so valueOf throws and the default applies.
                valueOf(stepName ?: "")
            } catch (e: IllegalArgumentException) {
                defaultValue
            }

        }
    }
}

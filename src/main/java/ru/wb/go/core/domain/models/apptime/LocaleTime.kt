package ru.wb.go.core.domain.models.apptime

/** Здесь хранится локальное время. Это значение само будет на момент создания */
class LocaleTime(millis: Long = System.currentTimeMillis()) : AppTime(millis)

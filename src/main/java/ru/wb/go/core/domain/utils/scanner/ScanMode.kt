package ru.wb.go.core.domain.utils.scanner

/** Режим сканирования */
sealed interface ScanMode {

    /** Камера */
    object CAMERA : ScanMode

    /** Сканер ТСД */
    object SCANNER : ScanMode

}

package ru.wb.go.ui.unload_office

import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity

// коробка с тем же стикером, что и новая
internal fun sameStickerPredicate(newBox: LocalBoxEntity): (LocalBoxEntity) -> Boolean =
    { it.sticker == newBox.sticker }

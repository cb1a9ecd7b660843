/*
 * Keeps the courier map's return offices, keyed by office ID string, and turns them into
 * FreeReturnOffice markers for display. loadList or addOffices fill the office map and the set of
 * office points, and getZoomBounds uses those points to frame the camera. selectOffice toggles a
 * single selected marker and rebuilds every marker, so that the selected office gets the 'on' icon
 * unless it has boxes on board. deselectOffice clears that selection. getSelectedOfficePoint,
 * getSelectedItem and convertSelectedItemToOffice need a selection first, or their !! throws.
 */
package ru.wb.go.core.ui.couriermap

import com.yandex.mapkit.geometry.BoundingBox
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.courierwarehouses.model.FreeReturnOfficeItem
import ru.wb.go.core.domain.db.courierlocal.LocalBoxEntity
import ru.wb.go.core.domain.db.courierlocal.LocalOfficeEntity
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.map.MapObject
import ru.wb.go.core.domain.utils.map.MapObjectsAction

class ReturnOfficeMapObjects : MapObject {

    companion object {
        // Зум радиус приближения
        const val ZOOM_RETURN_RADIUS = 3

        val RETURN_ICON_ON = ru.wb.go.core.ui.R.drawable.return_office_on
        val RETURN_ICON_OFF = ru.wb.go.core.ui.R.drawable.return_office
        val RETURN_ICON_ONBOARD = ru.wb.go.core.ui.R.drawable.return_on_board_office
    }

    /**
     * Marker last chosen in selectOffice, copied with isSelected true; null when nothing is
     * selected.
     */
    private var selectedReturnOfficeMarker: MapMarker.FreeReturnOffice? = null
    private var returnOffices: Map<String, FreeReturnOfficeItem> = emptyMap()
    /**
     * Office points used only for zoom bounds; loadList and addOffices add to it, and nothing in
     * this class removes from it.
     */
    private val orderPoints: MutableSet<GoPoint> = mutableSetOf()

    // Загрузить список пунктов буфера, без их отображения
    fun loadList(returnOffices: Map<String, FreeReturnOfficeItem>) {
        // A new list drops any selection.
        selectedReturnOfficeMarker = null
        returnOffices.forEach {
            orderPoints += it.value.point
        }
        this.returnOffices = returnOffices
    }

    /**
     * Получить границы всех объектов на карте
     *
     * @param myLocation - моё местоположение
     * @param zoomRadius - радиус для рассчёта границ
     * @param additionalObjects - дополнительный объект, который нужно учесть при рассчёте границ
     */
    override fun getZoomBounds(
        myLocation: GoPoint?,
        zoomRadius: Int,
        additionalObjects: GoPoint?
    ): BoundingBox {
        // A fresh set, so the extra point joins the bounds without being stored in orderPoints.
        val fullOrderPoints = mutableSetOf<GoPoint>().apply {
            addAll(orderPoints)

            if (additionalObjects != null) {
                add(additionalObjects)
            }
        }

        // Bounds are built around my location only when there is no extra point; with an extra
        // point, or with no location, the box just encloses all points.
        return when {
            (myLocation != null && additionalObjects == null) ->
                MapEnclosingCircle().minimumBoundingBoxRelativelyMyLocation(
                    points = fullOrderPoints,
                    myLocation = myLocation,
                    zoomRadius = zoomRadius,
                )

            else -> MapEnclosingCircle().allCoordinatePointToBoundingBox(points = fullOrderPoints)
        }
    }

    // Получить все объекты для отображения
    override fun getAllObjects(): MapObjectsAction {
        val objects = mutableMapOf<MapMarkerType, Any>()
        // Every office is drawn unselected here, whatever selectedReturnOfficeMarker holds; the
        // icon depends only on onBoard.
        objects += Pair(
            MapMarkerType.FreeReturnOffice,
            returnOffices.entries.map {
                Pair(
                    it.key,

                    it.value.convertToMapMarker(
                        false,
                        getIcon(it.value.onBoard)
                    ) as MapMarker.FreeReturnOffice
                )
            }.toMap().toMutableMap()
        )

        return MapObjectsAction(objects, false, true)
    }

    // Информация о ПВЗ
    fun getOfficeInfo(mapMarker: MapMarker.FreeReturnOffice): ReturnOfficeInfo {
        // Throws if the marker's objectID is not a key of returnOffices.
        val info = returnOffices[mapMarker.objectID]!!

        return ReturnOfficeInfo(
            icon = mapMarker.iconRes,
            officeID = info.keyID.toInt(),
            address = info.address,
            boxCount = info.boxCount,
            timeWork = info.timeWork,
            onBoard = info.onBoard
        )
    }

    /**
     * On board wins over selection: onBoard 2 with isSelected true gives RETURN_ICON_ONBOARD,
     * while onBoard 0 with isSelected true gives RETURN_ICON_ON.
     */
    private fun getIcon(onBoard: Int, isSelected: Boolean = false): Int {
        return when {
            onBoard != 0 -> RETURN_ICON_ONBOARD
            isSelected -> RETURN_ICON_ON
            else -> RETURN_ICON_OFF
        }
    }

    // Выделить/снять выделение с ПВЗ
    fun selectOffice(mapMarker: MapMarker.FreeReturnOffice): Pair<Boolean, MapObjectsAction> {
        val objects = mutableMapOf<MapMarkerType, Any>()
        // Tapping the selected office again clears the selection, and any other tap replaces it,
        // so at most one office is selected.
        val isSelect = if (selectedReturnOfficeMarker?.objectID == mapMarker.objectID) {
            selectedReturnOfficeMarker = null
            false
        } else {
            selectedReturnOfficeMarker = mapMarker.copy(isSelected = true)
            true
        }

        // An office is marked selected when its keyID equals the selected objectID, so after a
        // toggle-off no office gets the 'on' icon.
        objects += Pair(
            MapMarkerType.FreeReturnOffice,
            returnOffices.entries.map {
                Pair(
                    it.key,

                    it.value.convertToMapMarker(
                        false,
                        getIcon(
                            it.value.onBoard,
                            it.value.keyID == selectedReturnOfficeMarker?.objectID
                        )
                    ) as MapMarker.FreeReturnOffice
                )
            }.toMap().toMutableMap()
        )

        // The Boolean tells whether an office is selected after this call.
        return Pair(
            isSelect,
            MapObjectsAction(
                objects,
                false,
                true
            )
        )
    }

    /**
     * Throws if no office is selected.
     */
    fun getSelectedOfficePoint(): GoPoint = selectedReturnOfficeMarker!!.point

    /**
     * Throws if nothing is selected or if the selected ID is no longer a key of returnOffices.
     */
    fun getSelectedItem(): FreeReturnOfficeItem = returnOffices[selectedReturnOfficeMarker!!.objectID]!!

    // Преобразовать выбранный объект в ПВЗ
    fun convertSelectedItemToOffice(): LocalOfficeEntity {
        return getSelectedItem().let {
            // The address fills both of the first two text fields; the two zeros, true and the two
            // nulls are the same for every converted office.
            LocalOfficeEntity(
                it.keyID.toInt(),
                it.address,
                it.address,
                it.point.longitude,
                it.point.latitude,
                0,
                0,
                true,
                null,
                null
            )
        }
    }

    // Добавить в список известных офисов
    fun addOffices(offices: List<LocalOfficeEntity>, bx: List<LocalBoxEntity>) {
        // Works on a copy, so returnOffices is replaced only after every office is merged.
        val fullReturnOffices = returnOffices.toMutableMap()
        offices.forEach {
            // Counts the boxes whose destination is this office; that count becomes onBoard.
            val officeBoxCount = bx.filter { box ->
                box.dstOfficeID == it.officeId
            }.count()

            // With no boxes on board, the earlier boxCount is kept (0 for a new office); with
            // boxes on board, boxCount is set to 0. For example, 3 boxes for office 12 give
            // onBoard 3 and boxCount 0.
            fullReturnOffices[it.officeId.toString()] = FreeReturnOfficeItem(
                keyID = it.officeId.toString(),
                point = GoPoint(it.latitude, it.longitude),
                boxCount = if (officeBoxCount == 0) {
                    fullReturnOffices[it.officeId.toString()]?.boxCount ?: 0
                } else {
                    0
                },
                address = it.address,
                timeWork = it.workTimes,
                lockType = fullReturnOffices[it.officeId.toString()]?.lockType,
                onBoard = officeBoxCount
            )

            // Point equality decides, so an office at an already known point adds nothing.
            if (orderPoints.none { point ->
                    point == fullReturnOffices[it.officeId.toString()]!!.point
                }) {
                orderPoints += fullReturnOffices[it.officeId.toString()]!!.point
            }
        }

        returnOffices = fullReturnOffices
    }

    // Снять все выделения
    fun deselectOffice(): MapObjectsAction? {
        // Returns null when nothing was selected, since no marker needs a new icon.
        return if (selectedReturnOfficeMarker != null) {
            selectedReturnOfficeMarker = null
            val objects =
                mutableMapOf<MapMarkerType, Any>()

            objects += Pair(
                MapMarkerType.FreeReturnOffice,
                returnOffices.entries.map {
                    Pair(
                        it.key,

                        it.value.convertToMapMarker(
                            false,
                            getIcon(it.value.onBoard, false)
                        ) as MapMarker.FreeReturnOffice
                    )
                }.toMap().toMutableMap()
            )

            MapObjectsAction(
                objects,
                false,
                true
            )
        } else {
            null
        }
    }
}

package ru.wb.go.core.domain.utils.map

import ru.wb.go.core.domain.couriermap.map.MapMarkerType

/** Действия отображения объектов на карте */
class MapObjectsAction(

    /** Словарь маркер-тип и объект или группа объектов этого типа (копируется) */
    mapMarkers: Map<MapMarkerType, Any>,

    /** Флаг - только очистить маркеры всех или маркеры указанной группы */
    val onlyClear: Boolean,

    /** Флаг - точку или список точек отображают кластером */
    val isCluster: Boolean = false,

    /** Флаг - класрер обновить (add, delete) или полностью перерисовать */
    val isUpdate: Boolean = false,
) {

    /** Own copy of the given markers, so addMarkers never changes the caller's map. */
    val mapMarkers: MutableMap<MapMarkerType, Any> = mapMarkers.toMutableMap()

    /** Добавить для типа группу точек или маркер */
    fun addMarkers(newMmt: MapMarkerType, map: Any) {
        // Assigning to an existing type replaces its earlier marker or group, since the map holds
        // one value per type.
        mapMarkers[newMmt] = map
    }
}

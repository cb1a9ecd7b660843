/*
 * Shows courier map objects on a MapKit map and keeps them in step with the view model. The
 * LiveData observers set up in initObservable turn view model events into camera moves. The
 * mapObjects stream goes to updateMapMarkers, which first removes outdated objects through one
 * shared visitor and then adds placemarks, clustered placemarks or order polygons. Marker icons
 * are drawables rendered into bitmaps with a drop shadow, and some get a counter drawn on top. The
 * camera position is saved on every camera change and restored when the view is created.
 */
package ru.wb.go.core.ui.couriermap

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.location.LocationRequest
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.couriermap.map.MapMarkerType
import ru.wb.go.core.domain.couriermap.map.MarkerDrawType
import ru.wb.go.core.domain.map.MapEnclosingCircle
import ru.wb.go.core.domain.utils.map.MapObjectsAction
import ru.wb.go.core.ui.R
import ru.wb.go.core.ui.base.BaseServiceFragment
import ru.wb.go.core.ui.databinding.MapFragmentBinding
import ru.wb.go.core.utils.hasPermissions

/**
 * Owns the MapView and every map object on it. The marker bookkeeping held in warehousePlacemarks
 * and clusterizedCollection must be reset together with the map, which clearMap does.
 */
class CourierMapFragment : BaseServiceFragment<CourierMapViewModel, MapFragmentBinding>(
    MapFragmentBinding::inflate
) {

    companion object {
        private const val DEFAULT_POINT_ZOOM = 13.0

        private const val SCREEN_HORIZONTAL_PADDING = 100.0f
        private const val SCREEN_TOP_PADDING = 100.0f

        /**
         * Duration of the smooth camera animations. Animated zoomToBox calls, navigateToPointZoom
         * and navigateToGeoPoint all use it.
         */
        private const val ANIMATION_DURATION = 0.6f

        /**
         * CLUSTER_RADIUS and CLUSTER_MIN_ZOOM are passed as-is to clusterPlacemarks after each
         * clustered update.
         */
        private const val CLUSTER_RADIUS = 25.0
        private const val CLUSTER_MIN_ZOOM = 19
    }

    /**
     * Set once the permission dialog has been launched. From then on initAccessLocationPermissions
     * goes straight to updateLocation instead of prompting again.
     */
    private var isRequestAccessLocation = false
    override val viewModel: CourierMapViewModel by viewModel()
    private lateinit var mapView: MapView
    private var locationRequest: LocationRequest? = null
    /**
     * Tracks only warehouse placemarks added to the clustered collection. Warehouses added outside
     * a cluster are not recorded, so addOrUpdateWarehouseMarkers cannot find them later.
     */
    private var warehousePlacemarks = mutableListOf<PlacemarkMapObject>()
    /**
     * Created lazily by the first clustered update and set back to null by clearMap.
     * mapObjects.clear() also drops the collection, so a stale reference must not be reused.
     */
    private var clusterizedCollection: ClusterizedPlacemarkCollection? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initMap has to run first because mapView is lateinit and every later step reads it.
        initMap()
        clearMap()
        updateLocation()
        createLocationRequest()
        initObservable()
        initListeners()

        // Runs last so a saved camera position takes effect after the map setup and the first
        // location request. When nothing is cached, the camera stays where it is.
        restoreMapState(mapView.map)
    }

    private fun saveMapState(map: com.yandex.mapkit.map.Map) {
        // The position is stored outside the fragment, so it outlives this view and is picked up
        // by the next restoreMapState.
        CourierMapCache.cameraPosition = map.cameraPosition
    }

    private fun restoreMapState(map: com.yandex.mapkit.map.Map) {
        CourierMapCache.cameraPosition?.let { map.move(it) }
    }

    // paint text counter in pin
    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = ResourcesCompat.getColor(
                resources,
                R.color.backgroundLevel1,
                null
            )
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

            // Scales the text size by screen density. For example, with a density of 3.0 the text
            // size is 45 pixels.
            val scale = requireContext().resources.displayMetrics.density
            textSize = 15 * scale
        }
    }

    /**
     * Draws the counter text centred on the marker's icon bitmap and returns that same bitmap. It
     * returns null when the drawable can't be loaded.
     */
    private fun getBitmapIndexMarkerV2(
        drawType: MarkerDrawType.Counter,
        @DrawableRes res: Int
    ): Bitmap? {
        // The bitmap already includes the 10-pixel shadow margin from addShadowToBitmap, so the
        // centre computed below lies 5 pixels right of and below the icon's own centre.
        return convertDrawableToBitmap(res)?.let {
            val canvas = Canvas(it)

            val x = (canvas.width / 2).toFloat()
            // Moves the text baseline a third of the text size below the vertical centre so the
            // glyphs look centred. For example, a 110-pixel-high bitmap with a 30-pixel text size
            // gives y = 55 + 10 = 65.
            val y = canvas.height / 2f + paint.textSize / 3
            paint.color = ResourcesCompat.getColor(resources, drawType.textColorRes, null)

            canvas.drawText(drawType.counter, x, y, paint)
            it
        }
    }

    private fun createLocationRequest() {
        // Builds a one-shot, high-accuracy request: a zero interval and a single update.
        locationRequest = LocationRequest.create()
        locationRequest?.interval = 0
        locationRequest?.numUpdates = 1
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun initMap() {
        // MapKitFactory must be initialised before the map view's map is used, and before the
        // onStart/onStop calls below.
        MapKitFactory.initialize(requireActivity())
        mapView = ui.map
        mapView.map.setRotateGesturesEnabled(false)
    }

    override fun onStop() {
        // The view is stopped before MapKit, the reverse of the order used in onStart.
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // MapKit is started before the view, mirroring onStop.
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
    }

    /**
     * Goes to updateLocation when both location permissions are granted, or when a request has
     * already been launched once, whatever its outcome. It launches the system permission request
     * only when neither holds.
     */
    private fun initAccessLocationPermissions() {
        if (hasPermissions(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) || (!hasPermissions(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) && isRequestAccessLocation)
        ) {
            updateLocation()
        } else {
            launchPermissionsRequest()
        }
    }

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is started. The callback ignores the grant result and always asks for the
     * location.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            updateLocation()
        }

    private fun launchPermissionsRequest() {
        requestMultiplePermissions.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // Setting the flag here means later calls to updateMyLocation never show the dialog again
        // during this fragment's lifetime.
        isRequestAccessLocation = true
    }

    private fun updateLocation() {
        viewModel.initLastLocation()
    }

    /**
     * Binds each view model event to one map action. All observers except mapObjects go through
     * the base class observe helper, while mapObjects is tied directly to viewLifecycleOwner.
     */
    private fun initObservable() {

        observe(viewModel.clearMap) {
            Log.e("courierMap", "clearMap")
            // The map is emptied and the location requested again, so the my-location marker can
            // come back through the usual update path.
            clearMap()
            updateLocation()
        }
        observe(viewModel.zoomToBoundingBoxOffsetY) {
            Log.e("courierMap", "zoomToBoundingBoxOffsetY")
            // This variant keeps space at the bottom of the screen. The plain zoomToBoundingBox
            // event below uses no bottom padding.
            zoomToBox(it.boundingBox, it.animate, it.boundingBoxPadding)
        }
        observe(viewModel.navigateToPoint) {
            Log.e("courierMap", "navigateToPoint")
            navigateToGeoPoint(GoPoint(it.point.latitude, it.point.longitude), it.bottomPaddingOffset)
        }
        observe(viewModel.navigateToPointZoom) {
            Log.e("courierMap", "navigateToPointZoom")
            navigateToPointZoom(it.point,it.pointZoom)
        }
        observe(viewModel.navigateToMyLocation) {
            navigateToMyLocation()
        }
        observe(viewModel.zoomToBoundingBox) {
            Log.e("courierMap", "zoomToBoundingBox")
            zoomToBox(it.boundingBox, it.animate)
        }
        observe(viewModel.updateMyLocation) {
            Log.e("courierMap", "updateMyLocation")
            updateMyLocation()
        }
        viewModel.mapObjects.observe(viewLifecycleOwner){
            updateMapMarkers(it)
        }
    }

    /**
     * Fits the box into the screen rect left after the paddings. For example, on a 1080 × 1920 map
     * window with a 400-pixel bottom padding, the rect runs from (100, 100) to (980, 1520). When
     * isAnimate is false, a zero-length animation makes the move instant.
     */
    private fun zoomToBox(boundingBox: BoundingBox, isAnimate: Boolean, boundingBoxPadding: Float? = null) {
        val screenHeight = mapView.mapWindow.height()
        val screenWidth = mapView.mapWindow.width()
        val bottomPadding = boundingBoxPadding ?: 0.0f

        val screenRect = ScreenRect(
            ScreenPoint(SCREEN_HORIZONTAL_PADDING, SCREEN_TOP_PADDING),
            ScreenPoint(screenWidth - SCREEN_HORIZONTAL_PADDING, screenHeight - bottomPadding)
        )
        val geometry = Geometry.fromBoundingBox(boundingBox)
        // Asks the map for the camera position that frames the geometry inside screenRect. The two
        // null arguments leave azimuth and tilt unspecified.
        val cameraPosition = mapView.map.cameraPosition(geometry, null, null, screenRect)
        mapView.map.move(
            cameraPosition,
            Animation(Animation.Type.SMOOTH, if (isAnimate) ANIMATION_DURATION else 0.0f),
            null
        )
    }

    private fun clearMap() {
        // Removes every map object, including polygons and the clustered collection. The two
        // fields below must be reset so that later updates don't work on placemarks that are no
        // longer on the map.
        mapView.map.mapObjects.clear()
        warehousePlacemarks.clear()
        clusterizedCollection = null
    }

    /**
     * Centres the camera on the point with no azimuth or tilt. A null pointZoom falls back to
     * DEFAULT_POINT_ZOOM, which is 13.
     */
    private fun navigateToPointZoom(
        point: GoPoint,
        pointZoom: Double? = null
    ) {
        mapView.map.move(
            CameraPosition(
                Point(point.latitude, point.longitude),
                pointZoom?.toFloat() ?:DEFAULT_POINT_ZOOM.toFloat(),
                0.0f,
                 0.0f
            ),
            Animation(Animation.Type.SMOOTH, ANIMATION_DURATION),
            null
        )
    }

    /**
     * Moves to the point but keeps the current zoom. It first shrinks the focus rect so the point
     * is centred in the part of the screen above bottomPaddingOffset.
     */
    private fun navigateToGeoPoint(
        point: GoPoint,
        bottomPaddingOffset: Float
    ) {
        val currentZoom = mapView.map.cameraPosition.zoom
        val screenWidth = mapView.mapWindow.width().toFloat()
        val screenHeight = mapView.mapWindow.height()
        // The focus rect is not reset here, so it stays in place for later camera moves on this
        // view.
        mapView.setFocusRect(
            ScreenRect(
                ScreenPoint(0.0f, 0.0f),
                ScreenPoint(screenWidth, screenHeight - bottomPaddingOffset)
            )
        )
        mapView.map.move(
            CameraPosition(
                Point(point.latitude, point.longitude),
                currentZoom,
                 0.0f,
                 0.0f
            ),
            Animation(Animation.Type.SMOOTH, ANIMATION_DURATION),
            null
        )
    }

    /**
     * Picks an icon according to the marker's draw type. It then adds the marker to the clustered
     * collection, when the marker allows clustering and the update is clustered, or else directly
     * to the map.
     */
    private fun addMapMarker(mapMarker: MapMarker, withClusterization: Boolean) {

        val imageProvider = when (val drawType = mapMarker.drawType) {
            is MarkerDrawType.Counter -> ImageProvider.fromBitmap(
                getBitmapIndexMarkerV2(
                    drawType,
                    mapMarker.iconRes
                )
            )

            MarkerDrawType.Icon ->
                ImageProvider.fromBitmap(
                    convertDrawableToBitmap(mapMarker.iconRes)
                )

            is MarkerDrawType.Custom -> {
                // drawPolygon adds the polygon itself and always returns null, so Custom markers
                // stop at the null check below and never get a placemark.
                drawPolygon(mapMarker)
            }
        }
        if (imageProvider == null) {
            return
        }
        // If the clustered collection is still null, no placemark is created and marker stays
        // null. The later calls on marker are then skipped by their safe calls.
        val marker = if (mapMarker.isCluster && withClusterization) {
            clusterizedCollection?.addPlacemark(
                Point(mapMarker.point.latitude, mapMarker.point.longitude),
                imageProvider
            )?.also{
                if (mapMarker is MapMarker.Warehouse) {
                    warehousePlacemarks.add(it)
                }
            }
        } else {
            mapView.map.mapObjects.addPlacemark(
                Point(mapMarker.point.latitude, mapMarker.point.longitude),
                imageProvider
            )
        }
        // Anchors the icon at its horizontal centre; the vertical anchor comes from the marker
        // itself.
        marker?.setIconStyle(IconStyle().setAnchor(PointF(0.5f, mapMarker.anchor.toFloat())))
        // userData carries the domain marker. The visitor, the tap listener and the warehouse
        // refresh all read it back from here.
        marker?.userData = mapMarker

        // The my-location marker is the only one that does not respond to taps.
        if (mapMarker !is MapMarker.MyLocation) {
            marker?.addTapListener(placeMarkerTapListenerV2)
        }
    }

    /**
     * Re-renders the icon of every tracked warehouse placemark from its current userData. It is
     * called after addOrUpdateWarehouseMarkers swaps in the new marker data.
     */
    private fun refreshWarehouseMapMarkersIcons() {
        warehousePlacemarks.forEach { placemarkMapObject ->
            (placemarkMapObject.userData as? MapMarker)?.let { userData ->
                placemarkMapObject.setIcon(
                    ImageProvider.fromBitmap(
                        convertDrawableToBitmap(
                            (userData as? MapMarker)?.iconRes ?: userData.iconRes
                        )
                    )
                )
            }
        }
    }

    /**
     * Expects a NumOrder marker; any other marker type fails at this cast with ClassCastException.
     * With no polygon data, nothing is drawn.
     */
    private fun drawPolygon(mapMarker: MapMarker): ImageProvider? {
        val orderMarker = mapMarker as MapMarker.NumOrder
        orderMarker.polygon?.let { polygon ->
            val outerRing = LinearRing(polygon)
            val innerRings: List<LinearRing> = emptyList()

            // Builds a polygon with only an outer ring and no holes, and adds it straight to the
            // map rather than to the clustered collection.
            val polygon = Polygon(outerRing, innerRings)
            val marker = mapView.map.mapObjects.addPolygon(polygon)
            marker.strokeWidth = 1f
            // userData and the tap listener are set the same way as for placemarks, so the visitor
            // and taps treat polygons like other markers.
            setPolygonColors(marker, orderMarker)
            marker.userData = mapMarker
            marker.addTapListener(placeMarkerTapListenerV2)
        }
        return null
    }

    /**
     * Passes the tapped object's domain marker and the activity to the view model. Returning true
     * consumes the tap so it does not reach the map.
     */
    private val placeMarkerTapListenerV2 = MapObjectTapListener { mapObject, point ->
        (mapObject.userData as? MapMarker)?.let {
            viewModel.onItemClickV2(it, requireActivity())
        }
        true
    }

    /**
     * Saves the camera position on every camera change. The three ignored parameters are not used.
     */
    private val cameraListener = CameraListener { map, _, _, _ ->
        saveMapState(map)
    }

    private fun initListeners() {
        ui.showAll.setOnClickListener {
            viewModel.showAllMapObjects()
        }

        // Save the map state whenever it changes
        mapView.map.addCameraListener(cameraListener)
    }

    /**
     * Replaces the my-location placemark and moves the camera to the last known coordinate at the
     * default zoom.
     */
    private fun navigateToMyLocation() {
        // A map holding only the MyLocation key makes the visitor remove just the old my-location
        // placemark before addMyLocationPoint adds the new one.
        val myLocationMapMarkers = mutableMapOf<MapMarkerType, Any>().apply {
            put(
                MapMarkerType.MyLocation,
                MapMarker.MyLocation()
            )
        }
        updateMapMarkers(MapObjectsAction(myLocationMapMarkers, false, false))
        navigateToPointZoom(viewModel.lastCoordinate(),DEFAULT_POINT_ZOOM)
    }

    /**
     * Order matters: the clustered collection is created first if missing, then the visitor removes
     * placemarks whose type key and objectID appear in the incoming set, then the new markers are
     * added. Skipping the traversal would leave the old placemark under its replacement.
     */
    private fun updateMapMarkers(mapObjectsAction: MapObjectsAction) {
        // onlyClear means this update only removes the matching objects; nothing new is added.
        Log.e("MAPV2", "updateMarkers OnlyClear=" + mapObjectsAction.onlyClear)

        if (mapObjectsAction.isCluster && clusterizedCollection == null) {
            clusterizedCollection =
                mapView.map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)
        }
        // The visitor is one shared object, so its input must be set immediately before each
        // traverse. Otherwise the next update would reuse the previous update's marker set and
        // update flag.
        geometryVisibilityVisitorV2._mms = mapObjectsAction.mapMarkers
        geometryVisibilityVisitorV2.isUpdate = mapObjectsAction.isUpdate
        mapView.map.mapObjects.traverse(geometryVisibilityVisitorV2)
        if (!mapObjectsAction.onlyClear) {
            mapObjectsAction.mapMarkers.forEach { item ->
                when (item.key) {
                    MapMarkerType.MyLocation -> addMyLocationPoint(item.value)
                    MapMarkerType.Warehouse -> {
                        // Warehouses skip the removal done by the visitor and are instead matched
                        // by objectID against the tracked placemarks.
                        addOrUpdateWarehouseMarkers(item.value, mapObjectsAction.isCluster)
                    }

                    else -> {
                        (item.value as? Map<*, *>)?.values?.forEach {
                            (it as? MapMarker)?.let { marker ->
                                addMapMarker(marker, mapObjectsAction.isCluster)
                            }
                        }
                    }
                }
            }
        }

       // Regroups the placemarks after all adds, so clusters reflect the new contents of the
       // collection.
       if (mapObjectsAction.isCluster){ clusterizedCollection?.clusterPlacemarks(CLUSTER_RADIUS, CLUSTER_MIN_ZOOM)}
    }

    /**
     * For each incoming warehouse whose objectID matches a tracked placemark, the new marker
     * replaces that placemark's userData and all warehouse icons are redrawn. Warehouses with no
     * match are added as new markers. A null objectID never matches, so such warehouses are always
     * added.
     */
    private fun addOrUpdateWarehouseMarkers(data: Any, isCluster: Boolean) {
        (data as? Map<String, MapMarker>)?.let {
            it.entries.forEach { item ->
                (item.value as? MapMarker)?.let { marker ->
                    var oldMapMarker = warehousePlacemarks.firstOrNull {
                        (it.userData as? MapMarker)?.objectID != null && (it.userData as? MapMarker)?.objectID == marker.objectID
                    }?.also {
                        it.userData = marker
                    }
                    if (oldMapMarker != null) {
                        refreshWarehouseMapMarkersIcons()
                    } else {
                        addMapMarker(marker, isCluster)
                    }
                }

            }
        }
    }

    /**
     * Shows each cluster as a pin view with the count of its placemarks. For example, a cluster of
     * 7 placemarks shows "7".
     */
    private val clusterListener = ClusterListener { cluster ->
        cluster.appearance.setView(
            ViewProvider(
                ClusterPinView(requireContext())
                    .apply {
                        setText(cluster.placemarks.size.toString())
                    }
            ))
        // A high zIndex keeps cluster pins drawn above ordinary placemarks and polygons with lower
        // z-indices.
        cluster.appearance.zIndex = 100f
        cluster.addClusterTapListener(clusterTapListener)
    }

    /**
     * Tapping a cluster zooms, with animation, to the bounding box of its placemarks' coordinates.
     * Duplicate coordinates collapse in the set first. Returning true consumes the tap.
     */
    private val clusterTapListener = ClusterTapListener { cluster ->
        cluster.placemarks.map { GoPoint(it.geometry.latitude, it.geometry.longitude) }.toMutableSet()
            .also { zoomToBox(MapEnclosingCircle().allCoordinatePointToBoundingBox(it), true) }

        return@ClusterTapListener true
    }

    /**
     * Removes or recolors existing map objects according to the incoming marker set. For most
     * placemark types it removes a placemark when the incoming map for its type has an entry with
     * the same objectID. The value stored under each type key must be a MutableMap keyed by
     * objectID, or the cast fails.
     */
    private val geometryVisibilityVisitorV2 = object : MapObjectVisitor {
        // Only polygons read isUpdate: true recolors a matching polygon, false removes it.
        var isUpdate: Boolean = false

        var _mms = mutableMapOf<MapMarkerType, Any>()

        // Removes the placemark from its parent collection, which may be the clustered collection,
        // so it can sit in either.
        override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
            (placemark.userData as? MapMarker)?.let { item ->
                when (item) {
                    is MapMarker.FreeReturnOffice -> {
                        if (_mms[MapMarkerType.FreeReturnOffice] != null) {
                            _mms[MapMarkerType.FreeReturnOffice]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.KbtRegion -> {
                        if (_mms[MapMarkerType.KbtRegion] != null) {
                            _mms[MapMarkerType.KbtRegion]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.MSOrder -> {
                        if (_mms[MapMarkerType.MSOrder] != null) {
                            _mms[MapMarkerType.MSOrder]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.NumOrder -> {
                        if (_mms[MapMarkerType.NumOrder] != null) {
                            _mms[MapMarkerType.NumOrder]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.OrderOffice -> {
                        if (_mms[MapMarkerType.OrderOffice] != null) {
                            _mms[MapMarkerType.OrderOffice]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.RefundClient -> {
                        if (_mms[MapMarkerType.RefundClient] != null) {
                            _mms[MapMarkerType.RefundClient]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.Client -> {
                        if (_mms[MapMarkerType.Client] != null) {
                            _mms[MapMarkerType.Client]?.let {
                                (it as MutableMap<String, MapMarker>).let { mms ->
                                    if (mms[item.objectID] != null) {
                                        placemark.parent.remove(placemark)
                                    }
                                }
                            }
                        }
                    }

                    is MapMarker.Warehouse -> { }
                    is MapMarker.MyLocation -> {
                        // For the my-location marker, the presence of the type key is enough,
                        // since only one such placemark is expected and it has no objectID lookup.
                        if (_mms[MapMarkerType.MyLocation] != null) {
                            placemark.parent.remove(placemark)
                        }
                    }
                }
            }
        }

        // Acts only on NumOrder polygons whose objectID appears in the incoming set. In update
        // mode the polygon takes its colours from the new marker data; otherwise it is removed
        // from the map objects.
        override fun onPolygonVisited(polygon: PolygonMapObject) {
            (polygon.userData as? MapMarker)?.let { item ->
                when (item) {
                    is MapMarker.NumOrder -> {
                        if (_mms[MapMarkerType.NumOrder] != null && (_mms[MapMarkerType.NumOrder] as MutableMap<String, MapMarker>)[(item).objectID] != null) {
                            val numOrder =
                                (_mms[MapMarkerType.NumOrder] as MutableMap<String, MapMarker>)[(item).objectID] as MapMarker.NumOrder
                            if (isUpdate) {
                                setPolygonColors(polygon, numOrder)
                            } else {
                                mapView.map.mapObjects.remove(polygon)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        override fun onCircleVisited(p0: CircleMapObject) {}
        override fun onCollectionVisitEnd(p0: MapObjectCollection) {}
        // Returning true makes the traversal go into nested collections, so placemarks inside
        // sub-collections are visited too.
        override fun onCollectionVisitStart(p0: MapObjectCollection): Boolean = true
        override fun onPolylineVisited(polyline: PolylineMapObject) {}
        // Returning true lets the traversal visit the placemarks inside the clustered collection,
        // which is how clustered markers get removed.
        override fun onClusterizedCollectionVisitStart(clusterizedCollection: ClusterizedPlacemarkCollection) : Boolean {
            Log.e("MAPV2", "!")
            return true
        }
        override fun onClusterizedCollectionVisitEnd(clusterizedCollection: ClusterizedPlacemarkCollection) {
            Log.e("MAPV2", "!")
        }
    }

    /**
     * The stroke depends only on isActivePolygon. For the fill, isSelected takes precedence over
     * isActivePolygon, and the grey fill is used when neither is set.
     */
    private fun setPolygonColors(
        polygon: PolygonMapObject,
        numOrder: MapMarker.NumOrder
    ) {
        polygon.strokeColor = if (numOrder.isActivePolygon) {
            Color.parseColor("#642CA3")
        } else {
            Color.parseColor("#A8A8A8")
        }
        polygon.fillColor = if (numOrder.isSelected) {
            Color.parseColor("#52642CA3")
        } else if (numOrder.isActivePolygon) {
            Color.parseColor("#1F642CA3")
        } else {
            Color.parseColor("#1FA8A8A8")
        }
    }

    /**
     * Ignores the marker's own point and places it at the view model's last coordinate. The marker
     * is never clustered.
     */
    private fun addMyLocationPoint(mapMarker: Any) {
        Log.e("MAPV2", "addMyLocation")
        (mapMarker as? MapMarker.MyLocation)?.let {
            val point = viewModel.lastCoordinate()
            addMapMarker(it.copy(point = point), false)
        }
    }

    /**
     * Goes through the permission check so the location is only requested after access is granted
     * or a request has been made.
     */
    private fun updateMyLocation() {
        initAccessLocationPermissions()
    }

    /**
     * Renders a drawable at its intrinsic size into a new mutable ARGB_8888 bitmap, then returns a
     * copy with a shadow. Drawables with no intrinsic size report -1, and createBitmap throws for
     * non-positive sizes. A null drawable gives a null result.
     */
    private fun convertDrawableToBitmap(@DrawableRes drawableRes: Int): Bitmap? {
        return ContextCompat.getDrawable(requireContext(), drawableRes)?.let {
            val bitmap = Bitmap.createBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)

            addShadowToBitmap(bitmap)
        }
    }

    /**
     * Returns a new bitmap 10 pixels larger in each direction; for example, a 48 × 48 icon becomes
     * 58 × 58. The icon sits at the top-left, and its blurred alpha silhouette is drawn under it,
     * shifted 10 pixels right and down in the shadow colour.
     */
    private fun addShadowToBitmap(bitmap: Bitmap): Bitmap? {
        val shadowPaint = Paint().apply {
            color = requireContext().getColor(R.color.map_point_shadow)
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        }
        val shadowOffset = 10f

        val newBitmap = Bitmap.createBitmap(
            bitmap.width + shadowOffset.toInt(),
            bitmap.height + shadowOffset.toInt(),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(newBitmap)
        // extractAlpha keeps only the shape of the icon, so the shadow paint's color and blur mask
        // filter decide how the shadow looks.
        val alphaMask = bitmap.extractAlpha()

        // Draw shadow
        canvas.drawBitmap(alphaMask, shadowOffset, shadowOffset, shadowPaint)

        // Draw original bitmap
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // The input bitmap is left as it was and only the new bitmap is returned, so callers must
        // use the returned value.
        return newBitmap
    }
}

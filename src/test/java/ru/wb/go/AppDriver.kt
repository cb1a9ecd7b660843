package ru.wb.go

import android.graphics.Bitmap
import android.content.Intent
import android.graphics.Canvas
import android.graphics.PointF
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import java.time.Duration
import java.io.File
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatformTools
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.usecase.LocationUseCase
import ru.wb.go.stubs.backend.Backend
import ru.wb.go.ui.app.AppActivity

/**
 * Drives the app as its host: starts the backend stand-in, launches AppActivity from the real
 * Application, lets the main looper and the network run, taps and types by view id name, reads the
 * shown texts and draws the screen. Shared by the tests and the start command (StartApp).
 */
class AppDriver {
    val backend: Backend = Backend.start()
    lateinit var controller: ActivityController<AppActivity>
    val activity: AppActivity get() = controller.get()

    fun launch(): AppDriver {
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
        // On a device an activity's context belongs to its display (Context.getDisplay()).
        System.setProperty("robolectric.createActivityContexts", "true")
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        settle()
        return this
    }

    /**
     * Signs in from the loader as a user of Russia by [phone] ("79000000001": the seeded accounts
     * of stubs/backend/seed.json): the number on the app's keyboard, then the SMS code read from
     * the backend's log, as the SMS would be read.
     */
    fun signIn(phone: String): AppDriver {
        tap("to_auth")
        press("Россия")
        phone.drop(1).forEach { press(it.toString()) }
        tap("checkPhoneBtn")
        smsCode(phone).forEach { press(it.toString()) }
        settle(3000)
        return this
    }

    fun smsCode(phone: String): String =
        File(System.getProperty("backend.sms.log", "target/backend-sms.log")).readLines().last { it.startsWith("SMS $phone: ") }.substringAfter(": ")

    /** Runs the main looper until nothing is left for it, giving background work time to post. */
    fun settle(millis: Long = 1500) {
        val until = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < until)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Root views of every window shown, the top one last. */
    fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    fun find(idName: String): View? {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        require(id != 0) { "no id named $idName" }
        return windows().asReversed().firstNotNullOfOrNull { root -> findShown(root, id) }
    }

    private fun findShown(view: View, id: Int): View? {
        if (view.id == id && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findShown(view.getChildAt(i), id)?.let { return it }
        return null
    }

    fun tap(idName: String) {
        val view = find(idName) ?: error("no view $idName shown")
        view.performClick()
        settle()
    }

    /** Taps the shown view whose text is [text] (or the clickable view that holds it). */
    fun press(text: String) {
        val matches = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text?.toString()?.trim() == text) matches += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().lastOrNull()?.let(::walk)
        val target = matches.firstNotNullOfOrNull { view ->
            generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
        } ?: error("nothing to tap shows \"$text\"")
        target.performClick()
        settle()
    }

    fun type(idName: String, text: String) {
        val view = find(idName) as? EditText ?: error("no text field $idName shown")
        view.requestFocus()
        view.setText(text)
        settle()
    }

    /** The shown camera scanner (CourierScannerFragment) reads [code], a second after the last frame. */
    fun scan(code: String) {
        val view = find("zxingBarcodeScanner") as? DecoratedBarcodeView ?: error("no camera scanner shown")
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (field.get(view.barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.CODE_128), null))
        settle()
    }

    /** The device's location fix at [lat], [lon], handed to the app as its LocationService does. */
    fun location(lat: Double, lon: Double) {
        KoinPlatformTools.defaultContext().get().get<LocationUseCase>().sendLocation(Location("fused").apply { latitude = lat; longitude = lon })
        settle()
    }

    /**
     * Taps the shown map where it draws the placemark of the marker with [objectID] (e.g. a
     * warehouse's office id); while it is drawn inside a cluster, the cluster is tapped first.
     */
    fun tapMap(objectID: String) {
        fun maps(v: View): List<MapView> = if (v is MapView && v.isShown) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { maps(g.getChildAt(it)) } }.orEmpty()
        val toScreen = com.yandex.mapkit.map.Map::class.java.declaredMethods.first { it.name.startsWith("toScreen") }.apply { isAccessible = true }
        val view = windows().flatMap(::maps).lastOrNull() ?: error("no map shown")
        repeat(3) {
            var mark: PlacemarkMapObject? = null
            var holder: ClusterizedPlacemarkCollection? = null
            view.map.mapObjects.traverse(object : MapObjectVisitor {
                var cluster: ClusterizedPlacemarkCollection? = null
                override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                    if ((placemark.userData as? MapMarker)?.objectID == objectID) { mark = placemark; holder = cluster }
                }
                override fun onPolylineVisited(polyline: PolylineMapObject) {}
                override fun onPolygonVisited(polygon: PolygonMapObject) {}
                override fun onCircleVisited(circle: CircleMapObject) {}
                override fun onCollectionVisitStart(collection: MapObjectCollection) = true
                override fun onCollectionVisitEnd(collection: MapObjectCollection) {}
                override fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection) = true.also { cluster = collection }
                override fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection) { cluster = null }
            })
            val placemark = mark ?: error("no map marker $objectID")
            val clusters = holder?.let { c -> ClusterizedPlacemarkCollection::class.java.getDeclaredField("clusters").apply { isAccessible = true }.get(c) as List<*> }
            val target = clusters?.filterIsInstance<Cluster>()?.firstOrNull { placemark in it.placemarks }?.appearance ?: placemark
            val at = toScreen.invoke(view.map, target.geometry) as PointF
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at.x, at.y, 0)) }
            settle()
            if (target === placemark) return
        }
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** The shown texts of the top window, in layout order. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val t = view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
                if (t.isNotBlank()) out += t.trim()
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().lastOrNull()?.let(::walk)
        return out
    }

    fun screenshot(file: File): File {
        val root = windows().lastOrNull() ?: activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        backend.stop()
        stopKoin()
    }
}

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
import android.widget.AdapterView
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
        // Nor a screen brightness (Settings.System.SCREEN_BRIGHTNESS, 0..255).
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // On a device an activity's context belongs to its display (Context.getDisplay()).
        System.setProperty("robolectric.createActivityContexts", "true")
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        settle()
        return this
    }

    /**
     * Signs in from the loader as a user of [country] by [phone] ("79000000001": the seeded accounts
     * of stubs/backend/seed.json; its first [codeDigits] digits are the country's code): the number
     * on the app's keyboard, then the SMS code read from the backend's log, as the SMS would be read.
     */
    fun signIn(phone: String, country: String = "Россия", codeDigits: Int = 1): AppDriver {
        tap("to_auth")
        press(country)
        phone.drop(codeDigits).forEach { press(it.toString(), 100) }
        tap("checkPhoneBtn")
        // The code is typed once its screen shows, as a user waits for it (up to a minute on a busy machine).
        waitFor { find("view_pin_code") }
        // Keys of the code screen's keyboard: the typed digits show above it with the same texts.
        fun keys(v: View): List<View> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { keys(g.getChildAt(it)) } } ?: listOf(v)
        val keyboard = keys(find("view_keyboard")!!)
        smsCode(phone).forEach { digit ->
            keyboard.first { (it as? TextView)?.text == digit.toString() }.performClick()
            settle(100)
        }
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

    /** Gives what [shown] finds once the app shows it, waiting up to a minute (a busy machine is slow), or null. */
    private fun <T : Any> waitFor(shown: () -> T?): T? {
        repeat(120) { shown()?.let { return it }; settle(500) }
        return shown()
    }

    fun tap(idName: String) {
        val view = waitFor { find(idName) } ?: error("no view $idName shown")
        apart()
        view.performClick()
        settle()
    }

    /** Taps the shown view whose text is [text] (or the clickable view that holds it, or its row in a list). */
    fun press(text: String, wait: Long = 1500) {
        val target = waitFor {
            val matches = mutableListOf<View>()
            fun walk(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text?.toString()?.trim() == text) matches += view
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            windows().lastOrNull()?.let(::walk)
            matches.firstNotNullOfOrNull { view ->
                generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> }
            }
        } ?: error("nothing to tap shows \"$text\" in ${texts()}")
        apart()
        val list = target.parent as? AdapterView<*>
        if (list != null && !target.isClickable) list.performItemClick(target, list.getPositionForView(target), 0) else target.performClick()
        settle(wait)
    }

    /** A person's taps are at least this far apart on the app's clock, which its double-tap guards read. */
    private fun apart() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    /** Opens the suggestion list of the shown text field [idName] (AutoCompleteTextView), as a tap on it does, and picks [text]. */
    fun choose(idName: String, text: String) {
        (waitFor { find(idName) as? android.widget.AutoCompleteTextView } ?: error("no list field $idName shown")).showDropDown()
        settle(300)
        press(text)
    }

    /** Grants the location and camera permissions a courier allows before the app asks. */
    fun allowLocationAndCamera() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA)

    /** Answers the app's last permission request as a user who allows it. */
    fun allowPermissions() {
        val request = shadowOf(activity).lastRequestedPermission ?: error("no permission asked")
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        settle()
    }

    /** Types into the text field [idName], or into the one inside it (a compound input view). */
    fun type(idName: String, text: String) {
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        val view = waitFor { find(idName)?.let(::field) } ?: error("no text field $idName shown")
        view.requestFocus()
        view.setText(text)
        settle()
    }

    /**
     * Lifts the scanner's hold splash once the camera scanner shows, as a tap on it does. The scan mode's
     * first start (ScanModeManagerImpl, on a background thread) may already have started the scanner and
     * hidden the splash: then nothing is left to lift.
     */
    fun liftSplash() {
        waitFor { find("zxingBarcodeScanner") } ?: error("no camera scanner shown")
        find("holdSplash")?.performClick()
        settle()
    }

    /** The shown camera scanner (CourierScannerFragment) reads [code], a second after the last frame. */
    fun scan(code: String) {
        val view = waitFor { find("zxingBarcodeScanner") as? DecoratedBarcodeView } ?: error("no camera scanner shown")
        val field = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (field.get(view.barcodeView) as BarcodeCallback).barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.CODE_128), null))
        settle()
    }

    /** The device joins the Wi-Fi network the app asked the system for (ConnectivityManager.requestNetwork). */
    fun joinWifi() {
        val manager = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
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
            val ids = mutableListOf<String?>()
            var holder: ClusterizedPlacemarkCollection? = null
            view.map.mapObjects.traverse(object : MapObjectVisitor {
                var cluster: ClusterizedPlacemarkCollection? = null
                override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                    ids += (placemark.userData as? MapMarker)?.objectID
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
            val placemark = mark ?: error("no map marker $objectID among $ids")
            val clusters = holder?.let { c -> ClusterizedPlacemarkCollection::class.java.getDeclaredField("clusters").apply { isAccessible = true }.get(c) as List<*> }
            val target = clusters?.filterIsInstance<Cluster>()?.firstOrNull { placemark in it.placemarks }?.appearance ?: placemark
            val at = toScreen.invoke(view.map, target.geometry) as PointF
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at.x, at.y, 0)) }
            settle()
            if (target === placemark) return
        }
    }

    /** Keeps the shown view [idName] pressed for [millis] on the app's clock, drawn meanwhile (hold-to-confirm buttons), then lifts. */
    fun hold(idName: String, millis: Long) {
        val view = waitFor { find(idName) } ?: error("no view $idName shown")
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        pass(100)
        pass(millis)
        view.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
    }

    /** Lets [millis] pass on the app's clock and draws the shown windows as the next frame would (drawers slide while drawn). */
    fun pass(millis: Long = 500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        windows().forEach { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
        settle()
    }

    /** Answers the system picker the app opened last (gallery or documents) with the file [name] holding [bytes]. */
    fun pick(name: String, mime: String, bytes: ByteArray) {
        val uri = Uri.parse("content://$PICKED/$name")
        PickedFiles.files[name] = mime to bytes
        Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { java.io.ByteArrayInputStream(bytes) }
        val picker = shadowOf(activity).nextStartedActivityForResult ?: error("no picker open")
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(uri))
        settle()
    }

    /** The device's documents provider behind [pick]: a picked file's name, size and type. */
    class PickedFiles : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE, "mime_type")).apply {
                val (mime, bytes) = files.getValue(uri.lastPathSegment!!)
                addRow(arrayOf(uri.lastPathSegment, bytes.size.toLong(), mime))
            }
        override fun getType(uri: Uri) = files[uri.lastPathSegment]?.first
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object { val files = mutableMapOf<String, Pair<String, ByteArray>>() }
    }

    /** Opens [uri] as the system opens a link the app handles: a VIEW intent to the running activity. */
    fun openLink(uri: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        settle()
    }

    /** Replaces the car number on the car sheet of an order being taken with [number], and confirms it and the car type. */
    fun changeCarNumber(number: String) {
        tap("carChangeImage")
        type("carNumberLayout", "")
        type("carNumberLayout", number)
        press("Подтвердить")
        press("Подтвердить")
    }

    /** The system recreates the shown activity from its saved state, as on a screen rotation. */
    fun recreate() {
        controller.recreate()
        settle()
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

/** Authority of the documents provider behind AppDriver.pick. */
private const val PICKED = "ru.wb.go.test.picked"

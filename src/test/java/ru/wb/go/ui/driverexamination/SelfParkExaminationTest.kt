/*
 * Tests the self-park driver flow and its reserve dialog with Robolectric. The main test walks
 * courier 79000000014 from the pickup point through the medical check and car acceptance, checking
 * the selfPark status in the stub backend at each step: START, MEDICAL_PASS, CAR_CHECK and
 * ON_GATE. It then runs SelfParkReserveService from the intent the app sent and asserts a reserved
 * task in the backend and a restart of the app with a cleared task. The second test opens the
 * reserve dialog with a gate time set back from the synchronised clock and reads its timer.
 */
package ru.wb.go.ui.driverexamination

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatformTools
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import ru.wb.go.AppDriver
import ru.wb.go.core.domain.repository.SynchronizedTimeRepository
import ru.wb.go.stubs.backend.o
import ru.wb.go.ui.driverexamination.medical.dialog.SelfParkReserveDialog
import ru.wb.go.utils.workers.SelfParkReserveService

@RunWith(RobolectricTestRunner::class)
class SelfParkExaminationTest {
    private val app = AppDriver()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read again on each access, so it reflects the latest status on the backend.
     */
    private val park get() = app.backend.state.account("79000000014")!!.j.o("selfPark")

    @After
    fun stop() = app.stop()

    /**
     * Takes the activities the app started, in order, up to the first one that matches; it throws
     * if none does.
     */
    private fun started(which: (Intent) -> Boolean) = generateSequence { shadowOf(context).nextStartedActivity }.first(which)

    /**
     * All the texts must be shown, in any order.
     */
    private fun shows(vararg texts: String) = assertTrue(app.texts().toString(), app.texts().containsAll(texts.toList()))

    private fun accept(mileage: String) {
        app.tap("editCarInfoButton")
        app.type("mileageInputEditText", mileage)
        (app.find("mileageInputEditText") as EditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        app.settle()
        app.tap("reserveButton")
    }

    /** Legacy graphics leave SDK 35's file-descriptor decoder unshadowed: read the file as a stream. */
    @Implements(ImageDecoder::class, isInAndroidSdk = false)
    class FileImageDecoder : ShadowImageDecoder() {
        companion object {
            @JvmStatic @Implementation
            fun nCreate(fd: FileDescriptor, length: Long, animated: Boolean, source: ImageDecoder.Source): ImageDecoder =
                nCreate(FileInputStream(fd), ByteArray(4096), animated, source)
        }
    }

    @Test
    @Config(shadows = [FileImageDecoder::class])
    fun `a self-park driver is examined, accepts the car with a mileage the server takes and the reserve service books the task`() {
        // Only the camera is granted here.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        app.launch().signIn("79000000014")
        shows("Подольск", "Подольск, ул. Складская, 1")
        app.tap("makeRouteButton")
        // The route button opens a geo: VIEW intent at the warehouse's coordinates.
        assertEquals("geo:55.4312,37.5446", started { it.action == Intent.ACTION_VIEW }.dataString)
        app.tap("pickupStatusButton")
        assertEquals("START", park["status"].asString)
        app.press("Пройти медосмотр")
        shows("Покажите паспорт")
        app.press("Я прошёл медосмотр")
        assertEquals("MEDICAL_PASS", park["status"].asString)

        app.press("Принять автомобиль")
        shows("120500 км", "о111оо77")
        assertFalse(app.find("reserveButton")!!.isEnabled)
        app.tap("userAcceptanceCheckBox")
        // A mileage of 0 is refused by the server: the app asks for the number and mileage, shows
        // 0 km, and the status stays MEDICAL_PASS.
        accept("0")
        shows("Укажите номер и пробег")
        app.press("ОК")
        shows("0 км")
        assertEquals("MEDICAL_PASS", park["status"].asString)
        app.tap("photoSectionButton")
        shows("Сфотографируйте повреждение")
        // The shot the camera saves for the damage list.
        val shot = File(context.filesDir, "self_park/IMG_1.jpg").apply { parentFile!!.mkdirs() }
        // An 8×8 JPEG is written where the app reads the shot, so a width of 8 identifies it in
        // both previews.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", shot)
        // Coming back from the camera shows the gallery with the shot.
        app.back()
        assertTrue(app.find("photoGalleryRecyclerView")!!.isShown)
        assertEquals(8, ((app.find("previewImageView") as ImageView).drawable as BitmapDrawable).bitmap.width)
        // The shot opens full screen in the image viewer; its back returns to the acceptance.
        generateSequence(app.find("previewImageView")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        app.settle()
        val pager = (app.find("imageViewPager") as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(8, ((pager.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap.width)
        app.tap("back")
        // 120600 is accepted: the status becomes CAR_CHECK and the car's mileage is stored.
        accept("120600")
        assertEquals("CAR_CHECK", park["status"].asString)
        assertEquals(120600, park.o("car")["mileage"].asInt)

        app.tap("reserveButton")
        assertEquals("ON_GATE", park["status"].asString)
        shows("Ждём бронь задания")
        // Robolectric only records the service start, so the test builds the service from that
        // intent and runs its start command itself.
        val start = generateSequence { shadowOf(context).nextStartedService }.first { it.component?.className == SelfParkReserveService::class.java.name }
        val service = Robolectric.buildService(SelfParkReserveService::class.java, start).create().startCommand(0, 1)
        // Gives the service three seconds of app time to book task 5001.
        app.settle(3000)
        val task = app.backend.state.account("79000000014")!!.j.o("task")
        assertEquals(5001, task["id"].asInt)
        assertEquals("reserved", task["status"].asString)
        // Booked: the app starts over, on the task.
        started { it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 }
        // Destroys the service so it stops before the next test.
        service.destroy()
    }

    @Test
    fun `the reserve dialog counts the time since the driver reached the gate`() {
        app.launch()
        // Reads the app's synchronised real time from Koin, so the dialog's start time is on the
        // same clock the dialog uses.
        val now = runBlocking { KoinPlatformTools.defaultContext().get().get<SynchronizedTimeRepository>().getRealTime().millis }
        // 3,725,000 ms is 1 h 2 min 5 s before now, so once settled the dialog shows 01:02
        // followed by seconds of 05 or 06.
        SelfParkReserveDialog.newInstance(now - 3_725_000).show(app.activity.supportFragmentManager, null)
        app.settle()
        val shown = app.texts()
        assertEquals(listOf("Ждём бронь задания", "01", ":", "02", ":"), shown.take(5))
        assertTrue(shown[5], shown[5].toInt() in 5..6)
        app.settle(2000)
        // After two more seconds of app time the seconds field must have grown.
        assertTrue(app.texts()[5].toInt() > shown[5].toInt())
    }
}

/*
 * Runs the car and office photo-audit flows with the camera replaced by Robolectric shadows and a
 * SQLite-backed media store. BackCamera makes the camera provider start at once and report a back
 * camera. Shot writes a small JPEG to the path the Media provider assigns and reports the saved
 * URI through the capture's executor. Media is registered under MediaStore's authority before each
 * test, so the app's image inserts and queries reach its in-memory table. Each test sets audit
 * flags in the stub backend before sign-in, photographs one card, and checks that sending cleared
 * or recorded the flag.
 */
package ru.wb.go.ui.camera

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.Executor
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.wb.go.AppDriver
import ru.wb.go.stubs.backend.a
import ru.wb.go.stubs.backend.find
import ru.wb.go.stubs.backend.o
import ru.wb.go.stubs.backend.set

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraPhotosTest.BackCamera::class, CameraPhotosTest.Shot::class])
class CameraPhotosTest {
    private val app = AppDriver()

    @Before
    fun device() {
        app.allowLocationAndCamera()
        // Registered before launch, so the provider is in place before the app saves any image.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun stop() = app.stop()

    /** Waits up to a minute for [texts] (uploads take their time, the longer on a busy machine), then checks them. */
    private fun shows(vararg texts: String) {
        // Makes 240 tries 250 ms apart, about 60 s in all, and returns at the first try where
        // every text is shown; the assert after it reports the texts on a timeout.
        repeat(240) { if (app.texts().containsAll(texts.toList())) return else app.settle(250) }
        assertTrue("${app.texts()}", app.texts().containsAll(texts.toList()))
    }

    /** CameraX starts at once with a back camera; binding leaves no live camera (Robolectric has none). */
    @Implements(ProcessCameraProvider::class, isInAndroidSdk = false)
    class BackCamera {
        /**
         * The future completes at once, with null as its Void result.
         */
        @Implementation fun initAsync(context: Context) = Futures.immediateFuture<Void>(null)
        @Implementation fun hasCamera(selector: CameraSelector) = true
        @Implementation fun unbindAll() {}
        /**
         * Binding returns no camera, so the preview shows nothing while capture still goes through
         * Shot.
         */
        @Implementation fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? = null
    }

    /** The shutter: an 8x8 JPEG saved where the capture's options ask, in the media store. */
    @Implements(ImageCapture::class, isInAndroidSdk = false)
    class Shot {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            // The insert comes first so the provider assigns the row and its _data path; the query
            // then reads that path back. Each !! fails the test if the resolver, collection, URI
            // or cursor is missing.
            val uri = options.contentResolver!!.insert(options.saveCollection!!, options.contentValues)!!
            options.contentResolver!!.query(uri, null, null, null, null)!!.use {
                it.moveToFirst()
                ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", File(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))))
            }
            // The callback runs on the given executor only after the file exists, as a real save
            // would.
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(uri)) }
        }
    }

    /** The device's media store of images: a row per picture, its file under the external storage's relative path. */
    class Media : ContentProvider() {
        /**
         * A null path gives an in-memory database, so its rows last only as long as this provider
         * instance.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, relative_path TEXT, _data TEXT)")
        }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentValues(values).let { v ->
            v.put("_display_name", v.getAsString("_display_name") + ".jpg")
            val file = File(Environment.getExternalStorageDirectory(), v.getAsString("relative_path") + "/" + v.getAsString("_display_name"))
            // The parent folders are created here so ImageIO can write the file later.
            v.put("_data", file.apply { parentFile!!.mkdirs() }.path)
            // The new row id is appended to the collection URI to form the item URI that the
            // capture reports.
            ContentUris.withAppendedId(uri, db.insert("images", null, v))
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("images", projection, where(uri, selection), args, null, null, sort)
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("images", where(uri, selection), args)
        /**
         * Updates change nothing and report 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * A collection URI ending in "media" keeps the caller's selection; an item URI is limited
         * to its own row, so ".../media/7" gives "_id = 7".
         */
        private fun where(uri: Uri, selection: String?) = if (uri.lastPathSegment == "media") selection else "_id = ${ContentUris.parseId(uri)}"
    }

    /** Takes the photo of the card [card] opens, keeps it and returns to the list. */
    private fun photograph(card: String, description: String) {
        app.tap(card)
        shows("Фото", description)
        app.tap("makePhotoBtn")
        shows("Переснять", "Сохранить")
        app.press("Сохранить")
    }

    @Test
    fun `a courier asked for car photos after reserving photographs the left side and sends the photos`() {
        // The flag is set on the account's JSON before sign-in, and the same object is checked
        // after sending.
        val account = app.backend.state.account("79000000001")!!.j.apply { this["carAuditNeeded"] = true }
        app.launch().signIn("79000000001")
        app.location(55.4312, 37.5446)
        app.tapMap("1")
        app.tap("goToOrderButton")
        app.tapMap("5001")
        app.tap("buttonOrderTake")
        app.changeCarNumber("А123ВС77")
        app.tap("buttonOrderTake")
        app.tap("buttonOrderTake")
        shows("Фото автомобиля", "Сфотографируйте автомобиль перед бронью")
        app.press("Сфотографировать")
        photograph("leftSidePhoto", "Сфотографируйте левую сторону")
        assertTrue(app.find("leftSideCheckIcon")!!.isShown)
        // The camera reopens on the kept photo; retaking it drops the photo from the list.
        app.tap("leftSidePhoto")
        app.press("Переснять")
        assertTrue(app.find("makePhotoBtn")!!.isShown)
        app.back()
        // After the retake the indicator shows again, and sending stays disabled until the side is
        // photographed anew.
        assertTrue(app.find("leftSideIndicator")!!.isShown)
        assertFalse(app.find("sendBtn")!!.isEnabled)
        photograph("leftSidePhoto", "Сфотографируйте левую сторону")
        app.tap("sendBtn")
        shows("Заказ 5001")
        // Sending the photos makes the backend clear the flag.
        assertFalse(account["carAuditNeeded"].asBoolean)
    }

    @Test
    fun `a courier asked for office photos after unloading photographs the entrance and sends the photos`() {
        // Both the version flag and office 101's own flag are set before sign-in.
        app.backend.state.db.o("version")["isOfficeAuditNeeded"] = true
        val account = app.backend.state.account("79000000003")!!.j
        account.o("task").o("box").a("dstOffices").find("id", 101)!!["officeAuditNeeded"] = true
        app.launch().signIn("79000000003")
        app.location(55.0, 37.0)
        app.press("Москва, ул. Тверская, 12")
        app.pass(1000)
        app.tap("scanQrPvzButton")
        // Scanning office 101's code matches the destination office flagged above.
        app.scan("101")
        app.press("Завершить выгрузку")
        shows("Нужны фото ПВЗ")
        app.press("Сфотографировать")
        shows("Фото ПВЗ")
        photograph("entrancePhotoCard", "Сфотографируйте вход")
        assertTrue(app.find("photoEntranceCheckIcon")!!.isShown)
        app.tap("sendBtn")
        shows("№ 5 003")
        // The backend records the audited office's id.
        assertEquals(101, account.a("auditedOffices")[0].asInt)
    }
}

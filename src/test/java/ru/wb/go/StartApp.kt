package ru.wb.go

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app from its Application and AppActivity against the
 * backend stand-in, applies the steps given in -Dsteps ("signin <phone>; tap <id>; press <text>; type <id> <text>; back;
 * wait <ms>"), then prints the shown screen's texts and saves it as a PNG (-Dpng, default
 * target/screen.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = AppDriver().launch()
        System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val words = step.split(' ', limit = 3)
            println("> $step")
            when (words[0]) {
                "tap" -> app.tap(words[1])
                "press" -> app.press(step.substringAfter(' '))
                "signin" -> app.signIn(words[1])
                "type" -> app.type(words[1], words.getOrElse(2) { "" })
                "back" -> app.back()
                "wait" -> app.pass(words[1].toLong())
                else -> error("unknown step: $step")
            }
        }
        println("=== screen ===")
        app.texts().forEach(::println)
        val png = app.screenshot(File(System.getProperty("png", "target/screen.png")))
        println("=== saved ${png.absolutePath}")
        app.stop()
    }
}

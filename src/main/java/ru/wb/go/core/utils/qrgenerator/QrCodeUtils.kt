/*
 * Encodes text into a fixed 500 by 500 QR code bitmap using ZXing. The hints request UTF-8 input,
 * the highest error correction level and no quiet zone. The resulting BitMatrix is copied cell by
 * cell into a row-major ARGB array, with set cells black and unset cells white.
 */
package ru.wb.go.core.utils.qrgenerator

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

object QrCodeUtils {

    private val width = 500
    private val height = 500

    fun generateQRCodeBitmap(text: String): Bitmap {
        val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8")
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            put(EncodeHintType.MARGIN, 0)
        }

        val writer = QRCodeWriter()
        // ZXing throws WriterException when the text is too long for level H, and rejects empty
        // text with IllegalArgumentException.
        val bitMatrix = writer.encode(
            text, BarcodeFormat.QR_CODE,
            width, height, hintMap
        )

        // The buffer is row-major: pixel (x, y) goes to index y*500 + x, which matches the stride
        // of width passed to setPixels.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * height
            for (x in 0 until width) {
                pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}

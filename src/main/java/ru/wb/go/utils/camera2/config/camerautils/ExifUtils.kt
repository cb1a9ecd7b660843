package ru.wb.go.utils.camera2.config.camerautils

import androidx.exifinterface.media.ExifInterface

/**
 * EXIF orientation for a frame turned clockwise by [rotationDegrees] (0, 90, 180 or 270), taken
 * with a mirrored (front) lens or not.
 */
fun computeExifOrientation(rotationDegrees: Int, mirrored: Boolean) = when (rotationDegrees) {
    0 -> if (mirrored) ExifInterface.ORIENTATION_FLIP_HORIZONTAL else ExifInterface.ORIENTATION_NORMAL
    90 -> if (mirrored) ExifInterface.ORIENTATION_TRANSPOSE else ExifInterface.ORIENTATION_ROTATE_90
    180 -> if (mirrored) ExifInterface.ORIENTATION_FLIP_VERTICAL else ExifInterface.ORIENTATION_ROTATE_180
    270 -> if (mirrored) ExifInterface.ORIENTATION_TRANSVERSE else ExifInterface.ORIENTATION_ROTATE_270
    else -> ExifInterface.ORIENTATION_UNDEFINED
}

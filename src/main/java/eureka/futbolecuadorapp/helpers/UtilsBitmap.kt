/*
 * Turns a bitmap into JPEG bytes, both as an extension and as a plain function.
 */
package eureka.futbolecuadorapp.helpers

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * JPEG bytes at quality 100, for uploads.
 */
fun Bitmap.toByteArray(): ByteArray =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()

/**
 * Renamed so it does not clash with the extension's identical JVM signature.
 */
@JvmName("bitmapToByteArray")
fun toByteArray(bitmap: Bitmap): ByteArray = bitmap.toByteArray()

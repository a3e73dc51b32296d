/*
 * Shrinks a bitmap in two stages. First it resizes to an exact width and height when both are
 * positive. Then it reduces the pixel dimensions until a JPEG encoding at quality 100 fits within
 * maxSize bytes. The JPEG bytes only measure the size: the result is still a Bitmap.
 */
package ca.jalvabex.android.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt

fun Bitmap.compressBitmap(
    scaleWidth: Int? = null,
    scaleHeight: Int? = null,
    maxSize: Long? = null
): Bitmap {
    return compressBitmapDimens(this, scaleWidth, scaleHeight).compressBitmapSize(maxSize)
}

private fun compressBitmapDimens(
    source: Bitmap,
    scaleWidth: Int? = null,
    scaleHeight: Int? = null,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap {
    // When both targets match the current size, the source is returned unchanged.
    if (scaleWidth == source.width && scaleHeight == source.height) {
        return source
    }
    // Missing or non-positive targets skip resizing. Width and height scale independently, so the
    // aspect ratio can change: 200x100 to 100x100 gives rates 0.5 and 1.0.
    if (scaleWidth != null && scaleHeight != null && scaleWidth > 0 && scaleHeight > 0) {
        val sWidth = scaleWidth * 1f
        val sHeight = scaleHeight * 1f

        val rateWidth = sWidth / source.width
        val rateHeight = sHeight / source.height

        val matrix = Matrix()
        matrix.postScale(rateWidth, rateHeight)
        val newBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, config)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(source, matrix, Paint())

        return newBitmap
    }
    return source
}

private fun Bitmap.compressBitmapSize(
    maxSize: Long?
): Bitmap {

    if (maxSize == null || maxSize <= 0) {
        return this
    }

    var outputBitmap = this

    // If the raw pixel allocation already fits, no encoding is tried.
    if (this.allocationByteCount <= maxSize) {
        return outputBitmap
    }

    val maxQuality = 100

    val output = ByteArrayOutputStream()

    outputBitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, output)

    val sizeOriginal = output.toByteArray().size
    if (sizeOriginal <= maxSize) {
        return outputBitmap
    }
    // Square root because the encoded size tracks area: maxSize 250000 against a 1000000-byte JPEG
    // gives 0.5 per side, which quarters the pixels.
    var radio = sqrt(maxSize.toFloat() / sizeOriginal.toFloat())
    val matrix = Matrix()
    matrix.setScale(radio, radio)

    outputBitmap = Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
    output.reset()
    outputBitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, output)
    var outputSize = output.toByteArray().size

    while (outputSize > maxSize) {
        // Each further pass multiplies both sides by 0.8, about 0.64 of the area, and re-encodes
        // until the bytes fit.
        radio = 0.8f
        matrix.setScale(radio, radio)
        outputBitmap = Bitmap.createBitmap(
            outputBitmap, 0, 0, outputBitmap.width, outputBitmap.height,
            matrix, true
        )
        output.reset()
        outputBitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, output)
        outputSize = output.toByteArray().size
    }
    return outputBitmap
}

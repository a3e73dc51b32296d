/*
 * View helpers that install a click listener built from an interval and a block, and render a view
 * offscreen into a bitmap.
 */
package ca.jalvabex.android.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

inline fun View.onNoDoubleClickListener(
    interval: Long = 300L,
    noinline clickBlock: ((view: View) -> Unit)? = null
) {
    this.setOnClickListener(NoDoubleClickListenerImpl(interval, clickBlock))
}

fun View.createBitmap(width: Int, height: Int): Bitmap {
    // EXACTLY specs plus a layout at the origin give the view a concrete size before drawing, so
    // for example 200 by 100 normally yields a 200 by 100 bitmap.
    this.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Fills the canvas with white first, so transparent parts of the view come out white.
    canvas.drawColor(Color.WHITE)
    this.draw(canvas)
    return bitmap
}

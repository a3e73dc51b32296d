/*
 * Image span that draws a drawable resource at a fixed width and height, with optional left and
 * right margins, roughly centred in its line. getSize reserves the image width plus both margins
 * and rewrites the line's font metrics to fit the image. draw then resets the bounds to the bare
 * image size and shifts the canvas by the left margin, so the margins stay empty space.
 */
package ca.jalvabex.android.widgets.imageSpan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

@Suppress("unused")
class CustomImageSpan(
    val context: Context,
    @DrawableRes res: Int,
    val width: Int,
    val height: Int,
    val marginLeft: Int? = null,
    val marginRight: Int? = null,
) : ImageSpan(context, res) {

    companion object {
        const val SPACE_EN = "\u00a0"
        const val SPACE_CH_HALF = "\u2002"
        const val SPACE_CH = "\u2003"
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable: Drawable = drawable
        /*这里手动为CustomImageSpan指定了图片的宽高，宽度包含左右边距*/
        val rect = Rect(0, 0, width + (marginLeft ?: 0) + (marginRight ?: 0), height)
        drawable.bounds = rect
        // The reported line height always equals the image height, shifted down from centre by a
        // quarter of the font height. Example: font top -30 and bottom 8 give fontHeight 38, and
        // image height 40 gives centerY 20 and midY 9, so ascent is -29 and descent is 11.
        fm?.apply {
            val paintFm = paint.fontMetricsInt
            val fontHeight = paintFm.bottom - paintFm.top
            val drHeight = rect.bottom - rect.top

            val centerY = drHeight / 2
            val midY = fontHeight / 4
            val top = centerY + midY
            val bottom = centerY - midY
            fm.ascent = -top
            fm.top = -top
            fm.bottom = bottom
            fm.descent = bottom
        }
        // The advance width includes both margins, so following text starts after the right
        // margin.
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        // getSize left the bounds widened by the margins, so they are reset here to keep the image
        // from stretching across them.
        val rect = Rect(0, 0, width, height)
        drawable.bounds = rect
        // save and restore keep the translation from affecting text drawn after the span.
        canvas.save()
        /**
         * (bottom-top)记录了行高，减去drawable的高度后取一半，使drawable在行内垂直居中
         */
        val transY = (bottom - top - drawable.bounds.bottom) / 2 + top
        canvas.translate(x + (marginLeft ?: 0), transY.toFloat()) //绘制图片位置
        drawable.draw(canvas)
        canvas.restore()
    }


}

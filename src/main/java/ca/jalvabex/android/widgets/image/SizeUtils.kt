/*
 * Rounds a size to the nearest multiple of round; with the default 10, 47 gives 50.
 */
package ca.jalvabex.android.widgets.image

import kotlin.math.roundToInt

object SizeUtils {
    private const val ROUND = 10.0
    @JvmOverloads
    fun roundSize(size: Int, round: Double = ROUND): Int {
        return (size / round).roundToInt() * round.toInt()
    }
}

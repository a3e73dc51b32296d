/*
 * Renders a byte count with two decimals, either in KB, MB or GB chosen by magnitude, or in a
 * given SizeUnit.
 */
package ca.jalvabex.android.common

import java.io.File
import java.math.BigDecimal

fun Long.formatSize(): String {
    val kb = this / SizeUnit.KB.size
    val mb = this / SizeUnit.MB.size
    // Uses KB while the count is under one MB, MB while it is under one GB, and GB otherwise.
    if (mb < 1L) {
        return "${BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
    }

    val gb = this / SizeUnit.GB.size
    if (gb < 1L) {
        return "${BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
    }

    return "${BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
}

fun Long.formatSize(unit: SizeUnit): String {
    if (this == 0L) return "0${unit.unit}"

    // Divides as Long first, so BigDecimal receives a whole number and setScale(2) prints it with
    // .00.
    return "${
        BigDecimal(this / unit.size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
    }${unit.unit}"
}

fun File.formatSize(file: File?, unit: SizeUnit): String {
    // Measures the argument file rather than the receiver. A null file or an empty tree gives zero
    // in the requested unit.
    if (file == null || file.getFolderSize() == 0L) {
        return "0${unit.unit}"
    }

    return file.getFolderSize().formatSize(unit)
}

// Stand-in for MPAndroidChart's value formatters (MPAndroidChart is not served).
package com.github.mikephil.charting.formatter

import java.text.DecimalFormat

abstract class ValueFormatter {
    abstract fun getFormattedValue(value: Float): String
}

/** Formats values with [digits] decimals: with 0, 3.0 gives "3". */
class DefaultValueFormatter(val digits: Int) : ValueFormatter() {
    private val format = DecimalFormat("#,##0" + if (digits > 0) "." + "0".repeat(digits) else "")
    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}

/** Labels axis positions by index into [values]: 1f gives values[1], "" outside them. */
class IndexAxisValueFormatter(values: Collection<String>) : ValueFormatter() {
    val values = values.toList()
    override fun getFormattedValue(value: Float) = values.getOrElse(Math.round(value)) { "" }
}

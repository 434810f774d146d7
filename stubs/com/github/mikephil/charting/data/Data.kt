// Stand-in for MPAndroidChart's data types (MPAndroidChart is not served): entries, data sets
// and chart data keep what they are given, readable back.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.ValueFormatter

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

/** A pie slice of [value], optionally labelled. */
class PieEntry @JvmOverloads constructor(value: Float, val label: String? = null) : Entry(0f, value) {
    val value get() = y
}

open class DataSet<T : Entry>(val entries: List<T>, var label: String?) {
    var colors: List<Int> = emptyList()
    var valueTextSize = 17f
    var valueFormatter: ValueFormatter? = null

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }
}

class BarDataSet(entries: List<BarEntry>, label: String?) : DataSet<BarEntry>(entries, label)

class PieDataSet(entries: List<PieEntry>, label: String?) : DataSet<PieEntry>(entries, label)

open class ChartData<T : DataSet<*>>(val dataSets: List<T>) {
    /** Sets [formatter] on every data set. */
    fun setValueFormatter(formatter: ValueFormatter) = dataSets.forEach { it.valueFormatter = formatter }
}

class BarData(vararg dataSets: BarDataSet) : ChartData<BarDataSet>(dataSets.toList())

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(listOf(dataSet))

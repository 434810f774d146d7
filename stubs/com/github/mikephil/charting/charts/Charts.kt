// Stand-in for MPAndroidChart's charts (MPAndroidChart is not served; it is a renderer): plain
// Views usable from XML that keep their data and settings, readable back, and draw nothing.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.PieData

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: T? = null
    val description = Description()
    val legend = Legend()
    var touchEnabled = true
        private set

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    /** Nothing is drawn, so there is nothing to animate. */
    fun animateX(durationMillis: Int) {}

    fun animateY(durationMillis: Int) {}
}

class PieChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs) {
    var entryLabelColor = 0
        private set

    fun setEntryLabelColor(color: Int) {
        entryLabelColor = color
    }
}

class HorizontalBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var drawValueAboveBar = true
        private set
    var drawBarShadow = false
        private set
    var fitBars = false
        private set

    fun setDrawValueAboveBar(enabled: Boolean) {
        drawValueAboveBar = enabled
    }

    fun setDrawBarShadow(enabled: Boolean) {
        drawBarShadow = enabled
    }

    fun setFitBars(enabled: Boolean) {
        fitBars = enabled
    }
}

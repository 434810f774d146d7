// Stand-in for MPAndroidChart's chart components (MPAndroidChart is not served): they keep the
// settings they are given; nothing is drawn from them.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textSize = 10f
}

class Description : ComponentBase() {
    /**
     * Empty by default here, unlike MPAndroidChart, where the description starts as "Description
     * Label".
     */
    var text: String? = ""
}

class Legend : ComponentBase() {
    /**
     * Only the constants listed exist here; MPAndroidChart also has others, such as CENTER and
     * RIGHT.
     */
    enum class LegendHorizontalAlignment { LEFT }
    enum class LegendVerticalAlignment { TOP, BOTTOM }
    enum class LegendOrientation { HORIZONTAL }
    enum class LegendForm { SQUARE }

    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var orientation = LegendOrientation.HORIZONTAL
    var form = LegendForm.SQUARE
    var formSize = 8f
    var xEntrySpace = 6f
    var drawInside = false
        private set

    fun setDrawInside(drawInside: Boolean) {
        this.drawInside = drawInside
    }
}

open class AxisBase : ComponentBase() {
    var drawLabels = true
        private set
    var drawAxisLine = true
        private set
    var drawGridLines = true
        private set
    var isGranularityEnabled = false
    var axisMinimum = Float.NaN
    var valueFormatter: ValueFormatter? = null

    fun setDrawLabels(enabled: Boolean) {
        drawLabels = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART }

    var position = YAxisLabelPosition.OUTSIDE_CHART
}

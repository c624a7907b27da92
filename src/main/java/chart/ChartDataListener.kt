package chart

/**
 * Receives what a chart shows, for the distribution view under it: the x extent and step, the
 * value range, the x axis position in pixels and the bar heights.
 */
interface ChartDataListener {
    fun onChartData(xAxisSize: Long, xStep: Long, min: Float, max: Float, axisXPx: Float, wave: MutableList<Int?>)
}

package chart

/**
 * Told what a wave chart has in view: the time span and step, the lowest and highest value, the x
 * position (px) of the average and the count of values per band (the distribution's bars).
 */
interface ChartDataListener {
    /**
     * Entries of wave may be null; each index is one band, in band order.
     */
    fun onChartData(xAxisSize: Long, xStep: Long, mMin: Float, mMax: Float, axisXPx: Float, wave: MutableList<Int?>)
}

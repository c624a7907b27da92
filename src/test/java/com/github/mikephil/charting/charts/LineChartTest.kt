package com.github.mikephil.charting.charts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import com.github.mikephil.charting.data.LineData
import entry.ChartEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LineChartTest {

    /**
     * Ten days of hourly readings (x in seconds, y = hour): the X axis still spans 30 days, a one-day
     * window moved to hour 99.5 shows hours 99..124, and each draw reports that window with the
     * calibrated maximum, minimum and average of the visible values.
     */
    @Test
    fun visibleDayIsReportedWithItsCalibratedMaxMinAndAverage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chart = LineChart(activity)
        // There are 240 hourly entries with x = hour × 3600 s and y = hour.
        chart.data = LineData(ArrayList((0 until 240).map { ChartEntry(it * 3600f, it.toFloat(), true) }), "°C")
        chart.data.m = 0.5f
        chart.f()
        activity.setContentView(chart, ViewGroup.LayoutParams(1000, 500))
        shadowOf(Looper.getMainLooper()).idle()
        // 2592000 s is 30 days, so the axis starts 30 days before the last entry at 239 × 3600 s.
        assertEquals(239 * 3600f - 2592000f, chart.xAxis.axisMinimum, 0f)

        chart.setVisibleXRangeMaximum(86400f)
        // Moves the one-day window to 99.5 h = 358200 s, so it spans 99.5 h to 123.5 h.
        chart.moveViewToX(99.5f * 3600)
        shadowOf(Looper.getMainLooper()).idle()
        val reported = FloatArray(5)
        // The listener is set after the move and before the draw, so only the final window is
        // reported.
        chart.setLineChartOnTimeChangeListener { from, to, max, min, avg, _ ->
            floatArrayOf(from.toFloat(), to.toFloat(), max, min, avg).copyInto(reported)
        }
        chart.draw(Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)))

        assertEquals(99.5f * 3600, reported[0], 2f)
        assertEquals(99.5f * 3600 + 86400, reported[1], 2f)
        // The visible values are hours 99 to 124, including the entry just past each edge. The
        // reported max, min and average sit 0.5 above the raw 124, 99 and 111.5.
        assertEquals(124.5f, reported[2], 1e-3f)
        assertEquals(99.5f, reported[3], 1e-3f)
        assertEquals(112f, reported[4], 1e-3f)
    }
}

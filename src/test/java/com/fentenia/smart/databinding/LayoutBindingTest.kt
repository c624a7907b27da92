/*
 * Inflates generated view bindings with the app theme under Robolectric. Inflating a binding fails
 * when its layout lacks a required id or holds a view of another class, so several calls only
 * inflate. The other checks cover nesting, default visibility, an id, a root class, calls into
 * custom views after inflation, and single choice in the month radio group across its rows.
 */
package com.fentenia.smart.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.fentenia.smart.google.R
import com.fentenia.smart.widget.MultiLineRadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The layouts carry every view their bindings look up, with the class each binding casts to. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LayoutBindingTest {
    /**
     * The theme wrapper lets themed attributes in the layouts and custom views resolve during
     * inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun representativeBindingsInflateWithAllTheirViews() {
        val main = ActivityMainBinding.inflate(inflater)
        // The frame layout must sit directly inside the refresh layout.
        assertSame(main.frameLayout.parent, main.refreshLayout)
        val card = ItemBaseDeviceBinding.inflate(inflater, null, false)
        assertEquals(View.GONE, card.group2.visibility)
        // Calls the range view's setRange on a freshly inflated card to check it takes values
        // before layout.
        card.rangeView1.setRange(-20f, 60f, 0f, 40f, 25f)
        val config = ActivityConfigDeviceBinding.inflate(inflater)
        assertEquals(config.slider8.id, R.id.slider8)
        // The root's class is compared exactly, so a subclass of LinearLayout would fail.
        assertSame(ItemSortTemperatureDeviceBinding.inflate(inflater).root.javaClass, android.widget.LinearLayout::class.java)
        FragmentSortDeviceBinding.inflate(inflater).indexBar.setNavigators(listOf("A", "B", "#"))
        ActivityAppSettingBinding.inflate(inflater)
        ActivityLoginBinding.inflate(inflater)
    }

    @Test
    fun monthGroupChecksOneButtonAcrossRowsAndReportsIt() {
        val alarm = ActivityAlarmDataBinding.inflate(inflater)
        val group = alarm.monthGroup
        // January is checked by default.
        assertEquals(R.id.january_rb, group.checkedRadioButtonId)
        var reported = View.NO_ID
        group.setOnCheckedChangeListener(object : MultiLineRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: MultiLineRadioGroup, checkedId: Int) {
                reported = checkedId
            }
        })
        // The click goes through the group's own handling, so the listener and the checked state
        // both change.
        alarm.octoberButton.performClick()
        assertEquals(R.id.october_rb, reported)
        // The checked button carries the month number as its tag, "10" for October.
        assertEquals("10", alarm.root.findViewById<View>(group.checkedRadioButtonId).tag)
        assertTrue(alarm.octoberButton.isChecked)
        // Checking October clears January even though they sit in different rows.
        assertFalse(alarm.januaryButton.isChecked)
    }
}

package com.fentenia.smart.ui.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.fentenia.smart.google.R
import com.lxj.xpopup.XPopup
import device.DeviceDefaults
import org.jaaksi.pickerview.topbar.DefaultTopBar
import org.jaaksi.pickerview.widget.PickerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.view.View
import java.util.Calendar

/** The export dialogs hand the exporters what the user chose, in the units the exporters read. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExportDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val start = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1, 10, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private val hour = 3_600_000L

    @Test
    fun printDialogPassesDataIndexOutputRangeIntervalRemarksAndCurve() {
        var chosen: List<Any>? = null
        val dialog = ExportPrintDialog(activity, DeviceDefaults.jht2, start, start + 5 * hour, false) { type, isPdf, from, to, seconds, remarks, curve ->
            chosen = listOf(type, isPdf, from, to, seconds, remarks, curve)
        }
        XPopup.Builder(activity).asCustom(dialog).show()
        val remarks = dialog.findViewById<Group>(R.id.remarks_group)
        assertEquals(View.GONE, remarks.visibility)

        dialog.findViewById<View>(R.id.data2_rb).performClick()
        dialog.findViewById<View>(R.id.pdf_rb).performClick()
        dialog.findViewById<EditText>(R.id.remarks_edit).setText("after cleaning")
        dialog.findViewById<View>(R.id.time30_rb).performClick()
        // the start picker, moved one hour on by its hour wheel, then confirmed
        dialog.findViewById<View>(R.id.start_time_bt).performClick()
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val hourWheel = (root.getChildAt(1) as ViewGroup).getChildAt(3) as PickerView
        hourWheel.value = 10
        shadowOf(hourWheel).onValueChangeListener.onValueChange(hourWheel, 9, 10)
        (root.getChildAt(0) as DefaultTopBar).btnConfirm.performClick()
        dialog.findViewById<View>(R.id.excel_bt).performClick()

        assertEquals(View.VISIBLE, remarks.visibility)
        assertEquals(listOf(1, true, start + hour - 60_000L, start + 5 * hour + 60_000L, 30L, "after cleaning", true), chosen)
    }

    @Test
    fun exportAllDataPassesTheIntervalInSecondsAndTheOrder() {
        var chosen: Pair<Long, Boolean>? = null
        val dialog = ExportDialogSettings(activity) { seconds, reverse -> chosen = seconds to reverse }
        XPopup.Builder(activity).asCustom(dialog).show()

        dialog.findViewById<View>(R.id.time5_rb).performClick()
        dialog.findViewById<View>(R.id.reverse_order_cb).performClick()
        dialog.findViewById<View>(R.id.excel_bt).performClick()

        assertEquals(300L to true, chosen)
    }
}

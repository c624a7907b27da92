/*
 * Drives the export dialogs through their views under Robolectric and checks what each one hands
 * to its callback. pickHour opens the time picker behind a button, turns only its hour wheel and
 * confirms. pickTheStartAfterTheEnd builds on it to set an end, then a later start, and expects
 * the failure toast. The print dialog's callback runs only once the main looper is idled.
 */
package com.fentenia.smart.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.fentenia.smart.google.R
import com.fentenia.smart.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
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
import org.robolectric.shadows.ShadowToast
import android.view.View
import java.util.Calendar

/** The export dialogs hand the exporters what the user chose, in the units the exporters read. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExportDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A fixed start on the hour, 10:00:00.000 local time, so each expected time below is this
     * value plus whole hours and minutes.
     */
    private val start = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1, 10, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
    private val hour = 3_600_000L

    /** Opens the picker behind [button], turns its hour wheel to [hour] and confirms. */
    private fun pickHour(dialog: View, button: Int, hour: Int) {
        dialog.findViewById<View>(button).performClick()
        // The picker is the latest Android dialog. Its content's first child holds the top bar at
        // index 0 and the row of wheels at index 1, and the wheel at index 3 of that row is
        // treated as the hour.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val hourWheel = (root.getChildAt(1) as ViewGroup).getChildAt(3) as PickerView
        val old = hourWheel.value
        hourWheel.value = hour
        // Setting value alone does not reach the dialog, so the wheel's listener is called by hand
        // with the old and new hour.
        shadowOf(hourWheel).onValueChangeListener.onValueChange(hourWheel, old, hour)
        (root.getChildAt(0) as DefaultTopBar).btnConfirm.performClick()
    }

    /** Shows [dialog], picks the end at 11:01, then the start at 13:59, and sees the toast. */
    private fun pickTheStartAfterTheEnd(dialog: BasePopupView) {
        // Cleared so the toast read below can only come from this helper.
        ShadowToast.reset()
        XPopup.Builder(activity).asCustom(dialog).show()
        pickHour(dialog, R.id.end_time_bt, 11)
        pickHour(dialog, R.id.start_time_bt, 13)
        // Runs what the main looper has queued, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.time_setting_failed), toast())
    }

    @Test
    fun aStartPickedAfterTheEndIsMovedBeforeItWithTheToastInBothDialogs() {
        // the start is moved to 11:00, one minute before the end
        val picked = listOf(start + hour, start + hour + 60_000L)
        var exported: List<Any>? = null
        val export = ExportDialog(activity, start, start + 5 * hour, false) { from, to, seconds, reverse ->
            exported = listOf(from, to, seconds, reverse)
        }
        pickTheStartAfterTheEnd(export)
        // time1_rb is expected as 60 seconds, and one click turns the order flag to true.
        export.findViewById<View>(R.id.time1_rb).performClick()
        export.findViewById<View>(R.id.reverse_order_cb).performClick()
        // Nothing idles after this click, so the assertion expects this dialog to call back during
        // the click itself.
        export.findViewById<View>(R.id.excel_bt).performClick()
        // The pickers keep a range one minute wider on each side, so the end 15:01 with hour 11 is
        // 11:01. The start 9:59 with hour 13 is 13:59, after the end, and is moved to 11:00.
        assertEquals(picked + listOf(60L, true), exported)

        var printed: List<Long>? = null
        val print = ExportPrintDialog(activity, DeviceDefaults.jht2, start, start + 5 * hour, false) { _, _, from, to, _, _, _ ->
            printed = listOf(from, to)
        }
        pickTheStartAfterTheEnd(print)
        print.findViewById<View>(R.id.excel_bt).performClick()
        // Without this step printed would still be null.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(picked, printed)
    }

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
        pickHour(dialog, R.id.start_time_bt, 10)
        dialog.findViewById<View>(R.id.excel_bt).performClick()
        // the choices reach the exporter once the dialog has closed
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, remarks.visibility)
        // Traced: the end, never picked, comes out at start + 5 h + 60 000 ms (15:01), and the
        // start 9:59 with hour 10 at 10:59. Type 1 follows data2_rb, true follows pdf_rb and 30
        // follows time30_rb. The curve flag is true with no click on it.
        assertEquals(listOf(1, true, start + hour - 60_000L, start + 5 * hour + 60_000L, 30L, "after cleaning", true), chosen)
    }

    @Test
    fun exportAllDataPassesTheIntervalInSecondsAndTheOrder() {
        var chosen: Pair<Long, Boolean>? = null
        val dialog = ExportDialogSettings(activity) { seconds, reverse -> chosen = seconds to reverse }
        XPopup.Builder(activity).asCustom(dialog).show()

        // time5_rb is expected as 300 seconds, and the callback runs during the click with no
        // idling.
        dialog.findViewById<View>(R.id.time5_rb).performClick()
        dialog.findViewById<View>(R.id.reverse_order_cb).performClick()
        dialog.findViewById<View>(R.id.excel_bt).performClick()

        assertEquals(300L to true, chosen)
    }
}

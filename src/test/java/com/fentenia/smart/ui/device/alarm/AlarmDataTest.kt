/*
 * Drives the alarm-record screen against a local cloud server. The @Before step points the network
 * layer at that server, logs in, binds a freshly addressed sensor and adds eight alarms at chosen
 * times. Each test then opens AlarmDataActivity for that sensor with a record type and waits until
 * its adapter holds the expected count. Every count follows from the alarm types and times in the
 * setup, so the setup and the assertions must change together. The export test reads the shared
 * workbook back from the app's external files directory.
 */
package com.fentenia.smart.ui.device.alarm

import android.content.Intent
import android.widget.TextView
import cloud.LocalCloudServer
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.smart.app.base.AppViewModel
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.google.R
import com.fentenia.smart.tokenOf
import com.fentenia.smart.waitUntil
import device.SettingsStore
import io.objectbox.kotlin.query
import jxl.Workbook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import kotlin.random.Random

/** Alarm records synced from the cloud, listed by record type, year and month, exported. */
@RunWith(RobolectricTestRunner::class)
class AlarmDataTest {

    private val now = Calendar.getInstance()
    /**
     * First day of the current month at 10:00:00. This month's alarms sit whole hours after it, so
     * all of them stay inside the month.
     */
    private val thisMonth = time(now.get(Calendar.YEAR), now.get(Calendar.MONTH))
    /**
     * Zero-based month six months away, so it never equals the current one; in October (9) it is
     * April (3).
     */
    private val otherMonth = (now.get(Calendar.MONTH) + 6) % 12
    /**
     * Set afresh in each setup and empty until then.
     */
    private var mac = ""

    /**
     * Millisecond time of the 1st of the given zero-based month at 10:00:00 local time.
     * Calendar.set leaves the milliseconds field at the current instant's value.
     */
    private fun time(year: Int, month: Int) =
        Calendar.getInstance().apply { set(year, month, 1, 10, 0, 0) }.timeInMillis

    /**
     * A logged-in account with one bound sensor that raised alarms: this month 4 of the climate
     * record's types and a Wi-Fi offline one, one in another month, two in that month a year ago.
     */
    @Before
    fun sensorWithAlarmsOnTheServer() {
        // Stores the address that LocalCloudServer.start returns under the base-URL key, ahead of
        // any request made below.
        SettingsStore.mmkv!!.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
        // a new sensor each test: the store and the server keep earlier tests' alarms for the run
        mac = "AA:BB:CC:%02X:%02X:%02X".format(*Array(3) { Random.nextInt(256) })
        val service = FenteniaNetwork.service
        val token = tokenOf("alarms@example.com")
        (RuntimeEnvironment.getApplication() as BaseApp).appViewModelProvider.value
            .get(AppViewModel::class.java).setToken(token)
        // The sensor is bound to the logged-in account before its alarms are added and fetched.
        runBlocking { service.bindBluetoothDevice(SmartDevice(mac = mac, deviceType = "F51F")) }
        val hour = 3_600_000L
        // This month holds alarms of types 0, 1, 0 and 4, then a type-3 one. The combined record
        // type used in the tests lists only the first four.
        LocalCloudServer.addAlarm(mac, 0, 30.5f, thisMonth + hour)
        LocalCloudServer.addAlarm(mac, 1, 80f, thisMonth + 2 * hour)
        LocalCloudServer.addAlarm(mac, 0, 31f, thisMonth + 3 * hour)
        LocalCloudServer.addAlarm(mac, 4, 2.1f, thisMonth + 4 * hour)
        LocalCloudServer.addAlarm(mac, 3, 0f, thisMonth + 5 * hour)
        // The same year's other month holds one type-0 alarm; that month a year earlier holds
        // types 1 and 14, an hour apart.
        LocalCloudServer.addAlarm(mac, 0, 29f, time(now.get(Calendar.YEAR), otherMonth))
        LocalCloudServer.addAlarm(mac, 1, 75f, time(now.get(Calendar.YEAR) - 1, otherMonth))
        LocalCloudServer.addAlarm(mac, 14, 12f, time(now.get(Calendar.YEAR) - 1, otherMonth) + hour)
    }

    /**
     * Opens the alarm screen for the current sensor with the given record type and a fixed name
     * and alias. The alias begins each row's text.
     */
    private fun open(dataType: String): AlarmDataActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlarmDataActivity::class.java)
            .putExtra("mac", mac).putExtra("dataType", dataType).putExtra("name", "JHTP-2")
            .putExtra("alias", "Greenhouse")
        return Robolectric.buildActivity(AlarmDataActivity::class.java, intent).setup().get()
    }

    /**
     * Waits, within the 30_000 limit passed to waitUntil, until the list adapter holds exactly
     * count rows.
     */
    private fun AlarmDataActivity.shown(count: Int) = waitUntil(30_000) { mAlarmDataAdapter.itemCount == count }

    @Test
    fun alarmsFromTheServerAreStoredAndListedNewestFirst() {
        val screen = open("温湿度报警记录")
        screen.shown(4)
        // All eight of the sensor's alarms are stored locally, not only the four shown.
        assertEquals(8, DbRepository.alertDataBox.query { equal(AlarmData_.mac, mac) }.count())

        val list = screen.binding.recyclerView
        // Without a measure and a layout the RecyclerView binds no view holders, and the lookup
        // below would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is the type-4 alarm at hour four, the newest of the four shown. The type-3 alarm
        // at hour five is not in this list.
        assertEquals("Greenhouse VPD alarm 2.10kPa", row.findViewById<TextView>(R.id.content_tv).text)
    }

    @Test
    fun typeMonthAndYearNarrowTheList() {
        // Each record type filters the same stored alarms: the first shows this month's two type-0
        // alarms, and the second shows the single type-3 alarm.
        open("温度报警记录").shown(2)
        open("WiFi离线报警记录").shown(1)

        val screen = open("温湿度报警记录")
        screen.shown(4)
        val group = screen.binding.monthGroup
        // Month buttons are tagged with the one-based month, so 1 is added to the zero-based
        // otherMonth. That month this year has one alarm.
        group.check(group.findViewWithTag<android.view.View>((otherMonth + 1).toString()).id)
        screen.shown(1)
        // The years offered are this year, then last year.
        assertEquals(listOf(now.get(Calendar.YEAR), now.get(Calendar.YEAR) - 1), screen.yearList)
        // Index 1 picks last year. With the other month still checked, the type-1 and type-14
        // alarms show.
        screen.binding.yearSpinner.setSelection(1)
        screen.shown(2)
        // Last year's current month has no alarms.
        group.check(group.findViewWithTag<android.view.View>((now.get(Calendar.MONTH) + 1).toString()).id)
        screen.shown(0)
    }

    @Test
    fun exportWritesOneRowPerShownAlarmAndSharesTheFile() {
        val screen = open("温湿度报警记录")
        screen.shown(4)
        screen.binding.exportButton.performClick()
        // Waits until the screen has started an activity, then checks that it is a chooser.
        waitUntil(30_000) { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        // The workbook is found by the shared Uri's last path segment, inside docs under the
        // external files directory.
        val file = File(screen.getExternalFilesDir(null), "docs/" + screen.shareUri.lastPathSegment)
        val sheet = Workbook.getWorkbook(file).getSheet(0)
        // One header row plus one row per alarm shown.
        assertEquals(1 + 4, sheet.rows)
        // The sheet writes the value as 2.1kPa, where the list row shows 2.10kPa.
        assertTrue(sheet.getCell(0, 1).contents.endsWith("Greenhouse VPD alarm 2.1kPa"))
    }
}

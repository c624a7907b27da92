package com.fentenia.smart.ui.device.alarm

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.alarm.AlarmAdapter
import app.callbacks.DialogCallbacks
import app.export.SheetConfig
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.AlarmData_
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityAlarmDataBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.uitls.AlarmExcelExporter
import device.DeviceDefaults
import export.ExcelExportListener
import ext.clickNoRepeat
import io.objectbox.kotlin.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Alarm records of one device or gateway (extras "mac", "dataType", "name", "alias"): the alarms
 * of the record type's codes in the chosen year and month, newest first, synced from the cloud
 * first; the shown month can be exported to .xls and shared.
 */
class AlarmDataActivity : BaseActivity<AlarmDataViewModel, ActivityAlarmDataBinding>() {

    lateinit var mMac: String
    lateinit var mDataType: String
    private lateinit var mAlias: String
    lateinit var mAlarmDataAdapter: AlarmAdapter

    /** The query the list follows now. */
    var alarmDataLiveData: LiveData<PagingData<AlarmData>>? = null

    /** The spinner's years, newest first; empty until the cloud sync has answered. */
    val yearList = ArrayList<Int>()

    private val syncResult = MutableLiveData<Boolean>()

    /** The shown month, from its first to its last second. */
    private var startTime = 0L
    private var endTime = 0L

    override fun initView(savedInstanceState: Bundle?) {
        mMac = intent.getStringExtra("mac").orEmpty()
        mDataType = intent.getStringExtra("dataType").orEmpty()
        // The alias falls back to the name, then to an empty string. A missing mac or dataType
        // also becomes an empty string.
        mAlias = intent.getStringExtra("alias") ?: intent.getStringExtra("name").orEmpty()
        mAlarmDataAdapter = AlarmAdapter(mAlias)
        binding.recyclerView.adapter = mAlarmDataAdapter
        binding.backButton.clickNoRepeat { finish() }
        // the current month is checked before the listener is set: nothing loads before the sync
        val monthButton = binding.monthGroup.findViewWithTag<View>(
            (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        )
        // Calendar.MONTH counts from 0, hence the + 1 to match the buttons' tags "1" to "12".
        binding.monthGroup.check(monthButton.id)
        binding.monthGroup.setOnCheckedChangeListener(DialogCallbacks(this))
        // Picking a year re-runs the month listener with the checked month, so both pickers load
        // through the same path.
        binding.yearSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                DialogCallbacks(this@AlarmDataActivity).onCheckedChanged(binding.monthGroup, binding.monthGroup.checkedRadioButtonId)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.exportButton.clickNoRepeat { exportAlarms() }
    }

    override fun createObserver() {
        // stored alarms are shown whether or not the sync succeeded
        syncResult.observe(this) {
            // The oldest stored alarm of this MAC sets the first year. With no stored alarms only
            // the current year is listed.
            val oldest = DbRepository.alertDataBox.query {
                equal(AlarmData_.mac, mMac)
                order(AlarmData_.createTime)
            }.findFirst()
            val now = Calendar.getInstance()
            val first = oldest?.let { Calendar.getInstance().apply { timeInMillis = it.createTime } } ?: now
            yearList.clear()
            // Years run newest first. For example, an oldest alarm in year Y-2 and a current year
            // Y give [Y, Y-1, Y-2].
            yearList.addAll((first.get(Calendar.YEAR)..now.get(Calendar.YEAR)).reversed())
            binding.yearSpinner.adapter = ArrayAdapter(this, R.layout.spinner, yearList)
        }
    }

    override fun initData() {
        viewModel.syncNetwork(mMac, syncResult)
    }

    /** The chosen year and month as the export's time range (DialogCallbacks lists that month's alarms). */
    private fun setShownMonth() {
        // Until the sync answers there are no years. startTime and endTime then keep their earlier
        // values, 0 before any export.
        if (yearList.isEmpty()) return
        val year = yearList[binding.yearSpinner.selectedItemPosition]
        val month = findViewById<View>(binding.monthGroup.checkedRadioButtonId).tag.toString().toInt() - 1
        val start = Calendar.getInstance().apply { set(year, month, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // Calendar handles month lengths. For February in a leap year, start is the 1st at
        // 00:00:00.000 and end is the 29th at 23:59:59.999.
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.MILLISECOND, -1) }
        startTime = start.timeInMillis
        endTime = end.timeInMillis
    }

    /** Writes the shown month's alarms to an .xls file and shares it. */
    private fun exportAlarms() {
        setShownMonth()
        createDocUri(mAlias, startTime, endTime, "xls")
        // The button stays disabled until the exporter calls setEnabled, which re-enables it on
        // either outcome.
        binding.exportButton.isEnabled = false
        val config = SheetConfig(mMac, mDataType, mAlias, startTime, endTime, shareUri, object : ExcelExportListener {
            override fun setLevel(percent: Int) {}

            // The exporter runs on Dispatchers.IO, so the button and the toast are touched only on
            // the UI thread.
            override fun setEnabled(enabled: Boolean) = runOnUiThread {
                binding.exportButton.isEnabled = true
                if (enabled) shareFile() else ToastUtils.showShort(R.string.export_failed)
            }
        })
        // This is null when mDataType has no entry in DeviceDefaults.alarmTypes.
        config.indexes = DeviceDefaults.alarmTypes[mDataType]?.toIntArray()
        // lifecycleScope cancels the export when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { AlarmExcelExporter(config)(this) }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}

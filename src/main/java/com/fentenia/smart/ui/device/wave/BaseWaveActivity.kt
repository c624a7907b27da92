package com.fentenia.smart.ui.device.wave

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.export.DeviceExcelExport
import app.export.SpreadsheetExporter
import app.ui.listeners2.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.SmartDeviceDefault
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.databinding.ActivityBaseWaveBinding
import com.fentenia.smart.google.R
import com.fentenia.smart.ui.device.alarm.AlarmDataActivity
import com.fentenia.smart.ui.dialog.ExportDialog
import com.fentenia.smart.ui.dialog.ExportPrintDialog
import com.fentenia.smart.uitls.ExcelUtil
import com.fentenia.smart.uitls.PrintExportTask
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import entry.ChartEntry
import export.ExcelExportListener
import ext.clickNoRepeat
import ext.startActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.LiveDataBinder

/**
 * The history ("wave") screen of one sensor, opened with the device under the extra "device":
 * up to eight charts of its stored readings, each with the distribution of the values in view,
 * a time window chosen with the radio group, alarm lines and calibration from the device, and pull
 * to refresh (the stored readings, then the cloud's newer ones). Each model's screen says which
 * charts it shows (initChartViews), how readings become points (addData), which bounds and
 * calibration each chart takes from the device (onDeviceLoaded) and which settings screen it opens.
 */
abstract class BaseWaveActivity : BaseActivity<BaseWaveViewModel, ActivityBaseWaveBinding>() {

    /** The device as last applied to the charts; onDeviceLoaded compares each newer copy with it. */
    lateinit var smartDevice: SmartDevice

    /** F51F's name for smartDevice. */
    val storedDevice: SmartDevice get() = smartDevice

    /** True until the first onDeviceLoaded: then every chart takes its bounds and calibration. */
    var firstLoad = true

    /** The progress loop of a refresh; ended when the refresh is. */
    var dataJob: Job? = null

    /** Sync state of the screens that sync over Bluetooth. */
    var loadState = 0

    /** Progress of a running export. */
    var loadingDialog: LoadingDialog? = null

    /** Takes the document a file picker returns to this screen (ViewCallbacks hands it on). */
    var exportCallback: ((Uri) -> Unit)? = null

    /** The model's catalogue entry: chart names, units and decimals in chart order, alarm type. */
    abstract val deviceDefault: SmartDeviceDefault

    /** Shows the model's charts and distributions (all start hidden) and the alarm button. */
    abstract fun initChartViews()

    /** Applies a stored device's name, bounds and calibration to the charts. */
    abstract fun onDeviceLoaded(smartDevice: SmartDevice)

    /** Adds readings (oldest first, all newer than those shown) to the model's charts. */
    abstract fun addData(list: List<DeviceData>)

    /** Opens the model's settings screen with these extras. */
    abstract fun openSettings(vararg params: Pair<String, Any?>)

    private val charts by lazy {
        binding.run { listOf(chart1, chart2, chart3, chart4, chart5, chart6, chart7, chart8) }
    }
    private val distributions by lazy {
        binding.run {
            listOf(distribution1, distribution2, distribution3, distribution4, distribution5,
                distribution6, distribution7, distribution8)
        }
    }

    private val dataLiveData = MutableLiveData<List<DeviceData>>()

    /** Time of the newest reading on the charts; showData adds only later ones. */
    private var shownTime = Long.MIN_VALUE

    /** Entries made for each chart, put on it by applyChartState on the main thread. */
    private val pendingEntries = ConcurrentHashMap<LineChart, List<ChartEntry>>()

    /** Seconds of history in view, chosen with the time radio group. */
    private var timeRange = DAY

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun initView(savedInstanceState: Bundle?) {
        smartDevice = intent.getParcelableExtra<SmartDevice>("device")!!.copy()
        val titles = binding.run {
            listOf(chart1Title, chart2Title, chart3Title, chart4Title, chart5Title, chart6Title,
                chart7Title, chart8Title)
        }
        val distributionTitles = binding.run {
            listOf(distribution1Title, distribution2Title, distribution3Title, distribution4Title,
                distribution5Title, distribution6Title, distribution7Title, distribution8Title)
        }
        charts.forEachIndexed { i, chart ->
            val value = deviceDefault.defaultValues.getOrNull(i)
            chart.data = LineData(ArrayList(), value?.baseUnit)
            chart.xAxis.drawLabels = false
            chart.setLineChartOnTimeChangeListener { from, to, max, min, avg, values ->
                showRange(chart, distributions[i], from, to, max, min, avg, values)
            }
            if (value != null) {
                chart.data.o = value.round
                titles[i].text =
                    if (value.baseUnit.isEmpty()) getString(value.name) else "${getString(value.name)}(${value.baseUnit})"
                distributionTitles[i].text = getString(R.string.distribution_of, titles[i].text)
            }
        }
        initChartViews()

        binding.backButton.clickNoRepeat { finish() }
        binding.settingButton.clickNoRepeat {
            openSettings("device" to smartDevice, "deviceDefault" to deviceDefault, "synchronizing" to isSynchronizing())
        }
        binding.alarmBt.clickNoRepeat {
            startActivity<AlarmDataActivity>(
                "mac" to smartDevice.mac, "dataType" to deviceDefault.alarmType,
                "name" to smartDevice.name, "alias" to smartDevice.alias
            )
        }
        binding.excelButton.clickNoRepeat {
            withHistory { start, end ->
                ExportDialog(this, start, end, false) { from, to, seconds, descending ->
                    startExport("xls", from, to)
                    ExcelUtil.exec(SpreadsheetExporter.FACTORY.create(smartDevice, from, to, seconds, descending, shareUri, exportListener))
                }
            }
        }
        binding.exportPrintButton.clickNoRepeat {
            withHistory { start, end ->
                ExportPrintDialog(this, deviceDefault, start, end, false) { index, pdf, from, to, seconds, remarks, curve ->
                    startExport(if (pdf) "pdf" else "xls", from, to)
                    val exporter = DeviceExcelExport.create(smartDevice, index, pdf, from, to, seconds, remarks, curve, shareUri, exportListener)
                    lifecycleScope.launch(Dispatchers.IO) { PrintExportTask(exporter, Uri.EMPTY)(this) }
                }
            }
        }
        binding.timeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            timeRange = TIME_RANGES[checkedId] ?: DAY
            applyChartState()
        }
        binding.dayRadio.isChecked = true
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    override fun createObserver() {
        // The stored device follows the settings screen; a deleted device closes this screen.
        LiveDataBinder.observe(this, DbRepository.smartDevicesByMac(smartDevice.mac)) { devices ->
            val device = devices.firstOrNull { it.localId == smartDevice.localId }
            if (device == null) {
                finish()
            } else {
                onDeviceLoaded(device)
                firstLoad = false
            }
        }
        LiveDataBinder.observe(this, dataLiveData) { onLoadData(it) }
    }

    override fun initData() {
        binding.refreshLayout.autoRefresh()
    }

    /** Pull to refresh: loads the history. */
    open fun onRefresh() {
        loadData()
    }

    /** Loads the stored readings and, when logged in, the cloud's newer ones into the store. */
    fun loadData() {
        viewModel.loadData(appViewModel.isLoggedIn(), dataLiveData, smartDevice)
    }

    /** The loaded history is charted and the refresh ends. */
    open fun onLoadData(list: List<DeviceData>) {
        showData(list)
        applyChartState()
        setChartsTouchEnabled(true)
        binding.refreshHeader.loading = true
    }

    /** Charts the readings newer than those shown (may run off the main thread). */
    fun showData(list: List<DeviceData>) {
        val newer = list.filter { it.createTime > shownTime }.sortedBy { it.createTime }
        if (newer.isEmpty()) return
        shownTime = newer.last().createTime
        addData(newer)
    }

    /**
     * Adds one point per reading to the chart: x is the time in seconds after the chart's first
     * reading (LineData.v), y what valueSelector gives; entryTransformer may keep the raw readings a
     * derived value came from on the entry.
     */
    fun updateChart(
        chart: LineChart,
        list: List<DeviceData>,
        valueSelector: (DeviceData) -> Float,
        entryTransformer: (DeviceData, ChartEntry) -> ChartEntry = { _, entry -> entry },
    ) {
        val data = chart.data
        val shown = pendingEntries[chart] ?: data.f
        if (shown.isEmpty()) data.v = list.first().createTime / 1000
        pendingEntries[chart] = shown + list.map {
            entryTransformer(it, ChartEntry((it.createTime / 1000 - data.v).toFloat(), valueSelector(it), true))
        }
    }

    /** Puts the new points on the charts and shows the chosen time window up to the newest reading. */
    fun applyChartState() {
        charts.forEach { chart ->
            pendingEntries.remove(chart)?.let { chart.data.a(it) }
            chart.notifyDataSetChanged()
            val range = minOf(timeRange, chart.xAxis.axisRange)
            if (range > 0) {
                chart.setVisibleXRangeMinimum(range)
                chart.setVisibleXRangeMaximum(range)
                chart.moveViewToX(chart.data.i - range)
            }
            chart.invalidate()
        }
        val visibility = if (binding.chart1.data.l()) View.INVISIBLE else View.VISIBLE
        binding.time1Tv.visibility = visibility
        binding.time2Tv.visibility = visibility
    }

    fun setChartsTouchEnabled(enabled: Boolean) {
        charts.forEach { it.enabled = enabled }
    }

    /** Whether a Bluetooth sync is running (told to the settings screen). */
    open fun isSynchronizing() = false

    /** The answer to the location permission and Bluetooth request of a refresh. */
    open fun bluetoothEnabled(isOn: Boolean) {}

    override fun onStateChanged(state: Boolean) {
        bluetoothEnabled(state)
    }

    /** Opens an export dialog over the device's stored history, if it has any. */
    private fun withHistory(dialog: (start: Long, end: Long) -> BasePopupView) {
        val start = appViewModel.getFirstDataTime(smartDevice.localId)
        val end = appViewModel.getLastDataTime(smartDevice.localId)
        if (start == null || end == null) {
            ToastUtils.showShort(R.string.no_data)
        } else {
            XPopup.Builder(this).asCustom(dialog(start, end)).show()
        }
    }

    /** Names the export's file (shareUri) and shows its progress. */
    private fun startExport(suffix: String, from: Long, to: Long) {
        createDocUri(smartDevice.alias, from, to, suffix)
        loadingDialog = LoadingDialog(this).apply {
            setCancelable(false)
            messageView.setText(R.string.exporting_data)
            show()
        }
    }

    /** The export's progress in the loading dialog; when done the file is shared. */
    private val exportListener = object : ExcelExportListener {
        override fun setLevel(percent: Int) {
            runOnUiThread { loadingDialog?.progressView?.setProgress(percent) }
        }

        override fun setEnabled(enabled: Boolean) {
            runOnUiThread {
                loadingDialog?.dismiss()
                loadingDialog = null
                if (enabled) shareFile() else ToastUtils.showShort(R.string.export_failed)
            }
        }
    }

    /** What a chart has in view: its time span and the distribution of its values. */
    private fun showRange(
        chart: LineChart, view: com.fentenia.smart.widget.DistributionView,
        from: Long, to: Long, max: Float, min: Float, avg: Float, values: List<Float>,
    ) {
        val first = timeFormat.format((from + chart.data.v) * 1000)
        val last = timeFormat.format((to + chart.data.v) * 1000)
        if (binding.time1Tv.text.toString() != first) binding.time1Tv.text = first
        if (binding.time2Tv.text.toString() != last) binding.time2Tv.text = last
        val span = max - min
        val bars = MutableList<Int?>(BARS) { 0 }
        values.forEach {
            val bar = if (span > 0) ((it - min) / span * BARS).toInt().coerceIn(0, BARS - 1) else 0
            bars[bar] = bars[bar]!! + 1
        }
        view.values = bars
        view.minValue = min
        view.maxValue = max
        view.axisX = view.sidePadding + if (span > 0) (avg - min) / span * view.drawWidth else 0f
        view.invalidate()
    }

    companion object {
        /** Decompiler placeholders read by the screen's callback classes; their value is unused. */
        const val DEFAULT_CODE = 0
        const val DEFAULT_INDEX = 0

        private const val BARS = 20
        private const val DAY = 86_400f
        private val TIME_RANGES = mapOf(
            R.id.minute_rb to 60f,
            R.id.hour_rb to 3_600f,
            R.id.day_rb to DAY,
            R.id.week_rb to 604_800f,
            R.id.month_rb to 2_592_000f,
            R.id.year_rb to 31_536_000f,
        )
    }
}

/** The raw temperature a derived point (VPD, dew point) was computed from: ChartEntry.sourceValue. */
var ChartEntry.temperature: Float
    get() = sourceValue
    set(value) {
        sourceValue = value
    }

/** The raw humidity a derived point was computed from: ChartEntry.extraValue. */
var ChartEntry.humidity: Float
    get() = extraValue
    set(value) {
        extraValue = value
    }

/*
 * Runs a Bluetooth data sync for a wave device screen on top of the base activity's refresh and
 * chart handling. onRefresh starts a progress job and loads data, and onLoadData draws the data
 * and requests location permissions if the data is stale. bluetoothEnabled(true) opens a
 * BeaconGattManager connection, and its result LiveData feeds the charts. loadState moves between
 * idle, syncing and connected, and is shared with dataJob, lastSyncTime and the SyncManager
 * singleton.
 */
package com.fentenia.smart.ui.device.wave

import androidx.lifecycle.MutableLiveData
import math.FloatStepper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import ble.beacon.BeaconGattManager
import app.export.BleConnectCallback
import app.export.isLegacyClimateDevice
import app.export.SyncManager
import com.fentenia.smart.app.base.AppFentenia
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.google.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.LiveDataBinder

/**
 * 蓝牙同步版本的 Wave 基类
 *
 *  - 刷新时尝试通过蓝牙同步设备数据;
 *  - 监听 [SyncManager.connectLiveData] 维护 loadState, 用于展示同步中状态。
 */
abstract class BaseWaveBleActivity : BaseWaveActivity() {

    /** 最近一次同步到的设备数据时间戳，用于判断是否需要再次触发蓝牙同步 */
    private var lastSyncTime = 0L

    /**
     * A false value ends the sync by stopping the refresh job, clearing the spinner and
     * disconnecting.
     */
    override fun createObserver() {
        super.createObserver()
        LiveDataBinder.observe(this, SyncManager.connectLiveData) { isConnected ->
            if (isConnected) {
                loadState = STATE_CONNECTED
            } else {
                dataJob?.cancel()
                LogUtils.a("蓝牙  同步失败")
                loadState = STATE_IDLE
                binding.refreshHeader.loading = false
                SyncManager.disconnect()
            }
        }
    }

    /**
     * Each early return cancels dataJob, which stops the progress loop in onRefresh before its own
     * timeout.
     */
    override fun bluetoothEnabled(isOn: Boolean) {
        if (!isOn) {
            ToastUtils.showShort(getString(R.string.turn_on_ble))
            dataJob?.cancel()
            binding.refreshHeader.loading = false
            loadState = STATE_IDLE
            return
        }

        // 该类设备最近一次连接后的一分钟内只提示正在初始化
        val justConnected = smartDevice.isLegacyClimateDevice() &&
            System.currentTimeMillis() - (appViewModel.lastConnectTimes[smartDevice.mac] ?: 0L) <
            LEGACY_DEVICE_INITIALIZE_GRACE_MS
        // For example, a legacy device last connected 30 s ago gives 30000 < 60000, so only the
        // init toast shows and loadState is left unchanged.
        if (justConnected) {
            ToastUtils.showShort(getString(R.string.device_init))
            dataJob?.cancel()
            binding.refreshHeader.loading = false
            return
        }

        // A cached scan entry counts only if its timestamp is within the last 10 s. An entry seen
        // 12 s ago yields null.
        val bleInfo = appViewModel.deviceMap[smartDevice.mac]
            ?.takeIf { it.first > System.currentTimeMillis() - 10_000 }
            ?.second
        if (bleInfo == null) {
            LogUtils.a("蓝牙  未发现设备")
            dataJob?.cancel()
            binding.refreshHeader.loading = true
            loadState = STATE_IDLE
            return
        }

        LogUtils.a("蓝牙  开始同步")
        loadState = STATE_SYNCING

        val app = AppFentenia.getInstance()
        val device = smartDevice
        LogUtils.a("蓝牙 开始连接 $device")
        // SyncManager holds the device and connection globally, so onDestroy and the connection
        // observer can disconnect what this sets up.
        SyncManager.syncing = false
        SyncManager.smartDevice = device
        val liveData = MutableLiveData<Pair<Boolean, List<DeviceData>>>()
        val pageIndex = Ref.IntRef()
        // 使用 BeaconGattManager 建立真实蓝牙连接
        val connection = BeaconGattManager(app, bleInfo.mac, BleConnectCallback(liveData, pageIndex))
        SyncManager.connection = connection
        connection.pendingListener = liveData
        connection.connect("C85C92")
        // lastSyncTime keeps its old value on failure or an empty list. In every outcome the job
        // is cancelled and loading follows the success flag.
        LiveDataBinder.observe(this, liveData) {
            LogUtils.a("蓝牙  同步完成")
            if (it.first && it.second.isNotEmpty()) {
                setChartsTouchEnabled(false)
                showData(it.second)
                lastSyncTime = it.second.lastOrNull()?.createTime ?: lastSyncTime
                applyChartState()
                setChartsTouchEnabled(true)
            }
            dataJob?.cancel()
            binding.refreshHeader.loading = it.first
            loadState = STATE_IDLE
        }
    }

    /**
     * Returns true only after SyncManager reports a connection, not during STATE_SYNCING.
     */
    override fun isSynchronizing() = loadState == STATE_CONNECTED

    /**
     * 收到数据后：
     *  1. 在后台线程处理数据，避免卡住 UI；
     *  2. 更新图表与最近同步时间；
     *  3. 如果数据已经足够新，不再发起蓝牙同步。
     */
    override fun onLoadData(list: List<DeviceData>) {
        // showData runs off the main thread, and lastSyncTime is written there. The staleness
        // check then runs on Main.
        GlobalScope.launch(Dispatchers.Default) {
            showData(list)

            lastSyncTime = list.lastOrNull()?.createTime ?: lastSyncTime
            withContext(Dispatchers.Main) {
                applyChartState()
                setChartsTouchEnabled(true)

                if (appViewModel.isLoggedIn()) {
                    // For example, data stamped 3 min ago gives 180000. That is within the 300000
                    // default, so no sync starts, but it exceeds the legacy 60000, so permissions
                    // are requested.
                    val elapsed = System.currentTimeMillis() - lastSyncTime
                    val threshold = if (smartDevice.isLegacyClimateDevice()) {
                        STALE_SYNC_INTERVAL_LEGACY
                    } else {
                        STALE_SYNC_INTERVAL_DEFAULT
                    }
                    if (elapsed <= threshold) {
                        dataJob?.cancel()
                        binding.refreshHeader.loading = true
                        loadState = STATE_IDLE
                    } else {
                        requestLocationPermissions()
                    }
                } else {
                    requestLocationPermissions()
                }
            }
        }
    }

    override fun onRefresh() {
        // Each 100 ms tick adds 0.025, so reaching 100 takes 4000 ticks. The time counter advances
        // only while syncing. At exactly 3 (120 ticks, about 12 s) it requests permissions, and at
        // exactly 6 it breaks.
        dataJob = GlobalScope.launch(Dispatchers.Main) {
            var progress = 0f
            var time = 0f
            while (progress < 100) {
                ensureActive()

                // 推进进度条
                delay(100)
                progress = FloatStepper.add(progress, 0.025f)
                binding.refreshHeader.progress = progress

                // 进度触发异步操作（同步中阶段）
                if (loadState == STATE_SYNCING) {
                    time = FloatStepper.add(time, 0.025f)
                    when (time) {
                        3f -> {
                            requestLocationPermissions()
                        }

                        6f -> {
                            break
                        }

                        else -> continue
                    }
                }
            }
            // Both the break and reaching 100 lead here. Cancellation skips these lines, because
            // ensureActive or delay throws.
            loadState = STATE_IDLE
            binding.refreshHeader.loading = false
            SyncManager.disconnect()
        }
        // loadData starts right away, so the progress loop and the data load run concurrently.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        SyncManager.disconnect()
    }

    companion object {
        /**
         * Staleness thresholds used by onLoadData are 5 min by default and 1 min for legacy
         * climate devices.
         */
        private const val STALE_SYNC_INTERVAL_DEFAULT = 5 * 60_000L
        private const val STALE_SYNC_INTERVAL_LEGACY = 1 * 60_000L
        private const val LEGACY_DEVICE_INITIALIZE_GRACE_MS = 60_000L
        private const val STATE_IDLE = 0
        private const val STATE_SYNCING = 1
        private const val STATE_CONNECTED = 2
    }
}

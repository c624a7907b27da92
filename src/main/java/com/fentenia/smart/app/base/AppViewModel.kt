package com.fentenia.smart.app.base

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.boxstore.BoxStoreHolder
import app.callbacks.AccountBindCallback
import app.callbacks.NetworkRefreshTask
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.data.BleDevice
import com.fentenia.jetpackmvvm.base.viewmodel.BaseViewModel
import com.fentenia.jetpackmvvm.ext.launch
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.data.network.FenteniaNetwork
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.DeviceData_
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.ui.login.LoginActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import device.DeviceDefaults
import device.SettingsStore
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap

/**
 * App-wide view model, held by BaseApp's provider for the whole process: the session (token,
 * account, user), the settings the switches write and the lists read, the local device lists, and
 * the background BLE scan that feeds the device records and the add-device screens.
 */
class AppViewModel(application: Application) : BaseViewModel(application) {

    // ---------------------------------------------------------------- session

    /** The session token; blank when logged out. */
    val token = MutableLiveData(SettingsStore.mmkv?.decodeString("token") ?: "")

    /** Polls the cloud every 50 s while a token is set. */
    var loadTimer: Timer? = null

    /**
     * Null until the first successful user load.
     */
    val userInfo = MutableLiveData<User?>()

    /**
     * A null token and a blank token both count as logged out.
     */
    fun isLoggedIn(): Boolean = !token.value.isNullOrBlank()

    /** A blank token logs out. */
    fun setToken(token: String) {
        // setValue, so this must be called on the main thread. The token observer in init then
        // stores the token, sets the header, and starts or stops polling.
        this.token.value = token
    }

    /**
     * Empty when no account is stored or the settings store is not available.
     */
    fun currentAccount(): String = SettingsStore.mmkv?.decodeString("account") ?: ""

    /**
     * Runs [action] when logged in; otherwise opens the login screen, which goes on to [target]
     * once logged in.
     */
    fun requireLogin(target: Intent? = null, action: () -> Unit) {
        // Without a token the action is dropped, not queued; only target is carried on to the
        // login screen.
        if (isLoggedIn()) {
            action()
        } else {
            // NEW_TASK is needed because the start comes from the Application context, not from an
            // activity.
            getApplication<Application>().startActivity(
                Intent(getApplication(), LoginActivity::class.java)
                    .putExtra("target", target)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** The user's settings and the cloud's device lists, merged into the local records. */
    suspend fun loadNetworkData() {
        // Each response is checked on its own, so a failed user load does not stop the device
        // sync.
        val user = FenteniaNetwork.service.getUser()
        if (user.isSuccess()) userInfo.postValue(user.responseData)
        val devices = FenteniaNetwork.service.getDevices()
        // Both device lists are synced only when the device request succeeded.
        if (devices.isSuccess()) {
            DbRepository.syncSmartDevices(devices.responseData.bluetoothList, isLoggedIn())
            DbRepository.syncGatewayDevices(devices.responseData.gatewayList)
        }
    }

    // ---------------------------------------------------------------- settings

    val isCelsius = MutableLiveData(SettingsStore.isCelsius())

    val vpdEnabled = MutableLiveData(SettingsStore.isVpdEnabled())

    val dewPointEnabled = MutableLiveData(SettingsStore.isDewPointEnabled())

    /** The O2 row switch. */
    val alarmEnabled = MutableLiveData(SettingsStore.isO2Enabled())

    val elevationEnabled = MutableLiveData(SettingsStore.isElevationEnabled())

    val pressureUnit = MutableLiveData(SettingsStore.pressureUnit())

    val elevationUnit = MutableLiveData(SettingsStore.elevationUnit())

    fun updatePressureUnit(unit: String) {
        // The store is written at once. postValue may be called off the main thread, and observers
        // hear the value later.
        SettingsStore.mmkv?.encode("pressure_unit", unit)
        pressureUnit.postValue(unit)
    }

    fun updateElevationUnit(unit: String) {
        // The store is written at once. postValue may be called off the main thread, and observers
        // hear the value later.
        SettingsStore.mmkv?.encode("elevation_unit", unit)
        elevationUnit.postValue(unit)
    }

    // ---------------------------------------------------------------- local data

    val dbRepository = DbRepository

    val gatewayDevices: LiveData<List<GatewayDevice>>
        get() = DbRepository.gatewayDevices

    /** Time of the last collection-cycle setting per device MAC (no colons, upper case), kept across starts for 60 s. */
    val cycleTimes: MutableMap<String, Long> = ConcurrentHashMap(
        SettingsStore.mmkv?.decodeString("save_cycle")?.let {
            // Read once, at construction; with no saved entry the map starts empty. A
            // ConcurrentHashMap takes no null keys or values, so a null in the saved JSON throws
            // here.
            Gson().fromJson<Map<String, Long>>(it, object : TypeToken<Map<String, Long>>() {}.type)
        } ?: emptyMap()
    )

    /**
     * Null when the device has no stored data.
     */
    fun getFirstDataTime(localId: Long): Long? = dataTime(localId, 0)

    fun getLastDataTime(localId: Long): Long? = dataTime(localId, QueryBuilder.DESCENDING)

    /**
     * Order 0 is ascending, so findFirst gives the oldest createTime, and with DESCENDING the
     * newest.
     */
    private fun dataTime(localId: Long, order: Int): Long? =
        BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).query()
            .equal(DeviceData_.deviceId, localId)
            .order(DeviceData_.createTime, order)
            .build().findFirst()?.createTime

    // ---------------------------------------------------------------- BLE scan

    /** Every advertisement of a known model the background scan sees. */
    val bleDeviceLiveData = MutableLiveData<BleDevice>()

    /** The last sighting per MAC (without colons): time and device. */
    val deviceMap = ConcurrentHashMap<String, Pair<Long, BleDevice>>()

    /** [cycleTimes] under the name the wave screen reads: a device that took a new cycle within a minute is still starting up. */
    val lastConnectTimes: MutableMap<String, Long> get() = cycleTimes

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val record = result.scanRecord
            // The first advertised service UUID found in uuidModels decides the type;
            // advertisements with none are dropped.
            val deviceType = record?.serviceUuids?.firstNotNullOfOrNull {
                DeviceDefaults.uuidModels[it.toString()]
            } ?: return
            // record is non-null here, because the line above returned when it was null.
            val bleDevice = BleDevice(result.device, result.rssi, record.bytes, result.timestampNanos)
            bleDevice.deviceType = deviceType
            // Posted from the scanner's thread. Several results that arrive before the main thread
            // runs collapse into the last one, so deviceMap sees only that one.
            bleDeviceLiveData.postValue(bleDevice)
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.e("BLE scan failed $errorCode")
        }
    }

    /** (Re)starts the background scan, e.g. once Bluetooth has been turned on. */
    fun syncDevices() {
        // Any exception while stopping or starting is only logged, and the scan stays off until
        // the next call.
        runCatching {
            val scanner = BluetoothLeScannerCompat.getScanner()
            // Stopped first, so a restart does not register the same callback twice.
            scanner.stopScan(scanCallback)
            scanner.startScan(DeviceDefaults.scanFilters, DeviceDefaults.scanSettings, scanCallback)
        }.onFailure { LogUtils.e("BLE scan not started", it) }
    }

    suspend fun onDeviceFound(device: BleDevice) {
        DbRepository.syncFromBleScan(device)
    }

    override fun onCleared() {
        // A failure to stop is ignored, so clearing continues.
        runCatching { BluetoothLeScannerCompat.getScanner().stopScan(scanCallback) }
        loadTimer?.cancel()
        super.onCleared()
    }

    init {
        // observeForever calls the observer at once with the current value, so a token saved in an
        // earlier run starts polling and the push binding during construction. It has no owner, so
        // it lives as long as this view model.
        token.observeForever(Observer { token ->
            // The header is set even for a blank token, so a logout still replaces the old
            // Authorization value.
            FenteniaNetwork.headerInterceptor.addHeader("Authorization", token)
            //保存 token
            SettingsStore.mmkv?.encode("token", token)
            if (token.isNotBlank()){
                // Cancelling the old timer first keeps a repeated token from running two
                // polling timers at once.
                loadTimer?.cancel()
                // 创建新的 Timer 和 TimerTask
                loadTimer =
                    Timer("loadNetworkData", false).apply {
                        // The first run starts at once, and later runs follow every 50000 ms,
                        // which is 50 seconds. The thread is not a daemon.
                        scheduleAtFixedRate(NetworkRefreshTask(this@AppViewModel), 0, 50000)
                    }
                launch({
                    // This load overlaps with the timer's first immediate run.
                    loadNetworkData()
                })
                val cloudPushService= PushServiceFactory.getCloudPushService()
                // When no account is stored, an empty string is bound.
                cloudPushService.bindAccount(
                    SettingsStore.mmkv?.decodeString("account")?:"",
                    AccountBindCallback())
            }else{
                // This also runs at start when no token was saved; cancelling a null timer does
                // nothing.
                loadTimer?.cancel()
                // Logged out (or the login expired): pushes for the account stop reaching this device.
                PushServiceFactory.getCloudPushService().unbindAccount(null)
            }
        })
        // The key is the MAC without colons, in the case the scanner reports. This differs from
        // cycleTimes, whose keys are upper-case.
        bleDeviceLiveData.observeForever(Observer { device ->
            deviceMap[device.mac.replace(":", "")] = Pair(System.currentTimeMillis(), device)
            // The map is updated on the calling thread first; only onDeviceFound runs on
            // Dispatchers.Default.
            viewModelScope.launch(Dispatchers.Default) {
                // One coroutine per sighting, so several may run in parallel on
                // Dispatchers.Default.
                onDeviceFound(device)
            }
        })
        // Last in init, after both observers are in place, so the first scan results reach them.
        syncDevices()
    }
}

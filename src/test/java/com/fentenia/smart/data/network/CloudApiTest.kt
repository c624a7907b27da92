/*
 * Runs the app's network client end to end against LocalCloudServer. App sets up what the client
 * needs, each test's @Before points the base URL at the started server, and a login puts its token
 * into the shared header interceptor. Every later call in that test then carries the token, and
 * when a test logs in twice the second account's token is the one in use. Results that come back
 * through LiveData are read with await, which idles the main looper until a value appears.
 */
package com.fentenia.smart.data.network

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.boxstore.BoxStoreHolder
import cloud.LocalCloudServer
import com.fentenia.jetpackmvvm.base.BaseApp
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.data.entity.ShareDevice
import com.fentenia.smart.data.entity.ShareDevices
import com.fentenia.smart.data.entity.User
import com.fentenia.smart.data.objbox.AlarmData
import com.fentenia.smart.data.objbox.GatewayDevice
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.data.repository.DbRepository
import com.fentenia.smart.data.repository.NetworkRepository
import com.fentenia.smart.ui.device.add.ble.requestBindSmartDevice
import com.fentenia.smart.ui.device.add.gateway.add.BindGatewayRequest
import com.fentenia.smart.ui.device.config.device.ConfigDeviceViewModel
import com.fentenia.smart.ui.device.config.device.updateSmartDeviceCall
import com.fentenia.smart.ui.device.config.gateway.deleteGatewayDeviceRequest
import com.fentenia.smart.ui.device.config.gateway.updateGatewayDeviceRequest
import com.fentenia.smart.ui.login.LoginViewModel
import com.fentenia.smart.ui.main.MainViewModel
import com.fentenia.smart.ui.settings.shard.ShardDeviceViewModel
import com.tencent.mmkv.MMKV
import device.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One round trip per service group through the app's client, against the local cloud server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudApiTest.App::class)
class CloudApiTest {

    /** What the app's Application sets up for the client: BaseApp, MMKV, the store. */
    class App : BaseApp() {
        /**
         * Makes BaseApp treat this run as a debug build.
         */
        override fun isDebug() = true
        override fun onCreate() {
            super.onCreate()
            MMKV.initialize(this)
            BoxStoreHolder.init()
        }
    }

    /**
     * A getter, so the application is looked up on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val service get() = FenteniaNetwork.service

    @Before
    fun pointTheClientAtTheServer() {
        // start() returns the server's base URL, and storing it under BASE_URL_KEY sends the
        // client's requests to that server.
        SettingsStore.mmkv?.encode(FenteniaNetwork.BASE_URL_KEY, LocalCloudServer.start())
    }

    /**
     * getCode makes the server record a code for the account, which loginCode then reads; the !!
     * fails the test when no code was recorded.
     */
    private fun login(account: String) = runBlocking {
        val viewModel = LoginViewModel(app)
        assertTrue(viewModel.getCode(account).isSuccess())
        val reply = viewModel.login(LoginRequest(account, LocalCloudServer.loginCode(account)!!))
        // Puts the token into the shared interceptor, so every later service call in the test
        // sends it as Authorization.
        FenteniaNetwork.headerInterceptor.addHeader("Authorization", reply.responseData.token)
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round and sleeping 5 ms so
     * background threads can post their result; on timeout value!! throws instead of failing an
     * assertion.
     */
    private fun <T> LiveData<T>.await(): T {
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value!!
    }

    @Test
    fun userLogsInWithTheMailedCodeAndKeepsSettings() = runBlocking {
        val loginViewModel = LoginViewModel(app)
        loginViewModel.getCode("user@test")
        // A code other than the one the server recorded is refused before the real login.
        assertFalse(loginViewModel.login(LoginRequest("user@test", "not the code")).isSuccess())
        login("user@test")
        assertTrue(service.updateUser(User(celsius = false, pressureUnit = "inHg")).isSuccess())
        val user = service.getUser().responseData
        assertEquals(false, user.celsius)
        assertEquals("inHg", user.pressureUnit)
        // Sets the Authorization header to a token the server never issued, so the next call must
        // report the token as invalid.
        FenteniaNetwork.headerInterceptor.addHeader("Authorization", "expired")
        assertTrue(service.getUser().isTokenInvalid())
    }

    @Test
    fun deviceIsBoundUpdatedLoadedSharedAndUnbound() {
        // friend@test logs in first so the account exists as a share target; owner@test logs in
        // second, so its token is the one used for the rest of the test.
        login("friend@test")
        login("owner@test")
        val device = SmartDevice(mac = "C0:00:00:00:00:01", deviceType = "F51F", alias = "1")
        runBlocking {
            assertTrue(requestBindSmartDevice(device).responseData.id > 0)
            assertTrue(updateSmartDeviceCall(device.copy(alias = "Kitchen")).isSuccess())
        }
        // Pulls the cloud device list and merges it into the local store; the LiveData carries
        // true on success.
        assertTrue(MainViewModel(app).loadAllNetworkDeviceData(true).await())
        // single() fails when the merge stored the MAC twice or not at all.
        val local = DbRepository.smartDeviceBox.all.single { it.mac == device.mac }
        assertEquals("Kitchen", local.alias)

        val shares = ShardDeviceViewModel(app)
        val shared = MutableLiveData<Boolean>()
        // Sharing to an account the server knows reports true on the passed LiveData.
        shares.share(ShareDevices("friend@test", listOf(ShareDevice(device.mac, "Office", "F51F")), listOf()), shared)
        assertTrue(shared.await())
        val unknown = MutableLiveData<Boolean>()
        // The same request to an account the server has never seen reports false.
        shares.share(ShareDevices("nobody@test", listOf(ShareDevice(device.mac, "x", "F51F")), listOf()), unknown)
        assertFalse(unknown.await())

        // await only waits for a value; the assertions below check the result on both the cloud
        // and local sides.
        ConfigDeviceViewModel(app).unbindDevice(local, true).await()
        runBlocking { assertTrue(service.getDevices().responseData.bluetoothList.isEmpty()) }
        assertTrue(DbRepository.smartDeviceBox.all.none { it.mac == device.mac })
    }

    @Test
    fun gatewayIsBoundRenamedAndDeleted() = runBlocking {
        login("gateway@test")
        val gateway = GatewayDevice(bleMac = "C0:00:00:00:00:02", wifiMac = "C0:00:00:00:00:03", deviceType = "F520")
        // The request object is called through its invoke operator and returns the bound gateway
        // with its cloud id.
        val bound = BindGatewayRequest(gateway)().responseData
        assertTrue(bound.id > 0)
        assertTrue(updateGatewayDeviceRequest(bound.copy(alias = "Hall")).isSuccess())
        assertEquals("Hall", service.getDevices().responseData.gatewayList.single().alias)
        assertTrue(deleteGatewayDeviceRequest(bound).isSuccess())
        assertTrue(service.getDevices().responseData.gatewayList.isEmpty())
        // Deleting the same gateway a second time is reported as a failure.
        assertFalse(deleteGatewayDeviceRequest(bound).isSuccess())
    }

    @Test
    fun sensorHistoryComesAfterTheLastStoredReading() = runBlocking {
        login("history@test")
        val device = SmartDevice(mac = "C0:00:00:00:00:04", deviceType = "F51F")
        requestBindSmartDevice(device)
        // Readings are added newest first, so the ascending history below shows the ordering comes
        // from createTime and not from insertion order.
        LocalCloudServer.addReading(device.mac, 2_000L, mapOf("temperature" to 21.5f, "humidity" to 40f))
        LocalCloudServer.addReading(device.mac, 1_000L, mapOf("temperature" to 20f, "humidity" to 41f))
        val history = NetworkRepository.getDeviceData(device)!!
        assertEquals(listOf(1_000L, 2_000L), history.createTime)
        assertEquals(listOf(20f, 21.5f), history.temperature)
        // The device list shows the reading at time 2000, not the one added last.
        assertEquals(21.5f, service.getDevices().responseData.bluetoothList.single().temperature)
    }

    @Test
    fun alarmsAreSyncedIntoTheLocalStore() = runBlocking {
        login("alarm@test")
        val device = SmartDevice(mac = "C0:00:00:00:00:05", deviceType = "F51F")
        requestBindSmartDevice(device)
        LocalCloudServer.addAlarm(device.mac, 1, 35.5f, 1_000L)
        LocalCloudServer.addAlarm(device.mac, 2, 90f, 2_000L)
        val done = MutableLiveData<Boolean>()
        // Results are reported on done; the first argument is passed as 0 here.
        NetworkRepository.syncAlertData(0, device.mac, done)
        assertTrue(done.await())
        val stored = DbRepository.box<AlarmData>().all.filter { it.mac == device.mac }
        // Sorted by createTime because the order the store returns is not asserted.
        assertEquals(listOf(35.5f, 90f), stored.sortedBy { it.createTime }.map { it.data })
    }
}

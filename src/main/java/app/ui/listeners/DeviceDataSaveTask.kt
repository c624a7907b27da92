/*
 * Copies one batch of readings from a server response into local DeviceData records, run as a
 * Runnable on whatever thread the caller picks. The response holds parallel arrays, one entry per
 * sample; only samples newer than latestTimestamp are kept, each tagged with the device's localId
 * and stored in the ObjectBox store.
 */
package app.ui.listeners

import com.fentenia.smart.data.entity.DeviceDataResponse
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.settings.BaseAppSettingViewModel
import app.boxstore.BoxStoreHolder

class DeviceDataSaveTask constructor(
    val response: DeviceDataResponse,
    val latestTimestamp: Long,
    val viewModel: BaseAppSettingViewModel,
    val smartDevice: SmartDevice
) : Runnable {
    override fun run() {
        // The id array sets the sample count; createTime and every non-empty metric array must be
        // at least that long, or indexing throws.
        for (i in 0 until response.id.size) {
            // Strictly newer only: with latestTimestamp 1000 and times 999, 1000, 1001, just the
            // sample at 1001 is saved.
            if (response.createTime[i] > latestTimestamp) {
                val deviceData = DeviceData()
                deviceData.id = response.id[i]
                deviceData.createTime = response.createTime[i]
                // A null or empty array means the server sent no values for that metric, so the
                // field keeps its DeviceData default; the same rule holds for each metric below.
                if (!response.temperature.isNullOrEmpty()) {
                    deviceData.temperature = response.temperature[i]
                }
                if (!response.humidity.isNullOrEmpty()) {
                    deviceData.humidity = response.humidity[i]
                }
                if (!response.hchoPpm.isNullOrEmpty()) {
                    deviceData.hchoPpm = response.hchoPpm[i]
                }
                if (!response.hchoMg.isNullOrEmpty()) {
                    deviceData.hchoMg = response.hchoMg[i]
                }
                if (!response.co2.isNullOrEmpty()) {
                    deviceData.co2 = response.co2[i]
                }
                if (!response.tvocPpm.isNullOrEmpty()) {
                    deviceData.tvocPpm = response.tvocPpm[i]
                }
                if (!response.tvocMg.isNullOrEmpty()) {
                    deviceData.tvocMg = response.tvocMg[i]
                }
                if (!response.pm25.isNullOrEmpty()) {
                    deviceData.pm25 = response.pm25[i]
                }
                if (!response.pm10.isNullOrEmpty()) {
                    deviceData.pm10 = response.pm10[i]
                }
                if (!response.light.isNullOrEmpty()) {
                    deviceData.light = response.light[i]
                }
                if (!response.pressure.isNullOrEmpty()) {
                    deviceData.pressure = response.pressure[i]
                }
                if (!response.vocIndex.isNullOrEmpty()) {
                    deviceData.vocIndex = response.vocIndex[i]
                }
                if (!response.vocRaw.isNullOrEmpty()) {
                    deviceData.vocRaw = response.vocRaw[i]
                }
                if (!response.uv.isNullOrEmpty()) {
                    deviceData.uv = response.uv[i]
                }
                if (!response.o3Ppm.isNullOrEmpty()) {
                    deviceData.o3Ppm = response.o3Ppm[i]
                }
                if (!response.o3Ug.isNullOrEmpty()) {
                    deviceData.o3Ug = response.o3Ug[i]
                }
                // Links the record to the device through its local id.
                deviceData.deviceId = smartDevice.localId
                // Each record is written with its own put call, not as one batch.
                BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).put(deviceData)
            }
        }
    }

}

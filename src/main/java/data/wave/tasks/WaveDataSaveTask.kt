/*
 * As a Runnable, it walks the response's records by index and, for each one created after
 * cutoffTime, builds a DeviceData through the view model. It appends that DeviceData to the shared
 * dataList, tags it with the device's local id, and stores it in the DeviceData box.
 */
package data.wave.tasks

import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.entity.DeviceDataResponse
import com.fentenia.smart.data.objbox.DeviceData
import com.fentenia.smart.data.objbox.SmartDevice
import com.fentenia.smart.ui.device.wave.BaseWaveViewModel
import java.util.ArrayList

class WaveDataSaveTask(
    val response: DeviceDataResponse,
    val cutoffTime: Long,
    val viewModel: BaseWaveViewModel,
    val dataList: ArrayList<DeviceData>,
    val device: SmartDevice,
    val kind: Int,
) : Runnable {
    override fun run() {
        // The 0 branch and the else branch run the same steps, so kind does not change the result.
        when (kind) {
            0 -> for (i in response.id.indices) {
                // Only strictly newer times pass: with cutoffTime 1000 and createTime values 900,
                // 1000 and 1200, only index 2 is saved. createTime must hold numbers and be at
                // least as long as id.
                if ((response.createTime[i] as Number).toLong() > cutoffTime) {
                    val data = DeviceData()
                    viewModel.fillDeviceData(data, response, i)
                    dataList.add(data)
                    // The id is set before put, so the stored row carries it, and dataList holds
                    // the same object, so it sees the id too.
                    data.deviceId = device.localId
                    BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).put(data)
                }
            }
            else -> for (i in response.id.indices) {
                if ((response.createTime[i] as Number).toLong() > cutoffTime) {
                    val data = DeviceData()
                    viewModel.fillDeviceData(data, response, i)
                    dataList.add(data)
                    data.deviceId = device.localId
                    BoxStoreHolder.boxStore.boxFor(DeviceData::class.java).put(data)
                }
            }
        }
    }
}

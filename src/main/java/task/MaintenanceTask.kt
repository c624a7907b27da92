package task

import app.boxstore.BoxStoreHolder
import app.device.DeviceIndexComparator
import com.fentenia.smart.data.objbox.SmartDevice

/**
 * Run in a transaction after a device is inserted (DbRepository.runMaintenance): renumbers the
 * devices' list positions (index) 0..n-1 in their current order, by index and then by age, as the
 * manage screen stores them, so a new device (index 0) keeps a place of its own.
 */
object MaintenanceTask : Runnable {
    override fun run() {
        val box = BoxStoreHolder.boxStore.boxFor(SmartDevice::class.java)
        // Sorting first makes the new indices follow the current order. Ties are left to
        // DeviceIndexComparator.
        val devices = box.all.sortedWith(DeviceIndexComparator)
        devices.forEachIndexed { i, device -> device.index = i }
        // Every device is written back, changed or not. With no devices an empty list is put.
        box.put(devices)
    }
}

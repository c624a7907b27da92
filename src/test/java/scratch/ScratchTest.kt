package scratch

import app.boxstore.BoxStoreHolder
import com.fentenia.smart.data.objbox.*
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import org.junit.Assert.*
import org.junit.Test

class ScratchTest {
    @Test fun roundTrip() {
        BoxStoreHolder.init()
        val store = BoxStoreHolder.boxStore
        store.removeAllObjects()
        // fill every field of SmartDevice with distinct values by reflection
        val d = SmartDevice()
        var i = 1
        for (f in SmartDevice::class.java.declaredFields) {
            if (java.lang.reflect.Modifier.isStatic(f.modifiers) || f.name == "orderName" || f.name == "localId") continue
            f.isAccessible = true
            when (f.type) {
                java.lang.Float.TYPE -> f.setFloat(d, i + 0.5f)
                java.lang.Integer.TYPE -> f.setInt(d, i)
                java.lang.Boolean.TYPE -> f.setBoolean(d, true)
                java.lang.Long::class.java -> f.set(d, i.toLong() * 1000)
                Integer::class.java -> f.set(d, -i)
                String::class.java -> f.set(d, "s$i")
                else -> error(f.type)
            }
            i++
        }
        val box = store.boxFor(SmartDevice::class.java)
        val key = box.put(d)
        assertEquals(1L, key)
        val back = box.all.single()
        assertEquals(d, back)
        val g = GatewayDevice(id = 5, wifiMac = "w", bleMac = "b", name = "n", alias = "a", online = true, alarm = true, deviceType = "F520")
        store.boxFor(GatewayDevice::class.java).put(g)
        assertEquals(g, store.boxFor(GatewayDevice::class.java).all.single())
        val a = AlarmData(id = 77, mac = "M", createTime = 5, data = 1.5f, type = 3)
        store.boxFor(AlarmData::class.java).put(a)
        store.boxFor(AlarmData::class.java).put(AlarmData(mac = "M", createTime = 6))
        assertEquals(listOf(78L, 77L), store.boxFor(AlarmData::class.java).query { equal(AlarmData_.mac, "M"); order(AlarmData_.id, QueryBuilder.DESCENDING) }.find().map { it.id })
        val dd = DeviceData(id = 3, deviceId = 4, createTime = 9, temperature = 1f, o3Ug = 2f, tvocMg = 3f)
        store.boxFor(DeviceData::class.java).put(dd)
        assertEquals(dd, store.boxFor(DeviceData::class.java).all.single())
        assertEquals(1L, store.boxFor(DeviceData::class.java).query { between(DeviceData_.createTime, 9, 9) }.count())
    }
}

/*
 * Checks ByteConverter's little-endian reading and writing, and RollingWindow's minimum over its
 * newest values.
 */
package app.util

import app.export.RollingWindow
import org.junit.Assert.assertEquals
import org.junit.Test

/** The byte order the BLE packets use, and the battery window the scan keeps. */
class ByteConverterTest {
    @Test
    fun intsRoundTripLittleEndianIncludingNegatives() {
        val buffer = ByteArray(6)
        ByteConverter.writeInt(-123456, buffer, 2)
        assertEquals(-123456, ByteConverter.bytesToInt(buffer[2], buffer[3], buffer[4], buffer[5]))
        assertEquals(0x0201, ByteConverter.bytesToShort(1, 2))
        // Two 0xFF bytes read as 65535, not -1, so shorts come back unsigned.
        assertEquals(0xFFFF, ByteConverter.bytesToShort(-1, -1))
    }

    @Test
    fun rollingWindowKeepsTheNineNewestAndFindsTheLowest() {
        val window = RollingWindow()
        window.fillDefaults()
        window.push(40)
        // Nine pushes of 90 push the 40 out, so the lowest is 90 until 30 arrives.
        repeat(9) { window.push(90) }
        assertEquals(90, window.findMin())
        window.push(30)
        assertEquals(30, window.findMin())
    }
}

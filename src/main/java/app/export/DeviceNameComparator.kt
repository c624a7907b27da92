/*
 * Orders SmartDevice objects by orderName in natural order, where runs of digits compare by
 * numeric value instead of character by character, optionally ignoring letter case. compare walks
 * both names with separate indices and skips leading zeros. It compares digit runs as numbers and
 * otherwise compares single characters until they differ or both names end.
 */
package app.export

import com.fentenia.smart.data.objbox.SmartDevice
import java.lang.Character.isDigit

internal class DeviceNameComparator(private val ignoreCase: Boolean = true) :
    Comparator<SmartDevice> {
    private fun Int.charAtFolded(s: String) = s.getOrElse(this) { '\u0000' }
        .let { ch -> if (ignoreCase) ch.uppercaseChar() else ch }

    override fun compare(device: SmartDevice, device2: SmartDevice): Int {
        val s1 = device.orderName
        val s2 = device2.orderName
        var i1 = 0
        var i2 = 0
        while (true) {
            var ch1 = i1.charAtFolded(s1)
            var ch2 = i2.charAtFolded(s2)
            // handle skipping leading zeros
            var lz1 = 0
            // Moves past a zero only while a digit follows, so a lone "0", or the last zero of
            // "00", is still compared as a digit. Example: "A007" and "A7" both reach '7' and
            // compare equal, returning 0.
            while (ch1 == '0') {
                if (ch1 == '0')
                    lz1++
                else
                    lz1 = 0
                if (isDigit((i1 + 1).charAtFolded(s1)))
                    ch1 = (++i1).charAtFolded(s1)
                else
                    break
            }
            var lz2 = 0
            while (ch2 == '0') {
                if (ch2 == '0')
                    lz2++
                else
                    lz2 = 0
                if (isDigit((i2 + 1).charAtFolded(s2)))
                    ch2 = (++i2).charAtFolded(s2)
                else
                    break
            }
            // compare runs of digits by numeric value
            if (isDigit(ch1) && isDigit(ch2)) {
                val rest1 = s1.substring(i1)
                val rest2 = s2.substring(i2)
                var j1 = 0
                var j2 = 0
                var result = 0
                while (true) {
                    val c1 = j1.charAtFolded(rest1)
                    val c2 = j2.charAtFolded(rest2)
                    if (isDigit(c1) || isDigit(c2)) {
                        if (!isDigit(c1))
                            return -1
                        if (!isDigit(c2))
                            return 1
                        when {
                            c1 < c2 -> if (result == 0) result = -1
                            c1 > c2 -> if (result == 0) result = 1
                            c1 == '\u0000' && c2 == '\u0000' -> return result
                        }
                        j1++
                        j2++
                    } else {
                        if (result != 0)
                            return result
                        // Equal numbers fall through to compare ch1 and ch2, which are the equal
                        // first digits, so the outer loop goes on stepping through the rest of
                        // both names.
                        break
                    }
                }
            }
            when {
                ch1 == '\u0000' && ch2 == '\u0000' -> return lz1 - lz2 // both of these are 0
                ch1 < ch2 -> return -1
                ch1 > ch2 -> return 1
                else -> {
                    i1++
                    i2++
                }
            }
        }
    }
}

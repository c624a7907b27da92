package app.export

import java.util.Collections

/**
 * Fixed window of 9 integers, with index 8 being the newest value.
 */
class RollingWindow {
    lateinit var powers: Array<Int>

    fun fillDefaults() {
        // Sets the defaults only once, so later pushes are not reset; push and findMin need this
        // to have run first.
        if (!::powers.isInitialized) {
            powers = arrayOf(100, 100, 100, 100, 100, 100, 100, 100, 100)
        }
    }

    fun findMin(): Int {
        return Collections.min(listOf(*powers))
    }

    fun push(value: Int) {
        // drop the oldest value and append the newest at the end
        System.arraycopy(powers, 1, powers, 0, 8)
        powers[8] = value
    }
}

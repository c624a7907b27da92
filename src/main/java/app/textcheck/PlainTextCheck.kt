package app.textcheck

import java.io.EOFException

import okio.Buffer

import kotlin.ranges.coerceAtMost

/**
 * Checks whether the buffer looks like plain text by reading up to 16 code points
 * from a copy of its first 64 bytes.
 *
 * @return `false` if a control character other than whitespace is found or reading
 * ends with an [EOFException]; `true` otherwise
 */
fun Buffer.isPlainText(): Boolean {
    // Copying into a fresh buffer means reading code points never consumes bytes from the
    // receiver.
    return try {
        val buffer = Buffer()
        copyTo(buffer, 0L, size.coerceAtMost(64L))
        var checked = 0
        do {
            checked++
            if (buffer.exhausted()) {
                return true
            }
            // A multi-byte sequence cut off at the 64-byte limit throws EOFException, which yields
            // false.
            val codepoint = buffer.readUtf8CodePoint()
            if (Character.isISOControl(codepoint) &&
                !Character.isWhitespace(codepoint)
            ) return false
        } while (checked < 16)
        true
    } catch (e: EOFException) {
        false
    }
}

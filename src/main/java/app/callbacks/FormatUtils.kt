/*
 * Formats a string using only the first size entries of args.
 */
package app.callbacks

object FormatUtils {
    fun format(args: Array<Any?>, size: Int, format: String): String {
        val targets = arrayOfNulls<Any>(size)
        System.arraycopy(args, 0, targets, 0, size)
        return String.format(format, *targets)
    }
}

package format;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.Arrays;

/**
 * Prints the bytes in use of a buffer as upper-case hex.
 */
public class BufferFormatter {

    public static String format(byte[] bytes, int length) {
        return ConvertUtils.bytes2HexString(Arrays.copyOf(bytes, length));
    }
}

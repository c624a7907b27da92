package format;

import com.blankj.utilcode.util.ConvertUtils;

/** Hex text of a byte buffer. */
public final class BufferFormatter {
    public static String format(byte[] bytes, boolean upperCase) {
        // Two hex digits per byte with no separators; upperCase chooses A-F over a-f.
        return ConvertUtils.bytes2HexString(bytes, upperCase);
    }
}

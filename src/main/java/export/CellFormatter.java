package export;

import com.fentenia.smart.data.objbox.DeviceData;

import java.text.SimpleDateFormat;

/**
 * Formats fields of stored device records.
 */
public final class CellFormatter {

    /**
     * Formats only the record's creation time, using the caller's formatter. SimpleDateFormat is
     * not thread-safe, so each thread should pass its own instance.
     */
    public static String formatCreateTime(DeviceData item, SimpleDateFormat fmt) {
        return fmt.format(item.getCreateTime());
    }
}

/**
 * Stand-in for jaaksi pickerview (org.jaaksi:pickerview), not served from Maven Central: a date and
 * time picker with one wheel per type bit (year 1, month 2, day 4, hour 8, minute 16), kept inside
 * the range given to the builder; confirming hands the picked time, to the minute, to the listener.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private static final int[] TYPES = {TYPE_YEAR, TYPE_MONTH, TYPE_DAY, TYPE_HOUR, TYPE_MINUTE};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);

        /** The same call under the name a copied dialog uses. */
        default void onDateSelected(TimePicker picker, Date date) {
            onTimeSelect(picker, date);
        }
    }

    /** The label of a wheel item: position is its index in the wheel, num its value. */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long num);
    }

    /** Labels an item with its value. */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(TimePicker picker, int type, int position, long num) {
            return String.valueOf(num);
        }
    }

    private final int type;
    public final OnTimeSelectListener onDateSelectedListener;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar current = Calendar.getInstance();
    private final PickerView[] wheels = new PickerView[TYPES.length];
    private Formatter formatter = new DefaultFormatter();
    /** The range's start and the picked time under the names a copied dialog reads (the same calendars). */
    public final Calendar startDate = start, selectedDate = current;
    /** The built wheels by type (null when not built); the stand-in has no date (32) or time-slot (64) wheel. */
    public PickerView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, dateWheel, timeSlotWheel;
    /** The minute wheel steps by one minute. */
    public final int minuteInterval = 1;

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context);
        this.type = type;
        this.onDateSelectedListener = listener;
    }

    private void build() {
        for (int i = 0; i < TYPES.length; i++) {
            if ((type & TYPES[i]) == 0) continue;
            final int index = i;
            PickerView wheel = new PickerView(context);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            wheels[i] = wheel;
            addPicker(wheel, TYPES[i]);
        }
        yearWheel = wheels[0];
        monthWheel = wheels[1];
        dayWheel = wheels[2];
        hourWheel = wheels[3];
        minuteWheel = wheels[4];
        refresh();
    }

    /** Whether the wheel of a type bit was built (the stand-in builds none above minute, 16). */
    public boolean hasFlag(int flag) {
        return flag < 32 && (type & flag) != 0;
    }

    /** The hour wheel runs 0-23, so its value is never in a 12-hour afternoon. */
    public boolean isPm() {
        return false;
    }

    /** The minute at a position of the minute wheel. */
    public int minuteAt(int position) {
        return min(4) + position * minuteInterval;
    }

    // Wheel value of a field: months count from 1.
    private static int value(Calendar calendar, int index) {
        int v = calendar.get(FIELDS[index]);
        return index == 1 ? v + 1 : v;
    }

    // Whether the picked time shares every field above index with the bound.
    private boolean sameAbove(Calendar bound, int index) {
        for (int k = 0; k < index; k++) {
            if (current.get(FIELDS[k]) != bound.get(FIELDS[k])) return false;
        }
        return true;
    }

    private int min(int index) {
        if (sameAbove(start, index)) return value(start, index);
        return index == 1 || index == 2 ? 1 : 0;
    }

    private int max(int index) {
        if (sameAbove(end, index)) return value(end, index);
        switch (index) {
            case 1: return 12;
            case 2: return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private void onWheelChanged(int index, int newValue) {
        // The day is kept inside the month, so 31 March moved to February becomes its last day.
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[index], index == 1 ? newValue - 1 : newValue);
        current.set(Calendar.DAY_OF_MONTH, Math.min(index == 2 ? newValue : day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    // Clamps the picked time into the range, then gives each wheel its bounds, labels and value.
    private void refresh() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
        for (int i = 0; i < TYPES.length; i++) {
            PickerView wheel = wheels[i];
            if (wheel == null) continue;
            int min = min(i);
            int max = max(i);
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                labels[v - min] = String.valueOf(formatter.format(this, TYPES[i], v - min, v));
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setDisplayedValues(labels);
            wheel.setValue(value(current, i));
        }
    }

    @Override
    protected void onConfirm() {
        Calendar picked = (Calendar) current.clone();
        if ((type & TYPE_MINUTE) != 0) {
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onTimeSelect(this, picked.getTime());
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long rangeStart = Long.MIN_VALUE;
        private long rangeEnd = Long.MAX_VALUE;
        private long selected = System.currentTimeMillis();
        private Interceptor interceptor;
        private Formatter formatter;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        /** The earliest and latest time that can be picked. */
        public Builder setRangDate(long startMillis, long endMillis) {
            rangeStart = startMillis;
            rangeEnd = Math.max(startMillis, endMillis);
            return this;
        }

        /** The time the wheels open on. */
        public Builder setSelectedDate(long millis) {
            selected = millis;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public TimePicker create() {
            TimePicker picker = new TimePicker(context, type, listener);
            picker.interceptor = interceptor;
            if (formatter != null) picker.formatter = formatter;
            if (rangeStart != Long.MIN_VALUE) picker.start.setTimeInMillis(rangeStart);
            else picker.start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            if (rangeEnd != Long.MAX_VALUE) picker.end.setTimeInMillis(rangeEnd);
            else picker.end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
            picker.current.setTimeInMillis(selected);
            picker.build();
            return picker;
        }
    }
}

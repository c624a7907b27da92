/*
 * Shows a picker in a dialog and, when the submit button is clicked, turns the selected wheel
 * values of the TimePicker held in config into a Date that is passed to its
 * onDateSelectedListener. Clicks are ignored while any wheel in config is still being dragged or
 * scrolling. The optional OnPickerChooseListener can block a submit through canSubmit, and it
 * hears of a cancel after the dialog is dismissed. config and the button fields must be set before
 * clicks arrive, because onClick compares the clicked view with them.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.fentenia.smart.google.R;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择器弹出窗：点击确定时把各滚轮的选中值组合成日期，回调给选择器的监听器。
 */
public class PickerDialog extends Dialog implements IPickerDialog, View.OnClickListener
{

    public TextView titleView;
    public TextView cancelButton;
    public TextView submitButton;
    /**
     * Must be a TimePicker when submit is clicked, since onClick casts it, and it must be non-null
     * before any click because isValid reads its wheel list.
     */
    public BasePicker config;
    public OnPickerChooseListener listener;


    public PickerDialog(@NonNull Context context) {
        super(context, R.style.dialog_pickerview);
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        if (!isValid()) {
            return;
        }
        if (v == submitButton) {
            // A null listener lets the submit through; otherwise a false from canSubmit keeps the
            // dialog open and reports nothing.
            if (listener == null || listener.canSubmit()) {
                // dismiss runs before the date is built, so onDateSelected is called with the
                // dialog already closed.
                dismiss();
                TimePicker picker = (TimePicker) config;
                if (picker.onDateSelectedListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    if (picker.hasFlag(32)) {
                        // 起始日期加上所选的天数偏移
                        calendar.setTimeInMillis(picker.startDate.getTimeInMillis());
                        // Example: a start date of March 1 and wheel position 3 gives March 4; add
                        // rolls over the ends of months and years.
                        calendar.add(Calendar.DAY_OF_YEAR, picker.dateWheel.getSelectedPosition());
                    } else {
                        calendar.setTime(picker.selectedDate.getTime());
                        if (picker.hasFlag(1)) {
                            calendar.set(Calendar.YEAR, picker.yearWheel.getSelectedItem().intValue());
                        }
                        if (picker.hasFlag(2)) {
                            // The wheel item is 1-based while Calendar.MONTH is 0-based, so item 3
                            // sets index 2, which is March.
                            calendar.set(Calendar.MONTH, picker.monthWheel.getSelectedItem().intValue() - 1);
                        }
                        if (picker.hasFlag(4)) {
                            calendar.set(Calendar.DAY_OF_MONTH, picker.dayWheel.getSelectedItem().intValue());
                        }
                    }
                    if (picker.hasFlag(64)) {
                        // 所选时间段序号乘以间隔分钟数得到时、分
                        int hour = picker.timeSlotWheel.getSelectedItem().intValue() * picker.minuteInterval / 60;
                        calendar.set(Calendar.HOUR_OF_DAY, picker.isPm() ? hour + 12 : hour);
                        calendar.set(Calendar.MINUTE,
                                picker.timeSlotWheel.getSelectedItem().intValue() * picker.minuteInterval % 60);
                    } else {
                        if (picker.hasFlag(8)) {
                            calendar.set(Calendar.HOUR_OF_DAY, picker.isPm()
                                    ? picker.hourWheel.getSelectedItem().intValue() + 12
                                    : picker.hourWheel.getSelectedItem().intValue());
                        }
                        if (picker.hasFlag(16)) {
                            // Unlike the hour, the minute comes from minuteAt applied to the wheel
                            // position, not from the wheel's selected item.
                            calendar.set(Calendar.MINUTE, picker.minuteAt(picker.minuteWheel.getSelectedPosition()));
                        }
                    }
                    Date time = calendar.getTime();
                    if (time != null) {
                        picker.onDateSelectedListener.onDateSelected(picker, time);
                    }
                }
            }
        } else if (v == cancelButton) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * 任一滚轮仍在拖动或滚动时不响应点击
     */
    private boolean isValid() {
        for (int i = config.wheelViews.size() - 1; i >= 0; i--) {
            PickerView wheelView = config.wheelViews.get(i);
            if (wheelView.dragging || wheelView.isScrolling()) {
                return false;
            }
        }
        return true;
    }

    public void setOnPickerChooseListener(OnPickerChooseListener listener){
        this.listener = listener;
    }


}

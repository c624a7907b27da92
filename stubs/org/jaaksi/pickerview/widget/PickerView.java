/**
 * Stand-in for jaaksi pickerview (org.jaaksi:pickerview), not served from Maven Central: one wheel
 * of a picker, on Android's NumberPicker. NumberPicker always draws three rows, so the visible item
 * count is kept but does not change the drawing.
 */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.widget.NumberPicker;

public class PickerView extends NumberPicker {

    private int visibleItemCount = 3;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    /** Whether scrolling past the last value comes back to the first. */
    public void setIsCirculation(boolean circulation) {
        setWrapSelectorWheel(circulation);
    }
}

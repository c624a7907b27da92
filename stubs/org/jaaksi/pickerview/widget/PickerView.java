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
    /** Whether a finger is moving the wheel (NumberPicker's touch-scroll state). */
    public boolean dragging;
    private boolean flinging;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnScrollListener((view, state) -> {
            dragging = state == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            flinging = state == OnScrollListener.SCROLL_STATE_FLING;
        });
    }

    /** Whether the wheel still moves after the finger let go. */
    public boolean isScrolling() {
        return flinging;
    }

    /** The picked value, and its index from the first value. */
    public Integer getSelectedItem() {
        return getValue();
    }

    public int getSelectedPosition() {
        return getValue() - getMinValue();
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

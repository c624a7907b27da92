/**
 * Stand-in for jaaksi pickerview (org.jaaksi:pickerview), not served from Maven Central: a row of
 * wheels under a top bar, shown in an android.app.Dialog at the bottom of the screen.
 */
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.jaaksi.pickerview.topbar.DefaultTopBar;
import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    /** Styles each wheel (and its layout params) before it is added to the row. */
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    protected final Context context;
    protected final Dialog dialog;
    protected final DefaultTopBar topBar;
    protected final LinearLayout pickerContainer;
    protected Interceptor interceptor;
    /** The wheels in the order they were added. */
    public final List<PickerView> wheelViews = new ArrayList<>();

    protected BasePicker(Context context) {
        this.context = context;
        topBar = new DefaultTopBar(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pickerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        topBar.getBtnCancel().setOnClickListener(v -> dialog.dismiss());
        topBar.getBtnConfirm().setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm();
        });
    }

    /** Adds one wheel, tagged with its type, after the interceptor has styled it. */
    protected void addPicker(PickerView pickerView, int type) {
        pickerView.setTag(type);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        if (interceptor != null) {
            interceptor.intercept(pickerView, params);
        }
        pickerContainer.addView(pickerView, params);
        wheelViews.add(pickerView);
    }

    protected abstract void onConfirm();

    public DefaultTopBar getTopBar() {
        return topBar;
    }

    public void show() {
        dialog.show();
    }
}

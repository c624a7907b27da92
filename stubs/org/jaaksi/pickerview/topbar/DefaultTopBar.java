/**
 * Stand-in for jaaksi pickerview (org.jaaksi:pickerview), not served from Maven Central: the bar
 * above the wheels with the cancel button, the title and the confirm button.
 */
package org.jaaksi.pickerview.topbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out in one row a cancel button, a centred title taking the spare width and a confirm
 * button, both buttons padded by 12 dp.
 */
public class DefaultTopBar extends LinearLayout {

    private final TextView btnCancel;
    private final TextView titleView;
    private final TextView btnConfirm;

    public DefaultTopBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnCancel = new TextView(context);
        btnCancel.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        btnConfirm = new TextView(context);
        btnConfirm.setText(android.R.string.ok);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        btnCancel.setPadding(pad, pad, pad, pad);
        btnConfirm.setPadding(pad, pad, pad, pad);
        addView(btnCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(btnConfirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getBtnCancel() {
        return btnCancel;
    }

    public View getBtnConfirm() {
        return btnConfirm;
    }

    public TextView getTitleView() {
        return titleView;
    }
}

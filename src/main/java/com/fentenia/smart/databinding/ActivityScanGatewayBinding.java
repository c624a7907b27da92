/*
 * Inflates the scan-gateway screen layout with no parent and confirms that its five named child
 * views exist, keeping the root, the back button and the tips image as public fields. Lookups run
 * in a fixed order, and the first id not found ends the checks and becomes a NullPointerException
 * that names that resource. When all five are found, the constructor receives them and getRoot
 * returns the inflated LinearLayout so the caller can show it.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityScanGatewayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backBt;

    @NonNull
    public final ImageView tipsIv;

    public ActivityScanGatewayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBt,
                                      @NonNull TextView bluetoothTips, @NonNull LinearLayout tipsCl, @NonNull ImageView tipsIv,
                                      @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.tipsIv = tipsIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanGatewayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not resolved here;
        // they take effect only once the caller puts getRoot() into a container.
        View rootView = inflater.inflate(R.layout.activity_scan_gateway, null, false);
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId:
        {
            // Before each lookup, id is set to the view being checked, so after a break it holds
            // the first missing one, not a later one.
            id = R.id.back_bt;
            ImageButton backBt = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back_bt);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.bluetooth_tips;
            TextView bluetoothTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetooth_tips);
            if (bluetoothTips == null) {
                break missingId;
            }

            id = R.id.tips_cl;
            LinearLayout tipsCl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tips_cl);
            if (tipsCl == null) {
                break missingId;
            }

            id = R.id.tips_iv;
            ImageView tipsIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tips_iv);
            if (tipsIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // This cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here rather than the missing-view error.
            return new ActivityScanGatewayBinding((LinearLayout) rootView, backBt, bluetoothTips,
                    tipsCl, tipsIv, titleTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view, for example id/title_tv, instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

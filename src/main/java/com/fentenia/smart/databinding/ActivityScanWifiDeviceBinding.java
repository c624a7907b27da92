/*
 * Inflates the Wi-Fi device scan screen and checks eight named child views in a fixed order: back
 * button, Bluetooth tips, progress text, tips container, tips image, tips time, tips text and
 * title. A missing view stops the checks at the first gap and raises a NullPointerException naming
 * its resource. When all are found, the root and six of the child views are kept as public final
 * fields for the screen code to read or update, and getRoot returns the LinearLayout root for
 * display.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityScanWifiDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backBt;

    @NonNull
    public final TextView processTv;

    @NonNull
    public final ImageView tipsIv;

    @NonNull
    public final TextView tipsTimeTv;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView titleTv;

    public ActivityScanWifiDeviceBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageButton backBt, @NonNull TextView bluetoothTips, @NonNull TextView processTv,
                                         @NonNull ConstraintLayout tipsCl, @NonNull ImageView tipsIv, @NonNull TextView tipsTimeTv,
                                         @NonNull TextView tipsTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.processTv = processTv;
        this.tipsIv = tipsIv;
        this.tipsTimeTv = tipsTimeTv;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is created detached and the caller is responsible for
        // attaching it, usually by handing getRoot() to the screen as its content.
        View rootView = inflater.inflate(R.layout.activity_scan_wifi_device, null, false);
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId:
        {
            // Lookups stop at the first miss, so if both process_tv and title_tv were absent, the
            // error would name only process_tv because it is checked earlier.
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

            id = R.id.process_tv;
            TextView processTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.process_tv);
            if (processTv == null) {
                break missingId;
            }

            id = R.id.tips_cl;
            // Here tips_cl is cast to ConstraintLayout, not the LinearLayout the gateway screen
            // uses, so each layout must declare the container type its own binding expects.
            ConstraintLayout tipsCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.tips_cl);
            if (tipsCl == null) {
                break missingId;
            }

            id = R.id.tips_iv;
            ImageView tipsIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tips_iv);
            if (tipsIv == null) {
                break missingId;
            }

            // tips_time_tv and tips_tv are separate ids, and the layout needs both because each
            // one is a required lookup.
            id = R.id.tips_time_tv;
            TextView tipsTimeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.tips_time_tv);
            if (tipsTimeTv == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.tips_tv);
            if (tipsTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order, since several of them
            // share the type TextView and swapping two would still compile.
            return new ActivityScanWifiDeviceBinding((LinearLayout) rootView, backBt, bluetoothTips,
                    processTv, tipsCl, tipsIv, tipsTimeTv, tipsTv, titleTv);
        }
        // This point is reached only through a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the device-sharing screen and confirms that eight required child views exist: account
 * input, back button, select-all checkbox, index bar, link text, list, share button and title.
 * Lookups run one at a time in that order, and the first one that fails ends the checks and throws
 * a NullPointerException with that resource's name. When all succeed, the root and seven of the
 * children are stored as public final fields, and getRoot returns the LinearLayout that the screen
 * displays.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.fentenia.smart.google.R;
import com.fentenia.smart.widget.IndexBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityShareDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText accountEdit;

    @NonNull
    public final ImageButton backBt;

    @NonNull
    public final AppCompatCheckBox checkAllCb;

    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final TextView linkTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button shardBt;

    /**
     * Parameter order sets which view goes into which field; the inflate call below passes them in
     * exactly this order.
     */
    public ActivityShareDeviceBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEdit,
                                      @NonNull ImageButton backBt, @NonNull AppCompatCheckBox checkAllCb,
                                      @NonNull IndexBar indexBar, @NonNull TextView linkTv,
                                      @NonNull RecyclerView recyclerView, @NonNull Button shardBt,
                                      @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.accountEdit = accountEdit;
        this.backBt = backBt;
        this.checkAllCb = checkAllCb;
        this.indexBar = indexBar;
        this.linkTv = linkTv;
        this.recyclerView = recyclerView;
        this.shardBt = shardBt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so getRoot() returns a detached tree that the
        // caller attaches.
        View rootView = inflater.inflate(R.layout.activity_share_device, null, false);
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId:
        {
            // Each step writes id before it searches, so the value left after a break always
            // belongs to the view that could not be found.
            id = R.id.account_edit;
            EditText accountEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.account_edit);
            if (accountEdit == null) {
                break missingId;
            }

            id = R.id.back_bt;
            ImageButton backBt = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back_bt);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.check_all_cb;
            // The layout must declare check_all_cb as an AppCompatCheckBox or a subclass of it; a
            // plain framework CheckBox would make this cast throw.
            AppCompatCheckBox checkAllCb = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.check_all_cb);
            if (checkAllCb == null) {
                break missingId;
            }

            id = R.id.index_bar;
            // index_bar must be a com.fentenia.smart.widget.IndexBar in the layout. A plain view
            // fails this cast.
            IndexBar indexBar = (IndexBar) ViewBindings.findChildViewById(rootView, R.id.index_bar);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.link_tv;
            TextView linkTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.link_tv);
            if (linkTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // Only the presence and type of recycler_view are checked here; it gets no adapter or
            // layout manager, so the caller must set those before it shows any rows.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shard_bt;
            // The id shard_bt must match the layout's resource name exactly, because the lookup is
            // by that generated constant.
            Button shardBt = (Button) ViewBindings.findChildViewById(rootView, R.id.shard_bt);
            if (shardBt == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of activity_share_device; any other
            // root type throws ClassCastException.
            return new ActivityShareDeviceBinding((LinearLayout) rootView, accountEdit, backBt,
                    checkAllCb, indexBar, linkTv, recyclerView, shardBt, titleTv);
        }
        // The resource name, not the numeric id, makes the message readable, for example a name
        // ending in id/link_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

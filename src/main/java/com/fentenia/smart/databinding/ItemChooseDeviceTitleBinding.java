/*
 * Inflates item_choose_device_title, whose root is a single TextView, and exposes that one view
 * under two fields. rootView and titleView always refer to the same object.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentenia.smart.google.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ItemChooseDeviceTitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView titleView;

    public ItemChooseDeviceTitleBinding(@NonNull TextView rootView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemChooseDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseDeviceTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choose_device_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException with the message "rootView" if inflation yielded no view.
        Objects.requireNonNull(root, "rootView");
        // The cast requires the layout root to be a TextView; otherwise it throws
        // ClassCastException. No child lookup is needed.
        TextView titleId = (TextView) root;
        // The same view is passed twice, so titleView and getRoot return one object.
        return new ItemChooseDeviceTitleBinding(titleId, titleId);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Inflates the item_choose_device layout and binds its three required children to typed fields.
 * inflate looks up icon_iv, then model_tv, then name_tv, and the first one missing causes a
 * NullPointerException naming it. getRoot returns the ConstraintLayout root that was passed to the
 * constructor.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChooseDeviceBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView iconIv;

    @NonNull
    public final TextView modelTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemChooseDeviceBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView iconIv, @NonNull TextView modelTv, @NonNull TextView nameTv) {
        this.rootLayout = rootLayout;
        this.iconIv = iconIv;
        this.modelTv = modelTv;
        this.nameTv = nameTv;
    }

    @NonNull
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root itself is returned; a true
        // attachToParent then adds it. That case needs a non-null parent.
        View view = inflater.inflate(R.layout.item_choose_device, parent, false);
        if (attachToParent)
            parent.addView(view);
        // i tracks the id being searched, so the exception names the first missing view. Example:
        // if icon_iv is found but model_tv is not, the message names model_tv.
        int i = R.id.icon_iv;
        ShapeableImageView iconIv = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.icon_iv);
        if (iconIv != null) {
            i = R.id.model_tv;
            TextView modelTv = (TextView) ViewBindings.findChildViewById(view, R.id.model_tv);
            if (modelTv != null) {
                i = R.id.name_tv;
                TextView nameTv = (TextView) ViewBindings.findChildViewById(view, R.id.name_tv);
                // The root is cast to ConstraintLayout only here, after all three children were
                // found.
                if (nameTv != null)
                    return new ItemChooseDeviceBinding((ConstraintLayout) view, iconIv, modelTv, nameTv);
            }
        }
        // Reached whenever any lookup returned null. It reports the full resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}

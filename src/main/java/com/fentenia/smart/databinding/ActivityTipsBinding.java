/*
 * Inflates the tips screen and requires four child views in order: back button, copy button, tips
 * text and title. The first one missing triggers a NullPointerException naming its resource, and
 * otherwise all four plus the root are kept as public fields. getRoot returns the LinearLayout
 * root, which the caller sets as the screen's content.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTipsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backBt;

    @NonNull
    public final Button copyBt;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView titleTv;

    public ActivityTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBt,
                               @NonNull Button copyBt, @NonNull TextView tipsTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backBt = backBt;
        this.copyBt = copyBt;
        this.tipsTv = tipsTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent here, the root's layout_ attributes wait until the caller adds getRoot()
        // to a container.
        View rootView = inflater.inflate(R.layout.activity_tips, null, false);
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId:
        {
            // The order of these checks decides which id the error names when more than one view
            // is absent: the earliest one wins.
            id = R.id.back_bt;
            ImageButton backBt = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back_bt);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.copy_bt;
            Button copyBt = (Button) ViewBindings.findChildViewById(rootView, R.id.copy_bt);
            if (copyBt == null) {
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

            // The root must be a LinearLayout for this cast; the four children can sit anywhere
            // below it.
            return new ActivityTipsBinding((LinearLayout) rootView, backBt, copyBt, tipsTv, titleTv);
        }
        // id holds the view that failed, because each step set it just before its own lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

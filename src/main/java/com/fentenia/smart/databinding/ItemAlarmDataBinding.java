/*
 * Inflates one alarm-data list item, made of a title and a content text inside a LinearLayout, and
 * returns a binding that holds the root and both texts. One inflate overload inflates detached,
 * and the other can also add the item to a given parent. Both run the same two lookups, and a
 * missing view raises a NullPointerException naming its resource.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemAlarmDataBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView titleTv;

    public ItemAlarmDataBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
                                @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlarmDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the item is neither measured
        // against nor added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlarmDataBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but always false lets the root's layout_ attributes be resolved
        // against it without attaching yet; attaching is left to the flag below.
        View root = inflater.inflate(R.layout.item_alarm_data, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView throws
        // NullPointerException even though the parameter is marked @Nullable. The view is added
        // before its children are checked, so it stays in the parent even if a lookup later fails.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId:
        {
            id = R.id.content_tv;
            TextView contentTv = (TextView) ViewBindings.findChildViewById(root, R.id.content_tv);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(root, R.id.title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the two texts are found anywhere beneath it.
            return new ItemAlarmDataBinding((LinearLayout) root, contentTv, titleTv);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

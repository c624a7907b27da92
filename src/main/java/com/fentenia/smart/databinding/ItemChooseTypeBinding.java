/*
 * Inflates item_choose_type, whose root is a single TextView. The binding stores that view as both
 * rootView and typeView.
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

public final class ItemChooseTypeBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView typeView;

    public ItemChooseTypeBinding(@NonNull TextView rootView, @NonNull TextView typeView) {
        this.rootView = rootView;
        this.typeView = typeView;
    }

    @NonNull
    public static ItemChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the TextView itself is returned; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_choose_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A null root fails here with the message "rootView".
        Objects.requireNonNull(root, "rootView");
        // The root itself is the type view, so there are no child lookups. A root that is not a
        // TextView throws ClassCastException.
        TextView typeId = (TextView) root;
        // The same view fills both fields, so typeView equals getRoot.
        return new ItemChooseTypeBinding(typeId, typeId);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Inflates a layout whose root element is itself a RecyclerView, so the root and recyclerView
 * fields point to one object. No child lookups are needed, and the only check is the null test on
 * the inflated root.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentenia.smart.google.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentBaseDeviceBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentBaseDeviceBinding(@NonNull RecyclerView rootView,
                                     @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_base_device, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the list itself, so a layout whose root is not a RecyclerView fails this
        // cast.
        RecyclerView recyclerView = (RecyclerView) rootView;

        // Both arguments are the same instance, so code may use either field.
        return new FragmentBaseDeviceBinding((RecyclerView) rootView, recyclerView);
    }
}

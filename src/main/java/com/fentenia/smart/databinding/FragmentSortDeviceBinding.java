/*
 * Inflates the sort-device fragment layout with a ConstraintLayout root and requires three child
 * views: the index bar, the list and the search field. They are looked up in that order, the first
 * missing one becomes a NullPointerException naming it, and otherwise all three are stored as
 * public fields. getRoot returns the root for the fragment to show.
 */
package com.fentenia.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentenia.smart.google.R;
import com.fentenia.smart.widget.IndexBar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSortDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IndexBar indexBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchEdit;

    public FragmentSortDeviceBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull IndexBar indexBar, @NonNull RecyclerView recyclerView,
                                     @NonNull EditText searchEdit) {
        this.rootView = rootView;
        this.indexBar = indexBar;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSortDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, so its layout_ attributes apply only once the fragment's
        // container adopts getRoot().
        View rootView = inflater.inflate(R.layout.fragment_sort_device, null, false);
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId:
        {
            // These ids are camelCase (indexBar, recyclerView, searchEdit), which makes them
            // different resources from index_bar and recycler_view used by the share screen, so
            // the layout must use these exact names.
            id = R.id.indexBar;
            IndexBar indexBar = (IndexBar) ViewBindings.findChildViewById(rootView, R.id.indexBar);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchEdit;
            EditText searchEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.searchEdit);
            if (searchEdit == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout at the top of fragment_sort_device; a
            // different root type throws ClassCastException before the binding is built.
            return new FragmentSortDeviceBinding((ConstraintLayout) rootView, indexBar, recyclerView,
                    searchEdit);
        }
        // getResourceName gives the full id name, so the message reads, for example, id/searchEdit
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

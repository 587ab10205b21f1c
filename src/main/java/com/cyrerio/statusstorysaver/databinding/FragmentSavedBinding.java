/*
 * Binds the views of the saved grid screen: inflate builds the fragment_saved tree, and the
 * private constructor looks up the grid, the refresh layout, the progress overlay and the empty
 * text once by id. getRoot hands the tree back to the caller. Every lookup happens at
 * construction, so callers reach the views through these final fields and never search the tree
 * again.
 */
package com.cyrerio.statusstorysaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.ui.fragments.SavedFragment;

/**
 * Written by hand in the shape the data binding generator gives it, as data binding is not served
 * here: the views of layout fragment_saved and the layout's fragment variable.
 */
public class FragmentSavedBinding {
    private final View root;
    public final RecyclerView rvSaved;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final FrameLayout flProgressLayout;
    public final TextView txtEmptyView;
    protected SavedFragment mFragment;

    /**
     * Each lookup gives null when the id is missing from the inflated tree, so the layout must
     * keep all four ids.
     */
    private FragmentSavedBinding(View root) {
        this.root = root;
        rvSaved = root.findViewById(R.id.rvSaved);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        flProgressLayout = root.findViewById(R.id.flProgressLayout);
        txtEmptyView = root.findViewById(R.id.txtEmptyView);
    }

    /**
     * With attachToRoot true, LayoutInflater returns the parent instead of the layout's own top
     * view, so getRoot and the lookups start from the parent.
     */
    public static FragmentSavedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentSavedBinding(inflater.inflate(R.layout.fragment_saved, root, attachToRoot));
    }

    public View getRoot() {
        return root;
    }

    public void setFragment(SavedFragment fragment) {
        mFragment = fragment;
    }
}

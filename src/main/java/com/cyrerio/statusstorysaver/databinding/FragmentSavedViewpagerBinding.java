/*
 * Binds the two views of a full screen page, an image view and a video view, from
 * fragment_saved_viewpager; MainActivityTest shows a page keeps one visible and the other gone.
 * Only the constructor does lookups. It is package-private, so FragmentVideoViewpagerBinding can
 * run the same lookups on its own inflated layout.
 */
package com.cyrerio.statusstorysaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.ui.fragments.StatusViewpagerFragment;

/**
 * Written by hand in the shape the data binding generator gives it, as data binding is not served
 * here: the views of layout fragment_saved_viewpager and the layout's fragment variable.
 * FragmentVideoViewpagerBinding binds the same views of its own layout.
 */
public class FragmentSavedViewpagerBinding {
    private final View root;
    public final ImageView imgdesign;
    public final VideoView videoView;
    protected StatusViewpagerFragment mFragment;

    /**
     * Takes any tree holding the ids imgdesign and videoView; a layout without one of them leaves
     * that field null.
     */
    FragmentSavedViewpagerBinding(View root) {
        this.root = root;
        imgdesign = root.findViewById(R.id.imgdesign);
        videoView = root.findViewById(R.id.videoView);
    }

    public static FragmentSavedViewpagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentSavedViewpagerBinding(inflater.inflate(R.layout.fragment_saved_viewpager, root, attachToRoot));
    }

    public View getRoot() {
        return root;
    }

    public void setFragment(StatusViewpagerFragment fragment) {
        mFragment = fragment;
    }
}

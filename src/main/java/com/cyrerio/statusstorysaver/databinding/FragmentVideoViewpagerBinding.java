/*
 * Binds fragment_video_viewpager through the parent's constructor, so imgdesign and videoView come
 * from the same lookups; only the inflated layout and the stored page type differ.
 */
package com.cyrerio.statusstorysaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.ui.fragments.VIdeoViewpagerFragment;

/**
 * Written by hand in the shape the data binding generator gives it, as data binding is not served
 * here: the views of layout fragment_video_viewpager, the same as those of
 * FragmentSavedViewpagerBinding, and the layout's fragment variable.
 */
public class FragmentVideoViewpagerBinding extends FragmentSavedViewpagerBinding {
    protected VIdeoViewpagerFragment mVideoFragment;

    private FragmentVideoViewpagerBinding(View root) {
        super(root);
    }

    public static FragmentVideoViewpagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new FragmentVideoViewpagerBinding(inflater.inflate(R.layout.fragment_video_viewpager, root, attachToRoot));
    }

    /**
     * An overload, not an override, since its parameter type differs: a call with a
     * VIdeoViewpagerFragment fills mVideoFragment and leaves the inherited mFragment as it was.
     */
    public void setFragment(VIdeoViewpagerFragment fragment) {
        mVideoFragment = fragment;
    }
}

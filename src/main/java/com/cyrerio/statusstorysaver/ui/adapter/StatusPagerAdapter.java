/*
 * Feeds a ViewPager with pages built by a factory the activity passes, one page per list entry.
 * getItem hands the factory the position and the whole list, and getCount follows the list's size.
 * setPrimaryItem reports each shown position to the activity's pagerposition through the setter.
 * Pages other than the current one stay below RESUMED.
 */
package com.cyrerio.statusstorysaver.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrerio.statusstorysaver.model.LocalFile;

import java.util.ArrayList;
import java.util.function.BiFunction;
import java.util.function.IntConsumer;

/**
 * Pages of a full screen viewer, one a file. Only the shown page is resumed, and the pages read
 * their activity's pagerposition in onResume, so it is set to the shown page before that.
 */
public class StatusPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<LocalFile> files;
    private final BiFunction<Integer, ArrayList<LocalFile>, Fragment> newPage;
    private final IntConsumer setPagerPosition;

    public StatusPagerAdapter(FragmentManager fragmentManager, ArrayList<LocalFile> files,
                              BiFunction<Integer, ArrayList<LocalFile>, Fragment> newPage, IntConsumer setPagerPosition) {
        // With this behavior only the primary page reaches RESUMED, so onResume runs for the page
        // actually on screen.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.files = files;
        this.newPage = newPage;
        this.setPagerPosition = setPagerPosition;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only for a position with no live page, so a page
        // that is kept alive is not rebuilt.
        return newPage.apply(position, files);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // ViewPager calls this on every populate pass, not only when the page changes, so the
        // setter may receive the same position repeatedly.
        setPagerPosition.accept(position);
        super.setPrimaryItem(container, position, object);
    }
}

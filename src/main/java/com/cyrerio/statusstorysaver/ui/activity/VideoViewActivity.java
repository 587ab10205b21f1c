/*
 * Joins the four recent status lists into one list and shows it in a pager of
 * VIdeoViewpagerFragment pages. Page order follows the additions below. For example, one image in
 * the main app's folder and one video in the business app's folder give pages 0 and 1, as
 * MainActivityTest checks.
 */
package com.cyrerio.statusstorysaver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.model.LocalFile;
import com.cyrerio.statusstorysaver.ui.adapter.StatusPagerAdapter;
import com.cyrerio.statusstorysaver.ui.fragments.VIdeoViewpagerFragment;
import com.cyrerio.statusstorysaver.util.StatusData;

import java.util.ArrayList;

/**
 * Recent statuses full screen, one a page: the images, then the videos, each kind from the main
 * app's folder and then the business app's.
 */
public class VideoViewActivity extends FragmentActivity {

    /**
     * The shown page, set by the pager before a page resumes.
     */
    public static int pagerposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // Copying the first result gives this activity its own list to append to, so the list
        // StatusData returned is never grown.
        ArrayList<LocalFile> statuses = new ArrayList<>(StatusData.getRecentImages(this));
        statuses.addAll(StatusData.getBusinessRecentImages(this));
        statuses.addAll(StatusData.getRecentVideo(this));
        statuses.addAll(StatusData.getBusinessRecentVideo(this));
        ViewPager viewPager = findViewById(R.id.viewPager);
        // There is no setCurrentItem call, so the viewer always opens at the first page.
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager(), statuses,
                VIdeoViewpagerFragment::newInstance, position -> pagerposition = position));
    }
}

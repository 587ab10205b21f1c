/*
 * Shows a pager over a snapshot of StatusData.AllSavedStatus, with StatusViewpagerFragment pages,
 * jumping to pagerposition. The grid adapter writes pagerposition before starting this activity,
 * and StatusPagerAdapter rewrites it as pages change. The one value thus links the tap, the
 * opening page and the page's own onResume.
 */
package com.cyrerio.statusstorysaver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.ui.adapter.StatusPagerAdapter;
import com.cyrerio.statusstorysaver.ui.fragments.StatusViewpagerFragment;
import com.cyrerio.statusstorysaver.util.StatusData;

import java.util.ArrayList;

/**
 * Saved files full screen, one a page, opened at the grid item that was tapped.
 */
public class StatusSavedActivity extends FragmentActivity {

    /**
     * The shown page: set by the grid's tap, then by the pager before a page resumes.
     */
    public static int pagerposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The copy keeps the pager's list fixed while the grid reloads the shared list.
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager(), new ArrayList<>(StatusData.AllSavedStatus),
                StatusViewpagerFragment::newInstance, position -> pagerposition = position));
        viewPager.setCurrentItem(pagerposition, false);
    }
}

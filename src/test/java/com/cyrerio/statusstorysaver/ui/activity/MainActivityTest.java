/*
 * Drives the app's screens under Robolectric against files made in StatusDataTest's storage
 * folder. Each test creates files with chosen modification times, starts activities, clicks or
 * swipes, then checks the grid, the resumed pager page and the video view's state. Started
 * activities are read from the launching activity's shadow and built here, since Robolectric
 * records the intent instead of launching it. The helpers idle the main looper after each step so
 * posted work finishes before the checks.
 */
package com.cyrerio.statusstorysaver.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.cyrerio.statusstorysaver.util.StatusDataTest.create;
import static com.cyrerio.statusstorysaver.util.StatusDataTest.files;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.util.StatusData;
import com.cyrerio.statusstorysaver.util.StatusDataTest;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws IOException {
        // Each test starts from an empty storage folder, so files from earlier tests cannot show
        // up.
        StatusDataTest.useEmptyStorage();
        // The saved grid loads on the calling thread, so each step below ends with its load done.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so the trampoline does not leak into other test classes.
        RxJavaPlugins.reset();
    }

    private static <T extends FragmentActivity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Idling runs the work the started activity posted, such as fragment transactions.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The views of the one page that is resumed. */
    private static View shownPage(FragmentActivity activity) {
        View shown = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) {
                // Fails if two pages are resumed, since then more than one page would act as the
                // shown one.
                assertNull(shown);
                shown = page.requireView();
            }
        }
        return shown;
    }

    private static void swipeTo(FragmentActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Idling lets the pager finish moving pages between resumed and started before the next
        // check.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertPlays(View page, String path) {
        ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.videoView));
        assertEquals(path, video.getVideoPath());
        // START means the video view was told to play, not merely given the path.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, page.findViewById(R.id.imgdesign).getVisibility());
    }

    private static void assertShowsImage(View page, String path) {
        assertEquals(View.GONE, page.findViewById(R.id.videoView).getVisibility());
        // Glide keeps its request on the view, and the request names the file it loads.
        Object request = page.findViewById(R.id.imgdesign).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The failure message prints the whole request, and the trailing comma stops a longer path
        // that begins with the same text from matching.
        assertTrue(String.valueOf(request), String.valueOf(request).contains("[model=" + path + ","));
    }

    @Test
    public void savedGridListsImagesThenVideosNewestFirstAndReloads() throws IOException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.rvSaved);
        // With empty storage the load has already finished on the trampoline: the overlay is
        // hidden and the empty text shows.
        assertEquals(View.GONE, activity.findViewById(R.id.flProgressLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmptyView).getVisibility());

        String video = create("StatusStorySaver/clip.mp4", 3000);
        String oldImage = create("StatusStorySaver/old.jpg", 1000);
        String newImage = create("StatusStorySaver/new.png", 2000);
        // Pausing and resuming makes the grid load again and pick up the three new files.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        // Images come first even though the video is newest: new.png at 2000 before old.jpg at
        // 1000, then clip.mp4 at 3000.
        assertEquals(Arrays.asList(newImage, oldImage, video), files(StatusData.AllSavedStatus));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txtEmptyView).getVisibility());

        FileUtils.deleteDirectory(StatusDataTest.STORAGE);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout has no getter for its listener, so the test reads the mListener field
        // and calls onRefresh as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmptyView).getVisibility());
    }

    @Test
    public void tappingASavedItemShowsItFullScreenAndSwipingShowsTheNext() throws IOException {
        String first = create("StatusStorySaver/first.jpg", 2000);
        String second = create("StatusStorySaver/second.jpg", 1000);
        String video = create("StatusStorySaver/clip.mp4", 3000);
        MainActivity activity = start(MainActivity.class, null);
        RecyclerView grid = activity.findViewById(R.id.rvSaved);
        // The saved order is first.jpg (2000), second.jpg (1000), then clip.mp4, so index 1 is
        // second.jpg.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusSavedActivity.class.getName(), opened.getComponent().getClassName());
        StatusSavedActivity viewer = start(StatusSavedActivity.class, opened);
        assertShowsImage(shownPage(viewer), second);
        swipeTo(viewer, 2);
        View videoPage = shownPage(viewer);
        // Page 2 is the video, and playback starts once it becomes the resumed page.
        assertPlays(videoPage, video);
        swipeTo(viewer, 1);
        assertShowsImage(shownPage(viewer), second);
        // The video page kept from before is still alive next to page 1, and leaving it stopped
        // its playback.
        assertEquals(ShadowVideoView.STOP, shadowOf((VideoView) videoPage.findViewById(R.id.videoView)).getCurrentVideoState());
        swipeTo(viewer, 0);
        assertShowsImage(shownPage(viewer), first);
    }

    @Test
    public void theButtonShowsEachRecentStatusOnItsPage() throws IOException {
        // One main image and one business video give pages 0 and 1 in VideoViewActivity's list
        // order.
        String image = create("WhatsApp/Media/.Statuses/photo.jpg", 1000);
        String businessVideo = create("WhatsApp Business/Media/.Statuses/shop.mp4", 2000);
        MainActivity activity = start(MainActivity.class, null);
        activity.findViewById(R.id.btnRecentStatus).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), opened.getComponent().getClassName());
        VideoViewActivity viewer = start(VideoViewActivity.class, opened);
        assertShowsImage(shownPage(viewer), image);
        swipeTo(viewer, 1);
        assertPlays(shownPage(viewer), businessVideo);
    }

    @Test
    public void grantingStorageAccessReachesTheFragments() {
        MainActivity activity = start(MainActivity.class, null);
        // Robolectric leaves the permission denied by default, so MainActivity asked for it while
        // starting.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // Clearing the log first means only a log written after the grant can pass the check.
        ShadowLog.clear();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The onPermissionGranted message shows that the EventBus post reached a subscriber that
        // logs it.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("onPermissionGranted")));
    }
}

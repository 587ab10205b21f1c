/*
 * Runs MainActivity once against a real folder and prints the outcome instead of asserting. The
 * storage root is replaced before the activity starts, the saved grid loads, and the results go to
 * standard output.
 */
package com.cyrerio.statusstorysaver;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cyrerio.statusstorysaver.model.LocalFile;
import com.cyrerio.statusstorysaver.ui.activity.MainActivity;
import com.cyrerio.statusstorysaver.util.StatusData;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric with the folder named by -Dstorage as external storage, and
 * prints what the saved grid holds: mvn test -Dtest=AppStart -Dstorage=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("storage")).toAbsolutePath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 1000 times, 10 ms apart, so about ten seconds, until the progress overlay
        // hides. Idling the main looper each round runs the results posted back from the loading
        // work.
        for (int wait = 0; wait < 1000 && activity.findViewById(R.id.flProgressLayout).getVisibility() != View.GONE; wait++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        if (activity.findViewById(R.id.txtEmptyView).getVisibility() == View.VISIBLE) {
            System.out.println(activity.getString(R.string.no_saved));
        }
        // Prints each entry as its type word followed by its path, for example image and then the
        // image's full path.
        for (LocalFile file : StatusData.AllSavedStatus) {
            System.out.println(file.getFileType() + " " + file.getFile());
        }
    }
}

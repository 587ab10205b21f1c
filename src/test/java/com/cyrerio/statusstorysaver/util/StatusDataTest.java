/*
 * Tests StatusData's listings against real files under STORAGE. Each test empties the folder and
 * creates files with chosen modification times. It then compares the returned paths, type words,
 * folder paths and business flags. The static helpers are shared with MainActivityTest so both
 * build the same folder layout.
 */
package com.cyrerio.statusstorysaver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyrerio.statusstorysaver.enummanager.FileType;
import com.cyrerio.statusstorysaver.model.LocalFile;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusDataTest {

    /**
     * StatusData reads the storage root once, so every test points storage at this one folder.
     */
    public static final File STORAGE = new File("target/storage").getAbsoluteFile();

    /**
     * The Robolectric application, which the StatusData calls take as their Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    public static void useEmptyStorage() throws IOException {
        // Deleting first removes what earlier tests left; deleting a folder that does not exist
        // does nothing.
        FileUtils.deleteDirectory(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    public static String create(String path, long modified) throws IOException {
        File file = new File(STORAGE, path);
        // touch creates any missing parent folders and an empty file.
        FileUtils.touch(file);
        // Modification times set the listing order; the assertion fails the test when the file
        // system refuses the time.
        assertTrue(file.setLastModified(modified));
        // The returned path matches LocalFile.getFile, so tests compare lists of strings.
        return file.getPath();
    }

    public static List<String> files(List<LocalFile> localFiles) {
        return localFiles.stream().map(LocalFile::getFile).collect(Collectors.toList());
    }

    @Before
    public void setUp() throws IOException {
        useEmptyStorage();
    }

    @Test
    public void statusesAreListedByFolderAndKindNewestFirst() throws IOException {
        String oldImage = create("WhatsApp/Media/.Statuses/old.jpg", 1000);
        // An upper case extension still counts as an image.
        String newImage = create("WhatsApp/Media/.Statuses/new.PNG", 3000);
        String video = create("WhatsApp/Media/.Statuses/clip.mp4", 2000);
        // The .nomedia file is the newest but is neither an image nor a video, so it appears in no
        // list.
        create("WhatsApp/Media/.Statuses/.nomedia", 4000);
        String businessVideo = create("WhatsApp Business/Media/.Statuses/shop.3gp", 1000);

        List<LocalFile> images = StatusData.getRecentImages(context);
        // The new PNG at 3000 comes before the old JPG at 1000; the video at 2000 is in its own
        // list.
        assertEquals(Arrays.asList(newImage, oldImage), files(images));
        assertEquals(FileType.IMAGE.getType(), images.get(0).getFileType());
        assertEquals(STORAGE + "/WhatsApp/Media/.Statuses", images.get(0).getRootPath());
        assertFalse(images.get(0).isBusiness());
        assertEquals(Arrays.asList(video), files(StatusData.getRecentVideo(context)));

        List<LocalFile> businessVideos = StatusData.getBusinessRecentVideo(context);
        assertEquals(Arrays.asList(businessVideo), files(businessVideos));
        assertEquals(FileType.VIDEO.getType(), businessVideos.get(0).getFileType());
        assertEquals(STORAGE + "/WhatsApp Business/Media/.Statuses", businessVideos.get(0).getRootPath());
        assertTrue(businessVideos.get(0).isBusiness());
        // The business folder holds only a video, so its image list is empty.
        assertTrue(StatusData.getBusinessRecentImages(context).isEmpty());
    }

    @Test
    public void missingFoldersGiveEmptyLists() {
        // No folders exist after setUp, so each call must return an empty list rather than fail.
        assertTrue(StatusData.getRecentImages(context).isEmpty());
        assertTrue(StatusData.getBusinessRecentImages(context).isEmpty());
        assertTrue(StatusData.getRecentVideo(context).isEmpty());
        assertTrue(StatusData.getBusinessRecentVideo(context).isEmpty());
        assertTrue(StatusData.getSavedImages(context).isEmpty());
        assertTrue(StatusData.getSavedVideo(context).isEmpty());
    }

    @Test
    public void savedImagesAndVideosAreListedApartNewestFirst() throws IOException {
        String oldImage = create("StatusStorySaver/a.jpg", 1000);
        String newImage = create("StatusStorySaver/b.webp", 2000);
        String video = create("StatusStorySaver/c.mkv", 1500);

        List<LocalFile> images = StatusData.getSavedImages(context);
        // b.webp at 2000 comes before a.jpg at 1000, and c.mkv is listed only with the videos.
        assertEquals(Arrays.asList(newImage, oldImage), files(images));
        assertEquals(STORAGE + "/StatusStorySaver", images.get(0).getRootPath());
        List<LocalFile> videos = StatusData.getSavedVideo(context);
        assertEquals(Arrays.asList(video), files(videos));
        assertEquals(FileType.VIDEO.getType(), videos.get(0).getFileType());
    }
}

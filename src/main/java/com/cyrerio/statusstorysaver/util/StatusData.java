/*
 * Collects status images and videos, both regular and business, plus previously saved ones, from
 * fixed folders on external storage, and returns them as LocalFile lists. Each getter lists one
 * folder and sorts it newest first by last-modified time. It keeps only names that pass the image
 * or video check, and for each builds a LocalFile holding a root path from a string resource, the
 * full file path, the type and a business flag. Each call builds and returns a new list.
 */
package com.cyrerio.statusstorysaver.util;

import android.content.Context;
import android.os.Environment;

import com.cyrerio.statusstorysaver.R;
import com.cyrerio.statusstorysaver.enummanager.FileType;
import com.cyrerio.statusstorysaver.model.LocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public final class StatusData {

    /**
     * Resolved once when the class loads; every recorded root path is this prefix plus a string
     * resource.
     */
    private static final String ROOTPATH = Environment.getExternalStorageDirectory().getAbsolutePath();


    /**
     * Shared mutable lists: getRecentImages, getRecentVideo and getSavedImages clear AllImages,
     * AllVideos and AllSavedStatus respectively, but none of the getters adds to them or returns
     * them.
     */
    public static ArrayList<LocalFile> AllImages = new ArrayList<>();
    public static ArrayList<LocalFile> AllVideos = new ArrayList<>();
    public static ArrayList<LocalFile> AllSavedStatus = new ArrayList<>();

    /**
     * Files are read from a hard-coded WhatsApp status folder, while the root path recorded in
     * each result comes from the status_path resource; every result has the business flag false.
     */
    public static ArrayList<LocalFile> getRecentImages(Context mContext) {
        AllImages.clear();
        File MATCHPATH = new File(ROOTPATH + mContext.getString(R.string.status_path));
        ArrayList<LocalFile> localFilesStatus = new ArrayList<>();
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/WhatsApp/Media/.Statuses/";


        File directory = new File(directoryPath);
        // listFiles returns null when the folder is missing, unreadable or not a directory; the
        // later null checks then skip everything and an empty list is returned.
        File[] files = directory.listFiles();
        if(files != null) {
            if (files.length >= 1) {
                // Sorting before filtering keeps results newest first. For example, with a.jpg
                // modified at 100, b.mp4 at 300 and c.jpg at 200, the order becomes b, c, a, and
                // the image results are c then a.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }
        if (directory != null && files != null) {
            if (files.length > 0) {
                for (final File file : files) {
                    if (HelpperMethods.isImage(file.getName())) {
                        LocalFile localFileStatus = new LocalFile();
                        localFileStatus.setRootPath(MATCHPATH.getPath());
                        // The folder string ends with a slash, so appending the name gives the
                        // file's full path.
                        localFileStatus.setFile(directoryPath + file.getName());
                        localFileStatus.setBusiness(false);
                        localFileStatus.setFileType(FileType.IMAGE.getType());
                        localFilesStatus.add(localFileStatus);
                    }
                }
            }
        }
        return localFilesStatus;
    }

    /**
     * Here both the scanned folder and the recorded root path come from the business_status_path
     * resource, results carry the business flag true, and no shared list is cleared.
     */
    public static ArrayList<LocalFile> getBusinessRecentImages(Context mContext) {
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                mContext.getString(R.string.business_status_path);
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        if (files != null && files.length >= 1) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        File MATCHPATH = new File(ROOTPATH + mContext.getString(R.string.business_status_path));
        ArrayList<LocalFile> MATCHEDFILES = new ArrayList<>();
        if (directory != null && files != null) {
            if (files.length > 0) {
                for (final File file : files) {
                    if (HelpperMethods.isImage(file.getName())) {
                        LocalFile localFileStatus = new LocalFile();
                        localFileStatus.setRootPath(MATCHPATH.getPath());
                        localFileStatus.setFile(directoryPath + file.getName());
                        localFileStatus.setBusiness(true);
                        localFileStatus.setFileType(FileType.IMAGE.getType());
                        MATCHEDFILES.add(localFileStatus);
                    }
                }
            }
        }
        return MATCHEDFILES;
    }


    // Video
    public static ArrayList<LocalFile> getRecentVideo(Context mContext) {
        // Lists the same hard-coded folder as getRecentImages, but keeps names that pass the video
        // check and tags them with the video type; each getter lists the folder anew.
        AllVideos.clear();
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/WhatsApp/Media/.Statuses/";

        File directory = new File(directoryPath);
        File[] files = directory.listFiles();


        if (files != null) {
            if (files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }
        File MATCHPATH = new File(ROOTPATH + mContext.getString(R.string.status_path));
        ArrayList<LocalFile> localFilesStatus = new ArrayList<>();
        if (files != null) {
            if (files.length > 0) {
                for (final File file : files) {
                    if (HelpperMethods.isVideo(file.getName())) {
                        LocalFile localFileStatus = new LocalFile();
                        localFileStatus.setRootPath(MATCHPATH.getPath());
                        localFileStatus.setFile(directoryPath + file.getName());
                        localFileStatus.setFileType(FileType.VIDEO.getType());
                        localFileStatus.setBusiness(false);
                        localFilesStatus.add(localFileStatus);
                    }
                }
            }
        }
        return localFilesStatus;
    }

    /**
     * Scans a hard-coded WhatsApp Business folder for videos, records the root path from
     * business_status_path as the business image getter does, and marks every result as business.
     */
    public static ArrayList<LocalFile> getBusinessRecentVideo(Context mContext) {
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/WhatsApp Business/Media/.Statuses/";

        File MATCHPATH = new File(ROOTPATH + mContext.getString(R.string.business_status_path));

        ArrayList<LocalFile> localFilesStatus = new ArrayList<>();
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        if (files != null) {
            if (files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }

        if (files != null) {
            if (files.length > 0) {
                for (final File file : files) {
                    if (HelpperMethods.isVideo(file.getName())) {
                        LocalFile localFileStatus = new LocalFile();
                        localFileStatus.setRootPath(MATCHPATH.getPath());
                        localFileStatus.setFile(directoryPath + file.getName());
                        localFileStatus.setFileType(FileType.VIDEO.getType());
                        localFileStatus.setBusiness(true);
                        localFilesStatus.add(localFileStatus);
                    }
                }
            }
        }

        return localFilesStatus;
    }

    /**
     * Saved images and saved videos share one folder. The two getters split its contents by the
     * image and video name checks, and only the root path resource differs: save_image here,
     * save_video for videos.
     */
    public static ArrayList<LocalFile> getSavedImages(Context mContext) {
        AllSavedStatus.clear();
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/StatusStorySaver/";
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        if (files != null) {
            if (files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }
        File MATCHPATH = new File(ROOTPATH + mContext.getString(R.string.save_image));
        ArrayList<LocalFile> localFilesStatus = new ArrayList<>();
        if (files != null) {
            if (files.length > 0) {
                for (final File file : files) {
                    if (HelpperMethods.isImage(file.getName())) {
                        LocalFile localFileStatus = new LocalFile();
                        localFileStatus.setRootPath(MATCHPATH.getPath());
                        localFileStatus.setFile(directoryPath + file.getName());
                        localFileStatus.setFileType(FileType.IMAGE.getType());
                        localFileStatus.setBusiness(false);
                        localFilesStatus.add(localFileStatus);
                    }
                }
            }
        }
        return localFilesStatus;
    }

    /**
     * Non-video files in the shared saved folder are skipped; results are video-typed and never
     * business.
     */
    public static ArrayList<LocalFile> getSavedVideo(Context mContext) {
        String directoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/StatusStorySaver/";
        File MATCHPATH = new File(ROOTPATH + mContext.getString(R.string.save_video));

        ArrayList<LocalFile> localFilesStatus = new ArrayList<>();
        File directory = new File(directoryPath);
        File[] files = directory.listFiles();
        if (files != null) {
            if (files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            }
        }

        if (files != null) {
            if (files.length > 0) {
                for (final File file : files) {
                    if (HelpperMethods.isVideo(file.getName())) {
                        LocalFile localFileStatus = new LocalFile();
                        localFileStatus.setRootPath(MATCHPATH.getPath());
                        localFileStatus.setFile(directoryPath + file.getName());
                        localFileStatus.setFileType(FileType.VIDEO.getType());
                        localFileStatus.setBusiness(false);
                        localFilesStatus.add(localFileStatus);
                    }
                }
            }
        }

        return localFilesStatus;
    }


}

/*
 * Takes the text after the last dot, lowercases it with the root locale so the device language
 * cannot change the mapping, and checks it against a fixed list. So new.PNG counts as an image. A
 * name with no dot gives an empty extension and matches neither list.
 */
package com.cyrerio.statusstorysaver.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

/**
 * Tells photos and videos apart by the file name's extension, ignoring case. Anything else, such
 * as a .nomedia file, is neither.
 */
public final class HelpperMethods {

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv");

    private HelpperMethods() {
    }

    public static boolean isImage(String name) {
        return IMAGES.contains(extension(name));
    }

    public static boolean isVideo(String name) {
        return VIDEOS.contains(extension(name));
    }

    private static String extension(String name) {
        return FilenameUtils.getExtension(name).toLowerCase(Locale.ROOT);
    }
}

/*
 * Two media kinds; getType gives the lowercase word, such as video, that LocalFile stores as its
 * file type.
 */
package com.cyrerio.statusstorysaver.enummanager;

/**
 * The two kinds of media a status or a saved file can be. LocalFile keeps the type word.
 */
public enum FileType {
    IMAGE("image"),
    VIDEO("video");

    private final String type;

    FileType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

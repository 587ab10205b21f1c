/*
 * Mutable holder for one listed file with no logic of its own: its fields start as null and false
 * until set. JsonUtilsTest shows the JSON keys match the field names, as with file and business.
 */
package com.cyrerio.statusstorysaver.model;

/**
 * One media file found on external storage: its path, the folder it was listed from, its
 * FileType word and whether it came from the business app's folder.
 */
public class LocalFile {
    private String file;
    private String rootPath;
    /**
     * Holds the word from FileType.getType, not the enum itself.
     */
    private String fileType;
    private boolean business;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }
}

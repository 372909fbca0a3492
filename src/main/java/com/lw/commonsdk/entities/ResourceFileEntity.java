package com.lw.commonsdk.entities;

/**
 * A share-card resource: a background picture (with its thumbnail) or a font file.
 */
public class ResourceFileEntity {
    private String smallUrl;
    private String fileUrl;
    private String fileName;

    public String getSmallUrl() {
        return smallUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }
}

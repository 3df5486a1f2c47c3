package com.quasaro.boot.ui.widget.albumutiple;

/**
 * One picture of the device's gallery as LocalAlbum lists it. getThumbnailUri() is the picture's
 * content uri (content://media/...), which both shows the picture and, through
 * StringUtils.getRealPathFromUri, gives its file.
 */
public class LocalFile {

    private final String thumbnailUri;

    public LocalFile(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }
}

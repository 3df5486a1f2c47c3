package com.quasaro.boot.ui.widget.albumutiple;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands LocalAlbum's pick back to the screen that opened it. The album leaves its result code
 * alone; instead it sets resultOk and puts the pick in folder (single choice, "isSingle" true) or
 * in getCheckedItems() (multiple choice). The caller reads them in onActivityResult and resets
 * resultOk (and folder) itself.
 */
public class LocalImageHelper {

    private static final LocalImageHelper INSTANCE = new LocalImageHelper();

    /** The picture picked in single-choice mode; null when none. */
    public static LocalFile folder;

    private final List<LocalFile> checkedItems = new ArrayList<>();
    private boolean resultOk;

    private LocalImageHelper() {
    }

    public static LocalImageHelper getInstance() {
        return INSTANCE;
    }

    public boolean isResultOk() {
        return resultOk;
    }

    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    /** The pictures picked in multiple-choice mode (the list itself, which callers may clear). */
    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }
}

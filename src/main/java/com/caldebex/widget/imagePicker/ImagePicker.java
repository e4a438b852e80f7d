/*
 * Keeps the options in a process-wide singleton that ImagePickerActivity reads back through
 * getInstance. Because of that, the Intent carries no extras, and the settings stay in effect for
 * later picks until they are changed.
 */
package com.caldebex.widget.imagePicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens ImagePickerActivity for a result; the chosen paths come back as the String ArrayList
 * extra "selectItems" with RESULT_OK.
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static ImagePicker mInstance;

    String mTitle;
    boolean mShowCamera;
    /**
     * Defaults to one image; the activity refuses any tick or photo beyond this count.
     */
    int mMaxCount = 1;
    /**
     * Must be set before the grid binds, because every image cell calls it.
     */
    ImageLoader mImageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImagePicker setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}

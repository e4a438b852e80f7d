package com.caldebex.widget.imagePicker;

import android.widget.ImageView;

/**
 * Shows a picked image file in the picker's grid.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);
}

package com.caldebex.widget;

import android.widget.ImageView;

import com.caldebex.widget.imagePicker.ImageLoader;

/**
 * The image picker's loader: shows a local image file with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        ImageLoaderUtils.displayPhoto(imageView, imagePath);
    }
}

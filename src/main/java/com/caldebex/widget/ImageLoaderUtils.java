/*
 * Static wrappers around Glide that bind each request to the target ImageView, so Glide ties the
 * load to that view and its host's lifecycle.
 */
package com.caldebex.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ImageLoaderUtils {

    public static void displayPhoto(ImageView imageView, String url) {
        // Centre-crops the image to fill the view. The String can be a remote address or a local
        // file path, since Glide's String model accepts both.
        Glide.with(imageView).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public static void displayPhoto(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * Keeps the whole image: no crop, the ImageView's scale type decides the fit.
     */
    public static void displayPhotoNotCrop(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void cleanMemory(Context context) {
        // Clears only Glide's in-memory cache, not its disk cache, and Glide requires the call on
        // the main thread.
        Glide.get(context).clearMemory();
    }
}

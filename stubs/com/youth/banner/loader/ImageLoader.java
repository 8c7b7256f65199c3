/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner.loader.ImageLoader), which no registry serves.
 * Only the members this app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one banner item in its page's ImageView.
 */
public abstract class ImageLoader {

    /**
     * @param path one element of the list given to Banner.setImages or Banner.update
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

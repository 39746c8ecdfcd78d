/*
 * Stand-in for the unserved banner library (com.youth.banner): the image loader a Banner shows
 * each of its images through.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

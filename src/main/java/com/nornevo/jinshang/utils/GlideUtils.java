/*
 * Loads images into an ImageView through Glide in three styles: plain, circle-cropped and
 * rounded-corner. Each public loader first gets the view's context, and gives up quietly if the
 * view is null or its Activity is finishing or destroyed. It then turns the source object into a
 * Glide request, giving up if the type is unsupported, and applies style-specific options with a
 * 200 ms cross-fade. The placeholder resources are static, so a setter changes them for every
 * later load in the process.
 */
package com.nornevo.jinshang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.nornevo.jinshang.R;

import java.io.File;

public final class GlideUtils {

    /**
     * Each placeholder also serves as the error image for its style; loadImg uses none of them.
     */
    private static int sRoundPlaceholder = R.mipmap.ic_launcher_round;
    private static int sCirclePlaceholder = R.drawable.ic_head;
    private static int sCommonPlaceholder = R.mipmap.ic_launcher;

    public static void setRoundPlaceholder(int roundPlaceholder) {
        GlideUtils.sRoundPlaceholder = roundPlaceholder;
    }

    public static void setCirclePlaceholder(int circlePlaceholder) {
        GlideUtils.sCirclePlaceholder = circlePlaceholder;
    }

    public static void setCommonPlaceholder(int commonPlaceholder) {
        GlideUtils.sCommonPlaceholder = commonPlaceholder;
    }

    /**
     * 加载普通图片，不设占位图
     */
    public static void loadImg(Object obj, ImageView imageView){
        Context context = getContext(imageView);
        if (context == null){
            return;
        }
        RequestBuilder<Drawable> builder = getDrawableBuilder(context, obj);
        if (builder == null)
            return;
        // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result on disk, not the
        // original source data.
        builder.apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(new DrawableTransitionOptions().crossFade(200)).into(imageView);
    }

    /**
     * 加载圆形图片，占位图设为head
     * @param obj
     * @param imageView
     */
    public static void loadCircleImg(Object obj, ImageView imageView){
        Context context = getContext(imageView);
        if (context == null)
            return;

        RequestBuilder<Drawable> builder = getDrawableBuilder(context, obj);
        if (builder == null)
            return;
        builder.apply(new RequestOptions()
                .placeholder(sCirclePlaceholder)
                .error(sCirclePlaceholder)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        .transition(new DrawableTransitionOptions().crossFade(200))
        .into(imageView);
    }

    /**
     * 加载圆角图片，占位图片为mipmap.ic_launcher_round
     * @param obj
     * @param imageView
     */
    public static void loadRoundImg(Object obj, ImageView imageView, int radius){
        Context context = getContext(imageView);
        if (context == null)
            return;
        RequestBuilder<Drawable> builder = getDrawableBuilder(context, obj);
        if (builder == null)
            return;
        // The same drawable is the placeholder and the error image, so a failed load looks the
        // same as one still in progress.
        builder.apply(new RequestOptions()
                .placeholder(sRoundPlaceholder)
                .error(sRoundPlaceholder)
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
        .transition(new DrawableTransitionOptions().crossFade(200))
        .into(imageView);
    }

    /**
     * Uses a 5-pixel corner radius; RoundedCorners measures its radius in pixels, so the visible
     * rounding varies with screen density.
     */
    public static void loadRoundImg(Object obj, ImageView imageView){
        loadRoundImg(obj, imageView, 5);
    }

    /**
     * 获取上下文对象，若非Activity则直接返回，是Activity则判断是否销毁或正在销毁
     */
    private static Context getContext(ImageView imageView){
        Context context = null;
        try {
            // A null imageView throws here, and the catch turns that into a null context, so
            // callers simply skip the load.
            context = imageView.getContext();
            // Glide refuses to start a request for a destroyed Activity, so finishing or destroyed
            // ones are filtered out first; other contexts, such as the application, pass through
            // unchecked.
            if (context instanceof Activity && isDestroy((Activity) context)){
                return null;
            }
            return context;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isDestroy(Activity activity){
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 根据类型获取图片来源
     */
    private static RequestBuilder<Drawable> getDrawableBuilder(Context context, Object obj){
        if (context == null)
            return null;
        RequestManager requestManager = Glide.with(context);
        // Only String, Integer (a resource id), Uri and File are recognised; any other type,
        // including null, leaves the builder null, and the caller then does nothing.
        RequestBuilder<Drawable> builder = null;
        if (obj instanceof String) {
            builder = requestManager.load((String) obj);
        } else if (obj instanceof Integer) {
            builder = requestManager.load((Integer) obj);
        } else if (obj instanceof Uri) {
            builder = requestManager.load((Uri) obj);
        } else if (obj instanceof File) {
            builder = requestManager.load((File) obj);
        }
        return builder;
    }
}

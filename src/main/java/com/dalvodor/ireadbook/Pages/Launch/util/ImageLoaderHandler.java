package com.dalvodor.ireadbook.Pages.Launch.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * One loader for every picture of the app, over Glide. Loads are tied to the given activity, so
 * they stop with it. The url is used as given; callers pass it through UrlUtil first where needed.
 */
public class ImageLoaderHandler {

    private static ImageLoaderHandler INSTANCE;

    /**
     * Created on first use and shared by every caller.
     */
    public static ImageLoaderHandler get() {
        if (INSTANCE == null) {
            INSTANCE = new ImageLoaderHandler();
        }
        return INSTANCE;
    }

    /**
     * Shows the picture in imageView, scaled by the view's own scale type. loadingView, when given,
     * is shown from the start if showLoadingOnStart is set and hidden once the load ends either way.
     */
    public void loadCardImage(Activity activity, ImageView imageView, View loadingView, String url, boolean showLoadingOnStart) {
        // Set before the load starts, so the view shows the right state while it runs. With
        // showLoadingOnStart false, a given loadingView is hidden at once.
        showLoading(loadingView, showLoadingOnStart);
        // No cross-fade: the round image views draw the bitmap itself, not a transition drawable.
        Glide.with(activity).load(url).dontAnimate().listener(hideLoading(loadingView)).into(imageView);
    }

    /**
     * Hands the decoded bitmap to target, e.g. to blur it or set it as a background.
     */
    public void loadCardImage(Activity activity, SimpleTarget<Bitmap> target, String url) {
        // No listener here: only the target learns of success or failure.
        Glide.with(activity).load(url).asBitmap().into(target);
    }

    /**
     * Same as loadCardImage, but a head picture always fills its (round) view.
     */
    public void loadHeadCardImage(Activity activity, ImageView imageView, View loadingView, String url, boolean showLoadingOnStart) {
        showLoading(loadingView, showLoadingOnStart);
        // centerCrop fills the view and cuts off what overflows, whatever the view's scale type.
        Glide.with(activity).load(url).centerCrop().dontAnimate().listener(hideLoading(loadingView)).into(imageView);
    }

    private void showLoading(View loadingView, boolean showLoadingOnStart) {
        if (loadingView != null) {
            loadingView.setVisibility(showLoadingOnStart ? View.VISIBLE : View.GONE);
        }
    }

    private RequestListener<String, GlideDrawable> hideLoading(final View loadingView) {
        return new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide still put its error drawable, if any, into the view.
                showLoading(loadingView, false);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                showLoading(loadingView, false);
                // Returning false lets Glide set the picture on the view as usual.
                return false;
            }
        };
    }
}

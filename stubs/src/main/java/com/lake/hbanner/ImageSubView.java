/*
 * Stand-in for HBanner (com.lake.hbanner), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lake.hbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A page showing the image at a URL, loaded through Glide.
 */
public class ImageSubView extends SubView {
    private final String url;

    private ImageSubView(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    View createView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }

    public static class Builder {
        private final Context context;
        private String url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public SubView build() {
            return new ImageSubView(context, url);
        }
    }
}

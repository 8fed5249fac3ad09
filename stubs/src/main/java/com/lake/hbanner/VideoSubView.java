/*
 * Stand-in for HBanner (com.lake.hbanner), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lake.hbanner;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A page playing the video at a URL in an android.widget.VideoView while the page is in view. As a sub view (isSub)
 * the video keeps its own size and sits in the page as gravity says; otherwise it fills the page.
 */
public class VideoSubView extends SubView {
    private final String url;
    private final VideoViewType gravity;
    private final boolean isSub;

    private VideoSubView(Context context, String url, VideoViewType gravity, boolean isSub) {
        super(context);
        this.url = url;
        this.gravity = gravity;
        this.isSub = isSub;
    }

    @Override
    View createView() {
        FrameLayout page = new FrameLayout(context);
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(url));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (isSub) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (gravity == VideoViewType.CENTER) {
                params.gravity = Gravity.CENTER;
            }
        }
        page.addView(videoView, params);
        return page;
    }

    @Override
    void onShow(View view) {
        ((VideoView) ((ViewGroup) view).getChildAt(0)).start();
    }

    @Override
    void onHide(View view) {
        ((VideoView) ((ViewGroup) view).getChildAt(0)).pause();
    }

    public static class Builder {
        private final Context context;
        private String url;
        private VideoViewType gravity;
        private boolean isSub;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder gravity(VideoViewType gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder isSub(boolean isSub) {
            this.isSub = isSub;
            return this;
        }

        public SubView build() {
            return new VideoSubView(context, url, gravity, isSub);
        }
    }
}

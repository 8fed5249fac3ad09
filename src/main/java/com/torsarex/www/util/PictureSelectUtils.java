package com.torsarex.www.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.torsarex.www.R;
import com.torsarex.www.activity.kese.ImageVideoShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos or videos with PictureSelector and hands the result to the listener set with setPictureSelect
 * (it may be set after the picker opens: the result comes later); previews media.
 */
public class PictureSelectUtils {
    private PictureSelectImpl pictureSelect;

    public interface PictureSelectImpl {
        void onResult(List<LocalMedia> result);

        void onCancel();
    }

    public void setPictureSelect(PictureSelectImpl pictureSelect) {
        this.pictureSelect = pictureSelect;
    }

    /** Up to maxSelectNum photos. */
    public void pictureSelect(Activity activity, int maxSelectNum) {
        selectMedia(activity, maxSelectNum, PictureMimeType.ofImage());
    }

    /** Up to maxSelectNum media of the type (PictureMimeType.ofImage() or ofVideo()). */
    public void selectMedia(Activity activity, int maxSelectNum, int mimeType) {
        PictureSelector.create(activity).openGallery(mimeType).imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelectNum).maxVideoSelectNum(maxSelectNum).isCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (pictureSelect != null) pictureSelect.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        if (pictureSelect != null) pictureSelect.onCancel();
                    }
                });
    }

    /**
     * Shows the media full screen, starting at position: the server's (URLs) in ImageVideoShowActivity's banner,
     * whose "index" counts from 1, the ones on the device in PictureSelector's preview.
     */
    public void showImage(Activity activity, int position, List<LocalMedia> list) {
        if (list.get(0).getPath().startsWith("http")) {
            ArrayList<String> urls = new ArrayList<>();
            for (LocalMedia media : list) urls.add(media.getPath());
            activity.startActivity(new Intent(activity, ImageVideoShowActivity.class).putStringArrayListExtra("data", urls)
                    .putExtra("index", position + 1));
            return;
        }
        PictureSelector.create(activity).themeStyle(R.style.picture_default_style).imageEngine(GlideEngine.INSTANCE)
                .openExternalPreview(position, list);
    }

    /** PictureSelector draws its thumbnails and previews through Glide. */
    static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}

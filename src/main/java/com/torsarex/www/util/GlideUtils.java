/*
 * Loads an image URL into an ImageView through Glide in one of three forms: as it is,
 * center-cropped with a fixed corner radius, or center-cropped with a custom radius and border
 * drawn by RoundBorder. Every option set also goes into Glide's cache key, so each variant is
 * cached separately.
 */
package com.torsarex.www.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

/**
 * Image loading with Glide.
 */
public class GlideUtils {

    /** Corner radius of the rounded thumbnails, in dp. */
    private static final float ROUND_RADIUS_DP = 5;

    /** Loads url into iv as it is. */
    public static void showGildeImg(Context context, String url, ImageView iv) {
        // No options are applied, so the image keeps the view's own scaleType.
        Glide.with(context).load(url).into(iv);
    }

    /** Loads url into iv cropped to fill it, with rounded corners. */
    public static void showRoundImgCenterCrop(Context context, String url, ImageView iv) {
        // Five dp, rounded to whole pixels: on a density of 3 this gives 15.
        int radius = (int) CommonUtils.dp2px(context, ROUND_RADIUS_DP);
        // The crop comes before the corners, so they are cut on the cropped bitmap that fills the
        // view.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(iv);
    }

    /**
     * Loads url into iv cropped to fill it, with corners of radius px and a border of
     * borderWidth dp in borderColor; placeholder (0 for none) shows while loading and on failure.
     */
    public static void showRoundBorderGildeImg(Context context, String url, ImageView iv, float borderWidth,
                                               int borderColor, int radius, int placeholder) {
        // Only the border width is converted from dp. The radius is passed through unchanged and
        // used as pixels.
        RequestOptions options = new RequestOptions()
                .transform(new RoundBorder(CommonUtils.dp2px2(context, borderWidth), borderColor, radius));
        // With 0, no placeholder or error drawable is set, and the view shows nothing until the
        // image loads.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(iv);
    }

    /** Center crop, rounded corners and a border line inside the edge. */
    private static class RoundBorder extends BitmapTransformation {
        /**
         * Key prefix that, together with the parameters, tells this transformation's cached
         * results apart from others.
         */
        private static final String ID = "com.torsarex.www.util.GlideUtils.RoundBorder";
        private final float borderWidth;
        private final int borderColor;
        private final int radius;

        RoundBorder(float borderWidth, int borderColor, int radius) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The input is first cropped to the target size, so the corners and border match the
            // view's shape.
            Bitmap src = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            Bitmap out = pool.get(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The image is painted through a shader onto a rounded rectangle, so pixels outside
            // the corners stay transparent in the ARGB_8888 output.
            paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rect = new RectF(0, 0, src.getWidth(), src.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            // A width of 0 or less skips the stroke and leaves only rounded corners.
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // A stroke is centered on its path, so insetting by half its width keeps all of it
                // inside the bitmap. For example, 4 px gives an inset of 2, and the outer edge
                // then lies at 0.
                rect.inset(borderWidth / 2, borderWidth / 2);
                canvas.drawRoundRect(rect, radius, radius, border);
            }
            return out;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Width, color and radius all go into the disk-cache key, so two borders on the same
            // URL never share a cached result.
            messageDigest.update((ID + borderWidth + "," + borderColor + "," + radius).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RoundBorder)) {
                return false;
            }
            RoundBorder other = (RoundBorder) o;
            // Compares the same three values as the cache key and hashCode, so Glide counts two
            // instances as equal only when they draw the same result.
            return other.borderWidth == borderWidth && other.borderColor == borderColor && other.radius == radius;
        }

        @Override
        public int hashCode() {
            return (ID + borderWidth + "," + borderColor + "," + radius).hashCode();
        }
    }
}

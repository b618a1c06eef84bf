/*
 * ImageView that loads a URL with Glide, sized to the view. Both loadImage variants read the size
 * from positive layout params, or else from the measured size. When a dimension is still zero, the
 * URL waits in imageUrl until onSizeChanged retries. The public variant derives height from width
 * times aspectRatio, and the private one uses both view dimensions. onDraw skips drawing a
 * recycled bitmap.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

public class LoadingImageView extends ImageView {
    public static final String logTag = LoadingImageView.class.getSimpleName();
    public ScaleType scaleType;


    public String imageUrl;

    public RequestListener<Bitmap> transformation;
    public DiskCacheStrategy imageOptions;
    public boolean skipMemoryCache;

    public double aspectRatio = 0;

    public LoadingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        int scaleTypeValue = -1;
        if (attrs != null) {
            final TypedArray a = getResources().obtainAttributes(attrs, new int[]{android.R.attr.scaleType});
            scaleTypeValue = a.getInt(0, -1);
            a.recycle();
        }
        // FIT_XY is stored only when XML gives no scaleType. Otherwise the field takes the type
        // ImageView already parsed from the same attrs.
        scaleType = scaleTypeValue == -1 ? ScaleType.FIT_XY : getScaleType();
    }


    /**
     * transformation and aspectRatio are saved before the null check, so a later onSizeChanged
     * retry reuses them. An aspectRatio of 0 always makes height 0, so the URL is cached and the
     * retry goes through the private variant.
     */
    public void loadImage(final Context context, final String url, final RequestListener<Bitmap> transformation, final double aspectRatio) {
        this.transformation = transformation;
        this.aspectRatio = aspectRatio;

        if (url == null) {
            return;
        }

        final ViewGroup.LayoutParams lp = getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : getMeasuredWidth();

        // The cast truncates: width 300 with ratio 0.5625 gives 168.75, so the height is 168.
        int height = (int) (aspectRatio * width);

        if (width > 0 && height > 0) {
            int maxHeight = Utility.getMaxTextureSize();
            // Only height is clamped, so a clamped request no longer follows aspectRatio. A limit
            // of 0 turns the clamp off.
            if (height > maxHeight && maxHeight != 0) {
                height = maxHeight;
            }
            // When this returns false, nothing loads and the URL is not cached, so no size change
            // will retry it.
            if (Utility.loadImageWhenReady(context, LoadingImageView.this)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap()
                        .load(url)
                        .listener(transformation)
                        .skipMemoryCache(false))
                        .override(width, height))
                        .into(LoadingImageView.this);
            }
        } else {
            // Cache if it doesn't have correct width/height parameters.
            imageUrl = url;

            PaymentLogger.print(logTag, Log.ERROR, getClass().getSimpleName() + "must have specific size");
        }

    }

    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A retry runs only when the size really changed and a URL is pending. Clearing imageUrl
        // first means a retry that still lacks a size stores the URL again.
        if ((w != oldw || h != oldh) && !TextUtils.isEmpty(imageUrl)) {
            final String url = imageUrl;
            imageUrl = null;

            if (aspectRatio != 0) {
                loadImage(getContext(), url, transformation, aspectRatio);
            } else {
                loadImage(getContext(), url, transformation, skipMemoryCache, imageOptions);
            }
        }
    }


    /**
     * skipMemoryCache is applied to the request, and the size comes from both dimensions rather
     * than an aspect ratio.
     */
    private void loadImage(final Context context, final String url, final RequestListener<Bitmap> transformation, final boolean skipMemoryCache, final DiskCacheStrategy imageOptions) {
        this.transformation = transformation;
        this.skipMemoryCache = skipMemoryCache;
        this.imageOptions = imageOptions;

        if (url == null) {
            return;
        }


        final ViewGroup.LayoutParams lp = getLayoutParams();
        final int width = lp != null && lp.width > 0 ? lp.width : getMeasuredWidth();
        int height = lp != null && lp.height > 0 ? lp.height : getMeasuredHeight();
        if (width > 0 && height > 0) {
            int maxHeight = Utility.getMaxTextureSize();
            if (height > maxHeight && maxHeight != 0) {
                height = maxHeight;
            }
            if (Utility.loadImageWhenReady(context, LoadingImageView.this)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap()
                        .load(url)
                        .listener(transformation)
                        .skipMemoryCache(LoadingImageView.this.skipMemoryCache))
                        .override(width, height))
                        .into(LoadingImageView.this);
            }
        } else {

            imageUrl = url;

            PaymentLogger.print(logTag, Log.ERROR, getClass().getSimpleName() + "must have specific size");
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        try {
            // A null drawable casts fine and is drawn normally. A non-bitmap drawable throws
            // ClassCastException and is drawn by the catch branch.
            final BitmapDrawable d = (BitmapDrawable) getDrawable();

            if (null != d) {
                final Bitmap b = d.getBitmap();
                if (null != b) {
                    if (b.isRecycled()) {
                        PaymentLogger.log(logTag, Log.DEBUG, "Bitmap is recycled.");
                        // Returning before super.onDraw keeps the canvas from drawing a recycled
                        // bitmap, which would throw.
                        return;
                    }
                }
            }
        } catch (final ClassCastException classCastException) {
            super.onDraw(canvas);
            return;
        }
        super.onDraw(canvas);
    }
}

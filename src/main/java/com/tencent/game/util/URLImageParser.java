/*
 * Turns each <img> URL met by Html.fromHtml into a drawable that is returned empty at once and
 * filled when a Glide load finishes. GIFs go into a UrlDrawable_Glide wrapper and other images
 * into a URLDrawable holding a resized bitmap. When a load completes, the callback sets the bounds
 * and reassigns the TextView's own text, so the spans are laid out again at the new size. The
 * constructor stores the parser as a tag on the TextView. get() reads that tag back so animated
 * GIF frames can reach invalidateDrawable here, which redraws the TextView.
 */
package com.tencent.game.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.game.App;
import com.tencent.game.R;

/**
 * Acts both as the image source for Html and as the Drawable.Callback that animated GIF wrappers
 * report their frames to.
 */
public class URLImageParser implements Html.ImageGetter, Drawable.Callback {

    private Context context;

    private TextView tvContent;

    /**
     * actX is the screen width less 6dp and actY the full screen height, both in pixels; every
     * loaded image is scaled to 80% of actX.
     */
    private int actX, actY;

    private RequestOptions requestOptions;

    public URLImageParser(Context context, TextView tvContent) {
        this.context = context;

        this.tvContent = tvContent;
        // Must be set before any load completes, because the GIF callbacks look the parser up
        // through this tag to wire frame invalidation.
        tvContent.setTag(R.id.drawable_callback_tag, this);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: at density 3 on a 1080px-wide screen, 6dp is 18px, so actX is 1062 and images
        // end up about 850px wide.
        actX = (metrics.widthPixels) - (int)ViewUtil.dp2px(App.getContext(), 6);
        actY = (metrics.heightPixels);

        // Only the GIF load applies these options; the bitmap load uses Glide's defaults.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /**
     * Returns null for a view that never had a parser constructed for it, since the tag is then
     * unset.
     */
    public static URLImageParser get(View view){
        URLImageParser imageGetter = (URLImageParser) view.getTag(R.id.drawable_callback_tag);
        return imageGetter;
    }

    @Override
    public Drawable getDrawable(String url) {
        if(isGif(url)) {
            // Html receives this empty wrapper immediately; it has zero bounds and draws nothing
            // until onResourceReady fills it.
            final UrlDrawable_Glide urlDrawable = new UrlDrawable_Glide();
            GlideApp.with(context).asGif().load(url).apply(requestOptions).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable gifDrawable, Transition<? super GifDrawable> transition) {
                    // The scale forces the width to 0.8 × actX whatever the GIF's size. For
                    // example, a 200x100 GIF with actX 1062 gets scale 4.248 and becomes 850x425
                    // after rounding.
                    float scale = actX * 0.8F / gifDrawable.getIntrinsicWidth();
                    float newWidth = gifDrawable.getIntrinsicWidth() * scale;
                    float newHeight = gifDrawable.getIntrinsicHeight() * scale;

                    Log.e("imgparser", "Final view width is " + newWidth);

                    Rect newRect = new Rect(0, 0, Math.round(newWidth), Math.round(newHeight));

                    gifDrawable.setBounds(newRect);
                    // The wrapper needs the same bounds as the GIF, because the text layout
                    // measures the wrapper, not the inner drawable.
                    urlDrawable.setBounds(newRect);

                    urlDrawable.setDrawable(gifDrawable);
                    // Frame invalidations from the GIF pass through the wrapper to this parser,
                    // which redraws tvContent.
                    urlDrawable.setCallback(URLImageParser.get(tvContent));
                    // loop forever
                    gifDrawable.setLoopCount(-1);
                    gifDrawable.start();

                    // Reassigning the same text makes the TextView lay out its image spans again
                    // with the new bounds; invalidate alone would only repaint at the old size.
                    tvContent.setText(tvContent.getText());
                    tvContent.invalidate();

                    Log.e("tvheight", "" + tvContent.getHeight());

                }
            });

            return urlDrawable;
        } else {
            final URLDrawable urlDrawable = new URLDrawable();

            // Bitmaps are resized here and copied into the URLDrawable returned below, which stays
            // blank until then.
            SimpleTarget target = new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    // Both axes use the same factor, so the aspect ratio is kept. For example, a
                    // 500x300 bitmap with actX 1062 is scaled by 1.6992 to about 850x510.
                    matrix.postScale((float) (actX*0.8 / w), (float) (actX*0.8 / (float) w)); // 长和宽放大缩小的比例
                    Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0, w, h, matrix, true);

                    urlDrawable.bitmap = resizeBmp;
                    // The bounds come from the resized bitmap, so the layout reserves exactly the
                    // space that draw() paints.
                    urlDrawable.setBounds(0, 0, resizeBmp.getWidth(), resizeBmp.getHeight());

                    tvContent.invalidate();
                    tvContent.setText(tvContent.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            };
            GlideApp.with(context).asBitmap().load(url).into(target);
            return urlDrawable;
        }
    }

    public class UrlDrawable_Glide extends Drawable implements Drawable.Callback {

        private Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if(mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {

            if(mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

            if(mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }

        }

        @Override
        public int getOpacity() {

            if(mDrawable != null) {
                return mDrawable.getOpacity();
            }

            // 0 is PixelFormat.UNKNOWN, reported while nothing is wrapped yet.
            return 0;
        }

        /**
         * Detaching the old drawable's callback stops a replaced GIF from still triggering
         * redraws; the new drawable must not be null.
         */
        public void setDrawable(Drawable drawable) {

            if(mDrawable != null) {
                mDrawable.setCallback(null);
            }

            drawable.setCallback(this);
            this.mDrawable = drawable;
        }

        @Override
        public void invalidateDrawable(Drawable drawable) {
            // The inner drawable, not the wrapper, is forwarded; the parser ignores the argument
            // and redraws the whole TextView anyway.
            if(getCallback() != null) {
                getCallback().invalidateDrawable(drawable);
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            if(getCallback() != null) {
                getCallback().scheduleDrawable(who, what, when);
            }

        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {

            if(getCallback() != null) {
                getCallback().unscheduleDrawable(who, what);
            }

        }
    }

    /**
     * Draws the loaded bitmap at the origin with BitmapDrawable's paint; it draws nothing while
     * the bitmap field is still null.
     */
    public class URLDrawable extends BitmapDrawable {

        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Reports true when the context is an Activity that is finishing or, on API 17 and up where
     * isDestroyed exists, already destroyed.
     */
    private boolean activityDestoryCheck() {
        if(context instanceof Activity) {
            if(((Activity) context).isFinishing()) {
                return true;
            } else if(Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed()) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Matching is by exact, case-sensitive suffix, so "a.GIF" or "a.gif?x=1" take the bitmap path.
     */
    private boolean isGif(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }

        return url.endsWith(".gif");
    }

    // callback
    @Override
    public void invalidateDrawable(Drawable who) {
        // Each GIF frame repaints the whole TextView.
        tvContent.invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }

    /**
     * A ViewTarget for loading GIFs into the TextView's wrapper drawable. It keeps its Glide
     * request in a field instead of ViewTarget's usual storage in the view tag.
     */
    private class GifViewTarget extends ViewTarget<TextView, GifDrawable> {

        private TextView mTextView;
        private UrlDrawable_Glide mDrawable;
        private Request request;

        private GifViewTarget(TextView view, UrlDrawable_Glide drawable) {
            super(view);
            this.mTextView = view;
            this.mDrawable = drawable;
        }


        @Override
        public void setRequest(Request request) {
            this.request = request;
        }

        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {

            float scale;
            float newWidth;
            float newHeight;
            int px = actX;

            // 控制图片大小
            if (resource.getIntrinsicWidth() <= actX&&resource.getIntrinsicHeight()<=actY) {
                scale = px * 0.8F / resource.getIntrinsicWidth();
                newWidth = resource.getIntrinsicWidth() * scale;
                newHeight = resource.getIntrinsicHeight() * scale;
            } else {
                scale = resource.getIntrinsicWidth() / (px * 0.8F);
                newWidth = resource.getIntrinsicWidth() / scale;
                newHeight = resource.getIntrinsicHeight() / scale;
            }

            Log.e("imgparser", "Final view width is " + newWidth);

            Rect newRect = new Rect(0, 0, Math.round(newWidth), Math.round(newHeight));

            resource.setBounds(newRect);
            mDrawable.setBounds(newRect);

            mDrawable.setDrawable(resource);
            // The callback is the parser tagged on this target's view, so frames reach
            // invalidateDrawable.
            mDrawable.setCallback(URLImageParser.get(getView()));
            // loop forever
            resource.setLoopCount(-1);
            resource.start();

            tvContent.setText(tvContent.getText());
            tvContent.invalidate();

            Log.e("tvheight", "" + tvContent.getHeight());

        }
    }
}

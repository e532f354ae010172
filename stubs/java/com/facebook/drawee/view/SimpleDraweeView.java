/*
 * Unlike Fresco, which caches decoded images in memory and on disk, this stub downloads and
 * decodes the image again on every setImageURI call, with no cache.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Fresco's SimpleDraweeView: an ImageView whose setImageURI(String) fetches the image
 * over HTTP on a background thread, decodes it and shows it on the main thread.
 */
public class SimpleDraweeView extends ImageView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String uri;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(final String uriString) {
        uri = uriString;
        setImageDrawable(null);
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uriString);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later setImageURI wins over this one.
                        if (bitmap != null && uriString.equals(uri)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }, "SimpleDraweeView").start();
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w("SimpleDraweeView", "HTTP " + conn.getResponseCode() + " for " + url);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.w("SimpleDraweeView", "cannot load " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

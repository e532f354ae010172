/*
 * Unlike xUtils 2, where download returns an HttpHandler that can cancel the transfer, this stub
 * returns nothing, so a started download cannot be stopped.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for xUtils 2's HttpUtils: download(url, target, callback) fetches the URL over HTTP into
 * the target file on a background thread; the callback hears onStart, onLoading and then onSuccess
 * or onFailure, all on the main thread.
 */
public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch(url, new File(target), callBack);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e
                            : new HttpException(String.valueOf(e.getMessage()), e);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        }, "HttpUtils-download").start();
    }

    private static File fetch(String url, File file, final RequestCallBack<File> callBack) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException("HTTP " + code + " " + conn.getResponseMessage(), null);
            }
            final long total = conn.getContentLengthLong();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // Progress is reported about every 1% (or 64 KB when the length is unknown) and at the end.
            long step = Math.max(total / 100, 64 * 1024), reported = 0, current = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    current += n;
                    // xUtils 2 paces onLoading by time, using the callback's rate, while this stub
                    // paces it by bytes.
                    if (current - reported >= step) {
                        reported = current;
                        postLoading(callBack, total, current);
                    }
                }
            }
            if (reported != current || current == 0) {
                postLoading(callBack, total, current);
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }

    private static void postLoading(final RequestCallBack<File> callBack, final long total, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }
}

// Stand-in for ThinDownloadManager, written from the app's calls: a plain HTTP download to a file.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Each added request is fetched on its own thread with an HTTP GET and written to the path of its
 * destination uri; the listener hears progress, completion or failure on the main thread. A
 * request is known to query() while it runs.
 */
public class ThinDownloadManager {

    public static final int STATUS_RUNNING = 8;
    public static final int STATUS_NOT_FOUND = 64;

    private static int nextId = 1;

    private final Map<Integer, DownloadRequest> running = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int add(final DownloadRequest request) {
        final int id;
        synchronized (this) {
            id = nextId++;
            running.put(id, request);
        }
        // Each request gets a new thread of its own, whereas the library runs requests from a
        // priority queue on a fixed pool of dispatcher threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        }, "ThinDownloadManager-" + id).start();
        return id;
    }

    /**
     * Only RUNNING or NOT_FOUND comes back here, whereas the library also reports pending, started
     * and connecting requests.
     */
    public synchronized int query(int downloadId) {
        return running.containsKey(downloadId) ? STATUS_RUNNING : STATUS_NOT_FOUND;
    }

    private void download(int id, DownloadRequest request) {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        int attempts = 1 + Math.max(0, retryPolicy.getMaxRetries());
        int errorCode = 0;
        String errorMessage = null;
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
                connection.setConnectTimeout(retryPolicy.getCurrentTimeout());
                connection.setReadTimeout(retryPolicy.getCurrentTimeout());
                errorCode = connection.getResponseCode();
                if (errorCode / 100 != 2) {
                    errorMessage = "HTTP " + errorCode;
                    continue;
                }
                write(request, connection);
                finish(id, request, 0, null);
                return;
            } catch (IOException e) {
                errorMessage = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // errorCode is the last HTTP status seen, or 0 when no attempt got a response, rather than
        // one of the library's ERROR_ codes.
        finish(id, request, errorCode, errorMessage);
    }

    private void write(final DownloadRequest request, HttpURLConnection connection) throws IOException {
        File file = new File(request.getDestinationURI().getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        final long total = connection.getContentLengthLong();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final long downloaded = done;
                if (request.getStatusListener() != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int progress = total > 0 ? (int) (downloaded * 100 / total) : -1;
                            request.getStatusListener().onProgress(request, total, downloaded, progress);
                        }
                    });
                }
            }
        }
    }

    private void finish(final int id, final DownloadRequest request, final int errorCode, final String errorMessage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ThinDownloadManager.this) {
                    running.remove(id);
                }
                DownloadStatusListenerV1 listener = request.getStatusListener();
                if (listener == null) {
                    return;
                }
                if (errorMessage == null) {
                    listener.onDownloadComplete(request);
                } else {
                    listener.onDownloadFailed(request, errorCode, errorMessage);
                }
            }
        });
    }
}

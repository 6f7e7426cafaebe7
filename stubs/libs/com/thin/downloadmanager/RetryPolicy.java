// Stand-in for ThinDownloadManager's retry policy, written from the app's calls.
package com.thin.downloadmanager;

/**
 * How long one attempt may wait for the server, and how many more attempts follow a failed one.
 */
public interface RetryPolicy {

    int getCurrentTimeout();

    int getMaxRetries();
}

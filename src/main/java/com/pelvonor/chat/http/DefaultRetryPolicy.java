package com.pelvonor.chat.http;

/**
 * The app's retry policy for Volley requests: Volley's own DefaultRetryPolicy (timeout in ms,
 * retry count, backoff multiplier), under the name the app's requests import.
 */
public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy {

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}

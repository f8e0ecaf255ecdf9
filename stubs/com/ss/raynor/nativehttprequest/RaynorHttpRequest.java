/*
 * Stand-in for RaynorHttpRequest (com.ss.raynor.nativehttprequest), an outside native library that
 * can't be had: it gives the art server's URLs. Here they point at the stand-in server. The
 * stand-in has no Context, so the base is a setting of its own: the system property "art.base",
 * by default http://localhost:8089/art/ (the same value as the app's R.string.url_art).
 */
package com.ss.raynor.nativehttprequest;

public class RaynorHttpRequest {
    public static final String BASE = System.getProperty("art.base", "http://localhost:8089/art/");

    /** The upload URL for a filter. */
    public String requestAPI(int filterIndex) {
        return BASE + "upload?filter=" + filterIndex;
    }

    /** The URL of a result link returned by the upload. */
    public String getResultAPI(String link) {
        return BASE + "result/" + link;
    }
}

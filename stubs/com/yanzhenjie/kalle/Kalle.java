// Stand-in for the Kalle HTTP library (com.yanzhenjie.kalle 0.1.7, not served): the members the app calls, under the names its calls use; downloads run over OkHttp on a worker thread.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.download.UrlDownload;

/** Entry: the global settings and the download builder. */
public final class Kalle {
    private static volatile KalleConfig config;

    private Kalle() {
    }

    public static void setConfig(KalleConfig c) {
        config = c;
    }

    /** The settings made by setConfig, or the defaults. */
    public static KalleConfig getConfig() {
        KalleConfig c = config;
        if (c == null) {
            c = KalleConfig.newBuilder().build();
            config = c;
        }
        return c;
    }

    public static final class Download {
        private Download() {
        }

        /** get(url): a GET download of url. */
        public static UrlDownload.Builder a(String url) {
            return new UrlDownload.Builder(url);
        }
    }
}

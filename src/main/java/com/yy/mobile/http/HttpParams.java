package com.yy.mobile.http;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A request parameter set (RequestParams is the one implementation) plus the app-wide common
 * parameters that the application sets at start-up and DefaultRequestParams starts from.
 */
public interface HttpParams extends RequestParams2 {

    /** A file part under a given file name. */
    class FileWrapper extends RequestParams2.FileParam {
        public FileWrapper(File file, String fileName) {
            super(file, fileName);
        }
    }

    void putFile(String key, FileWrapper file);

    /** Replaces the common parameters with a copy of the given ones (null clears them). */
    static void setCommonParams(Map<String, String> params) {
        CommonParams.sParams = params == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, String>(params));
    }

    static Map<String, String> getCommonParams() {
        return CommonParams.sParams;
    }

    /** Holder of the common parameters. */
    final class CommonParams {
        private static volatile Map<String, String> sParams = Collections.emptyMap();

        private CommonParams() {
        }
    }
}

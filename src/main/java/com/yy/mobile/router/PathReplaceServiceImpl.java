package com.yy.mobile.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * The Service provider is used for replacing the path which you input.
 */
@Route(path = "/arouter/service/pathReplace")
public class PathReplaceServiceImpl implements PathReplaceService {

    /**
     * For normal path.
     *
     * @param path raw path
     */
    @Override
    public String forString(String path) {
        // Identity mapping: paths and URIs reach routing unchanged.
        return path;
    }

    /**
     * For uri type.
     *
     * @param uri raw uri
     */
    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {

    }
}

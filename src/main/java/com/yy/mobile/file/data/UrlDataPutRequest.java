/*
 * Saves the resource at a URL into the cache file for the data key by passing the URL and target
 * file to YyImageLoader.saveImageSync. It replaces the inherited execute completely, so
 * getDataBytes, which returns null, is not called, while the file is still named by the raw key
 * through CustomDataPutRequest's resolution. On success the response holds the key's bytes; any
 * exception is logged and null is returned.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.BytesFileResponse;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;
import java.io.OutputStream;

public class UrlDataPutRequest extends CustomDataPutRequest {

    private String mUrl;

    public UrlDataPutRequest(Context cxt, DataRequestParams requestParams, String url) throws FileRequestException {
        super(cxt, requestParams);
        this.mUrl = url;
    }

    @Override
    public byte[] getDataBytes() {
        return null;
    }

    @Override
    public FileResponse execute() throws FileRequestException {
        FileResponse response = null;
        OutputStream out = null;
        try {
            dataFile = getDataFile(requestParams.getDataKey());
            // The empty file is created before saving, so it stays on disk even when saveImageSync
            // then throws.
            if (!dataFile.exists()) {
                if (!dataFile.createNewFile()) {
                    LogFacade.error("FileRequest", "Create data file fail: %s", dataFile.getAbsolutePath());
                }
            }
            YyImageLoader.saveImageSync(mUrl, dataFile);
            // Reached only when saveImageSync returns without throwing.
            response = new BytesFileResponse(getKey().getBytes());
        } catch (Exception e) {
            LogFacade.exception("FileRequest", "Put data file error path = " + dataFile.getAbsolutePath(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return response;
    }
}

/*
 * Writes a Bitmap into the cache file for the request's data key by compressing it straight into a
 * buffered file stream. It replaces the inherited execute completely, so getDataBytes, which
 * returns null, is not called here. The file is still resolved by CustomDataPutRequest's rule: the
 * raw key directly under the data directory. On success the response holds the key's bytes; any
 * exception is logged and execute returns null.
 */
package com.yy.mobile.file.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.BytesFileResponse;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapDataPutRequest extends CustomDataPutRequest {

    private Bitmap mData;
    /**
     * Passed unchanged to Bitmap.compress; for a lossless format such as PNG the quality argument
     * below has no effect.
     */
    private Bitmap.CompressFormat mType;

    public BitmapDataPutRequest(Context cxt, DataRequestParams requestParams, Bitmap data, Bitmap.CompressFormat type)
            throws FileRequestException {
        super(cxt, requestParams);
        this.mData = data;
        this.mType = type;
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
            if (!dataFile.exists()) {
                // A failed createNewFile is only logged; opening the FileOutputStream below still
                // creates or truncates the file.
                if (!dataFile.createNewFile()) {
                    LogFacade.error("FileRequest", "Create data file fail: %s", dataFile.getAbsolutePath());
                }
            }
            out = new BufferedOutputStream(new FileOutputStream(dataFile));
            mData.compress(mType, 100, out);
            out.flush();
            out.close();
            // Reached only if compress, flush and close threw nothing; the key bytes serve as the
            // response payload.
            response = new BytesFileResponse(getKey().getBytes());
        } catch (Exception e) {
            LogFacade.exception("FileRequest", "Put data file error path = " + dataFile.getAbsolutePath(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // A failing close makes execute return null, overriding a response already
                    // built in the try block.
                    return null;
                }
            }
        }
        return response;
    }
}

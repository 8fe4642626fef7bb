/*
 * Base for put requests that produce their bytes on demand: execute asks getDataBytes for the
 * array and then hands the write to BytesDataPutRequest.execute. It also names the file with the
 * raw data key rather than the hashed name from the default resolution, so a key "a.jpg" is stored
 * as "a.jpg" in the data directory.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

/**
 * A file put request for put to file directly.
 */
public abstract class CustomDataPutRequest extends BytesDataPutRequest {
    public CustomDataPutRequest(Context cxt, DataRequestParams requestParams) throws FileRequestException {
        // The data array starts null and is filled only when execute calls getDataBytes.
        super(cxt, requestParams, null);
    }

    public abstract byte[] getDataBytes();

    @Override
    protected File resolveDataFile(File dataDir, String dataKey) {
        return new File(dataDir, dataKey);
    }

    @Override
    public FileResponse execute() throws FileRequestException {
        try {
            data = getDataBytes();
        } catch (Exception e) {
            LogFacade.exception("FileRequest", "Put photo file error path = " + dataFile.getAbsolutePath(), e);
            // Errors from getDataBytes propagate as FileRequestException, whereas errors during
            // the write only log and return null.
            throw new FileRequestException(e);
        }
        return super.execute();
    }

    @Override
    public String toString() {
        return "CustomDataFilePutRequest{" +
                "mDataFile=" + dataFile +
                '}';
    }
}

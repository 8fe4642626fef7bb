/*
 * Writes a byte array into the cache file resolved from the request's data key and reports where
 * it was stored. execute resolves the file through the inherited hashed-name rule, creates it if
 * needed, writes the bytes and returns the key's bytes. setResult then copies the directory name,
 * the key and the file set by execute into a DataPutResult, so execute must run first for the
 * saved path to be filled. Write failures are logged and produce a null response instead of an
 * exception.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.BytesFileResponse;
import com.yy.mobile.file.FileDataParser;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A request for put the data to cache.
 *
 */
public class BytesDataPutRequest extends DataFileRequest<DataPutResult> {

    protected byte[] data;
    /**
     * Set by execute and read by setResult and toString; null until execute has resolved it.
     */
    protected File dataFile;

    /**
     * The context argument is not stored or used.
     */
    public BytesDataPutRequest(Context cxt, DataRequestParams requestParams, byte[] data) {
        super();
        this.requestParams = requestParams;
        this.data = data;
    }

    @Override
    public String getKey() {
        return requestParams.getDataKey();
    }

    @Override
    public void setResult(FileResponse response) {
        DataPutResult result = new DataPutResult();
        result.setDataDir(requestParams.getDataDir());
        result.setDataKey(requestParams.getDataKey());
        result.setSavedPath(dataFile);
        parsedResult = FileDataParser.parse(result);
    }

    @Override
    public FileResponse execute() throws FileRequestException {
        FileResponse response = null;
        OutputStream out = null;
        try {
            dataFile = getDataFile(requestParams.getDataKey());
            if (!dataFile.exists()) {
                // Failure is only logged; the FileOutputStream opened next creates the file anyway
                // when it can.
                if (!dataFile.createNewFile()) {
                    LogFacade.error("FileRequest", "Create data file fail: %s", dataFile.getAbsolutePath());
                }
            }
            out = new BufferedOutputStream(new FileOutputStream(dataFile));
            // A null data array throws here; the catch logs it and response stays null.
            out.write(data);
            response = new BytesFileResponse(getKey().getBytes());
        } catch (Exception e) {
            LogFacade.exception("FileRequest", "Put data file error path = " + dataFile.getAbsolutePath(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Returning from finally replaces the response, so a close error yields null
                    // even after the bytes were written.
                    return null;
                }
            }
        }
        return response;
    }

    @Override
    public String toString() {
        return "FilePutRequest{" +
                "mDataFile=" + dataFile +
                '}';
    }
}

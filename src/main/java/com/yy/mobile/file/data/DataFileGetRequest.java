/*
 * Reads the whole cached file for a data key into a byte array. execute resolves the file with the
 * inherited hashed-name rule, throws if it is missing, reads exactly the file's length through
 * readFully and wraps the bytes in a response. setResult then parses those bytes into the result.
 * Every exception inside execute is rethrown wrapped in FileRequestException.
 */
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.FileNotFoundException;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.BytesFileResponse;
import com.yy.mobile.file.FileDataParser;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A request that reads the bytes of a cached data file.
 *
 */
public class DataFileGetRequest extends DataFileRequest<byte[]> {

    /**
     * Set by execute and used only by toString.
     */
    private File mDataFile;

    public DataFileGetRequest(Context cxt, DataRequestParams requestParams) {
        super();
        this.requestParams = requestParams;
    }

    @Override
    public FileResponse execute() throws FileRequestException {
        InputStream in = null;
        try {
            mDataFile = getDataFile(requestParams.getDataKey());
            if (!mDataFile.exists()) {
                // Thrown inside the try, so the catch below wraps it in a FileRequestException.
                throw new FileNotFoundException(mDataFile + " not found.");
            }
            in = new BufferedInputStream(new FileInputStream(mDataFile));
            // Past the check above, this is reached only if the file vanished in between; execute
            // then returns null instead of throwing.
            if (mDataFile == null || !mDataFile.exists()) {
                LogFacade.debug("FileRequest", "Can't find file or not exists file=%s", mDataFile);
                return null;
            }
            // The length is cast to int; if the stream ends before that many bytes, readFully
            // throws an IOException, which is rewrapped.
            byte[] data = readFully(in, (int) mDataFile.length());
            return new BytesFileResponse(data);
        } catch (Exception e) {
            throw new FileRequestException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // A close error returns null from finally, discarding the bytes just read.
                    return null;
                }
            }
        }
    }

    @Override
    public String getKey() {
        return requestParams.getDataKey();
    }

    @Override
    public void setResult(FileResponse response) {
        // A null response leaves parsedResult as it was.
        if (response != null) {
            parsedResult = FileDataParser.parse(response.getData());
        }
    }

    @Override
    public String toString() {
        return "FileGetRequest{" +
                "mDataFile=" + mDataFile +
                '}';
    }

}

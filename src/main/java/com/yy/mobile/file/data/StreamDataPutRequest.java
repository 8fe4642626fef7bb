/*
 * Copies an input stream, either supplied or opened from a file path, into a file named by the
 * data key. getDataFile is overridden to join the directory string and the key directly, so this
 * request does not use the external storage root, does not hash the key and creates no directory.
 * execute copies through a buffer sized from the stream's available count, closes both streams and
 * returns the key's bytes; setResult then builds a DataPutResult from the file resolved there. I/O
 * errors are logged and yield a null response.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.file.FileDataParser;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.BytesFileResponse;
import com.yy.mobile.file.FileResponse;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamDataPutRequest extends DataFileRequest<DataPutResult> {

    /**
     * Consumed and closed by execute, so a request can copy its stream only once.
     */
    protected InputStream inputStream;
    protected File dataFile;
    /**
     * Fallback copy buffer size used when the stream reports nothing available; changed through
     * setBufferSize.
     */
    protected int bufferSize = 1024;// 根据系统情况自己设置

    public StreamDataPutRequest(DataRequestParams params, InputStream inputStream) {
        super();
        this.requestParams = params;
        this.inputStream = inputStream;
    }

    /**
     * If the path cannot be opened, the error is logged and inputStream stays null, so execute
     * later returns null.
     */
    public StreamDataPutRequest(DataRequestParams params, String savePath) {
        super();
        this.requestParams = params;
        try {
            File file = new File(savePath);
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            LogFacade.exception("FileRequest", "create FileInputStream fail!", e);
        }
    }

    @Override
    public String getKey() {
        return requestParams.getDataKey();
    }

    @Override
    public File getDataFile(String dataKey) throws FileRequestException {
        // With directory "cache/img" and key "a.png" this gives "cache/img/a.png"; a relative
        // directory resolves against the process working directory.
        return new File(requestParams.getDataDir() + File.separator + dataKey);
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
        if (inputStream == null) {
            LogFacade.error("FileRequest", "FileInputStream is null!");
            // No exception is raised; callers see only a null response.
            return null;
        }
        FileResponse response = null;
        try {
            dataFile = getDataFile(requestParams.getDataKey());
            InputStream in = new BufferedInputStream(inputStream);
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(dataFile));
            int count = -1;
            // A file stream may report all remaining bytes, so a 5,000,000-byte file can get one
            // 5,000,000-byte array; a stream reporting 0 gets bufferSize, 1024 by default.
            int bufSize = getAvailableSize(in);
            byte[] buffer = new byte[bufSize];
            while ((count = in.read(buffer, 0, bufSize)) != -1) {
                // Writes only the count actually read, since a read may fill less than the whole
                // buffer.
                out.write(buffer, 0, count);
            }
            out.flush();
            out.close();
            in.close();
            response = new BytesFileResponse(getKey().getBytes());
        } catch (IOException e) {
            // Only IOException is caught here; a FileRequestException or runtime exception
            // propagates to the caller.
            LogFacade.exception("FileRequest", "Put data file error path = " + dataFile.getAbsolutePath(), e);
        }
        return response;
    }

    @Override
    public String toString() {
        return "FilePutRequest{" +
                "mDataFile=" + dataFile +
                '}';
    }

    /**
     * Returns the available size of the stream as the copy buffer size, or bufferSize if none is known.
     * Important: When memory is limited, it may lead to an error due to file too large
     *
     * @return int
     * @throws IOException
     */
    private int getAvailableSize(InputStream in) throws IOException {
        int size = 0;
        // From execute this branch does not run, because execute always passes a new
        // BufferedInputStream.
        if (in == null)
            return size;
        size = in.available();
        if (size <= 0) {
            size = bufferSize;
        }
        return size;
    }

    /**
     * Set the buffer size; values that are not positive are ignored.
     */
    public StreamDataPutRequest setBufferSize(int bufferSize) {
        // Zero or negative sizes are ignored and the previous value is kept; returns this so calls
        // can be chained.
        if (bufferSize > 0) {
            this.bufferSize = bufferSize;
        }
        return this;
    }
}

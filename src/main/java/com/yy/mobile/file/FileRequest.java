package com.yy.mobile.file;

/**
 * A read or write of a data file, run off the main thread by {@link FileRequestManager}: execute() does
 * the file work, onResponse() turns its response into the result, and the listeners hear the outcome.
 */
public abstract class FileRequest<T> {

    /** The result as setResult() parses it. */
    protected T parsedResult;
    /** The result as a subclass's onResponse() may set it instead. */
    protected T result;

    private FileRequestSuccessListener<T> mSuccessListener;
    private FileRequestErrorListener mErrorListener;

    public abstract String getKey();

    public abstract FileResponse execute() throws FileRequestException;

    /** Parses the response into {@link #parsedResult}; the default keeps nothing. */
    public void setResult(FileResponse response) {
    }

    public void onResponse(FileResponse response) {
        setResult(response);
    }

    public T getResult() {
        return parsedResult != null ? parsedResult : result;
    }

    public void setSuccessListener(FileRequestSuccessListener<T> listener) {
        mSuccessListener = listener;
    }

    public FileRequestSuccessListener<T> getSuccessListener() {
        return mSuccessListener;
    }

    public void setErrorListener(FileRequestErrorListener listener) {
        mErrorListener = listener;
    }

    public FileRequestErrorListener getErrorListener() {
        return mErrorListener;
    }

    void deliverSuccess() {
        if (mSuccessListener != null) {
            mSuccessListener.onResponse(getResult());
        }
    }

    void deliverError(FileRequestException e) {
        if (mErrorListener != null) {
            mErrorListener.onError(e);
        }
    }
}

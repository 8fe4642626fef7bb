package com.yy.mobile.file;

/**
 * The file request queue (see {@link FileRequestManager}) under the names the gallery uses.
 */
public class FileRequestExecutor {

    private static final FileRequestExecutor INSTANCE = new FileRequestExecutor();

    public static FileRequestExecutor getInstance() {
        return INSTANCE;
    }

    public static FileRequestExecutor instance() {
        return INSTANCE;
    }

    public <T> void execute(FileRequest<T> request) {
        FileRequestManager.getInstance().addRequest(request);
    }

    public <T> void submit(FileRequest<T> request) {
        FileRequestManager.getInstance().addRequest(request);
    }
}

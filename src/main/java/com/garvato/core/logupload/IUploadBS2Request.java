/*
 * Contract for a comparable upload request that carries a sequence and a priority, supplies a
 * state listener, and can start or quit its upload.
 */
package com.garvato.core.logupload;

public interface IUploadBS2Request extends Comparable<IUploadBS2Request> {


    void setSequence(int sequence);

    int getSequence();

    void setPriority(Priority priority);

    Priority getPriority();

    Bs2UploadTask.UploadStateListener getUploadBS2RequestListener();

    void startUpload();

    void quitUpload();

    public static enum Priority {
        LOW, NORMAL, HIGH;
    }

}

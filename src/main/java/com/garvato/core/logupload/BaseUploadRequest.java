/*
 * Abstract base for upload requests. The constructor builds a transport and an upload task on one
 * delivery handler, binds the task to that transport, and registers the subclass's listener with
 * the task. It also holds the sequence and priority that decide ordering.
 */
package com.garvato.core.logupload;

import android.os.Handler;

abstract public class BaseUploadRequest implements IUploadBS2Request {

    /**
     * Boxed, so it stays null until setSequence runs; getSequence and compareTo need it set first.
     */
    protected Integer sequence;
    protected Priority priority = Priority.NORMAL;

    protected UploadBS2Transport transport;

    protected Bs2UploadTask uploadTask;

    public BaseUploadRequest(Handler deliveryHandler) {
        transport = new UploadBS2Transport(deliveryHandler);
        uploadTask = new Bs2UploadTask(deliveryHandler);
        uploadTask.bindController(transport);
        uploadTask.setStateListener(getUploadBS2RequestListener());
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(IUploadBS2Request another) {
        return compareRequest(another);
    }

    // Higher priority first; equal priority ordered by sequence
    public int compareRequest(IUploadBS2Request another) {
        Priority left = getPriority();
        Priority right = another.getPriority();
        // Example: HIGH (ordinal 2) against LOW (ordinal 0) gives 0 - 2 = -2, so HIGH sorts first;
        // two NORMAL requests with sequences 3 and 5 give 3 - 5 = -2, so the lower sequence sorts
        // first.
        return left == right ?
                this.getSequence() - another.getSequence() :
                right.ordinal() - left.ordinal();
    }
}

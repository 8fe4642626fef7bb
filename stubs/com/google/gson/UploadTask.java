package com.google.gson;

/**
 * Stand-in for an upload task type of an outside library that the gallery upload callbacks
 * (IGalleryClient.onUploadProgress/onUploadFinish) pass through without reading; no served
 * library holds a class of this name. It carries the task's id.
 */
public class UploadTask {
    public final String id;

    public UploadTask(String id) {
        this.id = id;
    }
}

package com.garvato.core.logupload;

import java.io.Serializable;

/**
 * Common fields of an upload request: the local file and the server it goes to.
 * UploadRequestInfo fills them from its constructors.
 */
public class UploadRequestBase implements Serializable {
    public String mUpload_Path = "";
    public String mUpload_Name = "";
    public String mUpload_Zone = "";
    public String mUpload_Host = "";
    public String mUpload_ChunkIp = "";
}

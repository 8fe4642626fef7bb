/*
 * Describes a mutable set of request parameters keyed by name: plain strings, string lists, files
 * on disk, in-memory file data and prebuilt form parts, plus a raw body and, through
 * CachePolicyHolder, a cache policy. getParamString supplies the query text that
 * HttpRequestManager.appendParams joins onto GET URLs. FileParam and FileDataParam carry the
 * content type, name and encoding of each file an upload needs.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.form.content.FormPart;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface RequestParams2 extends CachePolicyHolder {
    /**
     * Default encoding for both file parameter types when none is given.
     */
    static final String DEFAULT_ENCODING = "UTF-8";

    Map<String, String> getStringParams();
    Map<String, FileParam> getFileParams();
    Map<String, List<String>> getListParams();
    Map<String, FileDataParam> getFileDataParams();
    Map<String, FormPart> getFormParts();

    void put(String key, String value);
    void put(String key, FileParam value);
    void put(String key, FileDataParam value);
    void put(String key, FormPart value);
    void put(String key, List<String> value);
    void putBody(String key, String value);

    void remove(String key);


    String getParamString();

    void setBody(String body);
    String getBody();

    static class FileParam {
        private File mFile;
        private String mContentType;
        private String mFileName;
        private String mEncoding = DEFAULT_ENCODING;

        public FileParam(File file, String fileName) {
            mFile = file;
            mFileName = fileName;
        }

        /**
         * The constructors chain, each adding one field to the previous one, so the content type
         * stays null unless it is given.
         */
        public FileParam(File file, String fileName, String conentType) {
            this(file, fileName);
            mContentType = conentType;
        }

        public FileParam(File file, String fileName, String conentType, String encoding) {
            this(file, fileName, conentType);
            mEncoding = encoding;
        }

        public File getFile() {
            return mFile;
        }

        public String getContentType() {
            return mContentType;
        }

        public String getFileName() {
            // Falls back to the literal nofilename when the parameter was built with a null name,
            // so callers always get a non-null name.
            return mFileName != null ? mFileName : "nofilename";
        }

        public String getEncoding() {
            return mEncoding;
        }
    }

    /**
     * Has the same fields as FileParam but holds the bytes themselves; its constructors assign
     * each field directly instead of chaining.
     */
    static class FileDataParam {
        private byte[] mFileData;
        private String mContentType;
        private String mFileName;
        private String mEncoding = DEFAULT_ENCODING;

        public FileDataParam(byte[] fileData, String fileName) {
            mFileData = fileData;
            mFileName = fileName;
        }

        public FileDataParam(byte[] fileData, String fileName, String conentType) {
            mFileData = fileData;
            mContentType = conentType;
            mFileName = fileName;
        }

        public FileDataParam(byte[] fileData, String fileName, String conentType, String encoding) {
            mFileData = fileData;
            mContentType = conentType;
            mFileName = fileName;
            mEncoding = encoding;
        }

        public byte[] getData() {
            return mFileData;
        }

        public String getContentType() {
            return mContentType;
        }

        public String getFileName() {
            // Same nofilename fallback as FileParam for a null name.
            return mFileName != null ? mFileName : "nofilename";
        }

        public String getEncoding() {
            return mEncoding;
        }
    }
}

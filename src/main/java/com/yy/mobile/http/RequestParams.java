/*
 * Collects request parameters in five ConcurrentHashMaps keyed by name: plain strings (in the
 * field called headers), files, file data, form parts and multi-valued lists. The put overloads
 * and putBody fill them and skip null keys and null values. getParamString URL-encodes only the
 * string and list values, using the charset held in encoding. File, file-data and form-part
 * entries are reached only through their getters. toString gives an unencoded view of the same
 * data.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.form.content.FormPart;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * A set of request parameters to be sent along with the HTTP request.
 */
public class RequestParams implements HttpParams {

    /**
     * Charset name used by getParamString; written by setBody and read by getBody.
     */
    protected String encoding = "UTF-8";

    /**
     * Map of String parameters to send with the request.
     */
    protected Map<String, String> headers = new ConcurrentHashMap<String, String>();

    /**
     * Map of file parameters to send with the request.
     */
    protected Map<String, FileParam> files = new ConcurrentHashMap<String, FileParam>();

    /**
     * Map of parameters with multiple values.
     */
    protected Map<String, List<String>> multiParams = new ConcurrentHashMap<String, List<String>>();

    /**
     * File payloads keyed by name; remove leaves them in place.
     */
    protected Map<String, FileDataParam> fileDatas = new ConcurrentHashMap<String, FileDataParam>();

    /**
     * Form parts; remove leaves them in place, and getParamString and buildNameValuePairs skip
     * them.
     */
    protected Map<String, FormPart> parts = new ConcurrentHashMap<String, FormPart>();

    /**
     * Stored and returned only; nothing in this class reads it.
     */
    protected CacheHeaderPolicy cachePolicy;

    /* (non-Javadoc)
     * @see com.yy.mobile.http.RequestParams2#getStringParams()
     */
    public Map<String, String> getStringParams() {
        return headers;
    }

    /* (non-Javadoc)
     * @see com.yy.mobile.http.RequestParams2#getFileParams()
     */
    public Map<String, FileParam> getFileParams() {
        return files;
    }

    /* (non-Javadoc)
     * @see com.yy.mobile.http.RequestParams2#getListParams()
     */
    public Map<String, List<String>> getListParams() {
        return multiParams;
    }

    /* (non-Javadoc)
     * @see com.yy.mobile.http.RequestParams2#getFileDataParams()
     */
    public Map<String, FileDataParam> getFileDataParams() {
        return fileDatas;
    }

    @Override
    public Map<String, FormPart> getFormParts() {
        return parts;
    }

    /**
     * A null key or value is dropped silently, which also keeps ConcurrentHashMap from throwing. A
     * repeated key replaces the old value, and the same rule holds for the other put overloads.
     */
    @Override
    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    @Override
    public void put(String key, FileParam data) {
        if (key != null && data != null) {
            files.put(key, data);
        }
    }

    @Override
    public void put(String key, FileDataParam data) {
        if (key != null && data != null) {
            fileDatas.put(key, data);
        }
    }

    @Override
    public void put(String key, FormPart part) {
        if (key != null && part != null) {
            parts.put(key, part);
        }
    }

    /**
     * Stores the caller's list object itself, so later putBody calls on the key add to that list,
     * and it must accept add.
     */
    @Override
    public void put(String key, List<String> value) {
        if (key != null && value != null) {
            multiParams.put(key, value);
        }
    }

    /**
     * Appends to the list under key and creates an ArrayList on first use: putBody("id","1") then
     * putBody("id","2") gives id=[1,2], encoded as id=1&id=2.
     */
    @Override
    public void putBody(String key, String value) {
        if (key != null && value != null) {

            List<String> values = this.multiParams.get(key);
            if (values == null) {
                values = new ArrayList<String>();
                this.put(key, values);
            }
            values.add(value);
        }

    }

    /**
     * The FileWrapper must be a FileParam at runtime, or the cast throws ClassCastException.
     */
    @Override
    public void putFile(String key, FileWrapper file) {
        put(key, (FileParam) file);
    }

    /**
     * Removes the key from the string, file and list maps only; fileDatas and parts keep it.
     */
    @Override
    public void remove(String key) {
        headers.remove(key);
        files.remove(key);
        multiParams.remove(key);
    }

    @Override
    public void setCachePolicy(CacheHeaderPolicy requestCachePolicy) {
        this.cachePolicy = requestCachePolicy;
    }

    @Override
    public CacheHeaderPolicy getCachePolicy() {
        return this.cachePolicy;
    }

    /**
     * Returns an HTTP GET or POST compatible {@link String} of parameters and values.
     */
    @Override
    public String toString() {
        // Joins entries with &: string params first, then files as FILE, file data as FILEDATA,
        // then each list value as its own key=value. Nothing is encoded and form parts are left
        // out. A string a=1 plus a list b=[x,y] gives a=1&b=x&b=y. Order inside each map follows
        // ConcurrentHashMap iteration, not insertion order.
        StringBuilder result = new StringBuilder();

        for (Map.Entry<String, String> param : headers.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(param.getKey());
            result.append("=");
            result.append(param.getValue());
        }

        for (Map.Entry<String, FileParam> param : files.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(param.getKey());
            result.append("=");
            result.append("FILE");
        }

        for (Map.Entry<String, FileDataParam> param : fileDatas.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(param.getKey());
            result.append("=");
            result.append("FILEDATA");
        }

        for (Map.Entry<String, List<String>> entry : multiParams.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            List<String> values = entry.getValue();
            for (int i = 0; i < values.size(); i++) {
                if (i != 0) {
                    result.append("&");
                }
                result.append(entry.getKey());
                result.append("=");
                result.append(values.get(i));
            }
        }
        return result.toString();
    }

    /**
     * Flattens the string params and every value of each list into pairs, strings first; file,
     * file-data and form-part entries are not included.
     */
    protected List<BasicNameValuePair> buildNameValuePairs() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        for (Map.Entry<String, String> param : getStringParams().entrySet()) {
            params.add(new BasicNameValuePair(param.getKey(), param.getValue()));
        }
        for (Map.Entry<String, List<String>> entry : getListParams().entrySet()) {
            for (String value : entry.getValue()) {
                params.add(new BasicNameValuePair(entry.getKey(), value));
            }
        }
        return params;
    }

    @Override
    public String getParamString() {
        // URLEncodedUtils encodes with the charset from getBody, so under UTF-8 q="a b" becomes
        // q=a+b.
        return URLEncodedUtils.format(buildNameValuePairs(), getBody());
    }

    @Override
    public void setBody(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public String getBody() {
        return this.encoding;
    }

}

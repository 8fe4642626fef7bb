package com.yy.mobile.http.form.content;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart form: its content type and body.
 */
public interface FormPart {
    String getContentType();

    void writeTo(OutputStream out) throws IOException;
}

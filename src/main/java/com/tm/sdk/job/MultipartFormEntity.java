/*
 * Builds a multipart/form-data body in memory for the report jobs. Callers add form fields and
 * then at most a final file part, and each write goes straight into a byte buffer. The opening
 * boundary is written once before the first part, and a boundary is written after each field.
 * getContentLength appends the closing boundary the first time it is called, so it has to run
 * before writeTo or getContent for the body to be complete.
 */
package com.tm.sdk.job;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

final class MultipartFormEntity implements HttpEntity {

    private String boundary;
    private ByteArrayOutputStream buffer;

    private boolean endWritten;
    private boolean boundaryWritten;

    public MultipartFormEntity() {
        // The boundary is the same for every entity, and getContentType advertises this same
        // value.
        boundary = "---7d4a6d158c9";
        buffer = new ByteArrayOutputStream();
        endWritten = false;
        boundaryWritten = false;
    }

    private void writeOpeningBoundary() {
        // boundaryWritten makes the leading delimiter appear exactly once, whichever add method is
        // called first.
        if (!boundaryWritten) {
            try {
                buffer.write(("--" + boundary + "\r\n").getBytes());
            } catch (IOException e) {
            }
        }
        boundaryWritten = true;
    }

    public final void addFormField(String name, String value) {
        writeOpeningBoundary();

        try {
            buffer.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n")
                    .getBytes());
            // The value and headers use the platform default charset. A null value throws
            // NullPointerException, which is not caught here.
            buffer.write(value.getBytes());
            // The delimiter after each value also opens the next part. Example: fields a=1 and b=2
            // give "--B", header a, "1", "--B", header b, "2", "--B".
            buffer.write(("\r\n--" + boundary + "\r\n").getBytes());
        } catch (IOException e) {
        }
    }

    public final void addFilePart(String fName, String fieldName, byte[] content,
            boolean gzipContent) {
        String fType;

        fType = "application/octet-stream";
        writeOpeningBoundary();

        try {
            String mType = "Content-Type: " + fType + "\r\n";
            buffer.write((
                    "Content-Disposition: form-data; name=\"" + fName + "\"; filename=\"" + fieldName + "\"\r\n")
                    .getBytes());
            buffer.write(mType.getBytes());
            buffer.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes());
            // No delimiter follows the file bytes, and only the closing boundary ends this part,
            // so a file part has to be the last one added.
            buffer.write(content);
            buffer.flush();
        } catch (Exception e) {
        }
    }

    @Override
    public void consumeContent() throws IOException, UnsupportedOperationException {

        if (isStreaming()) {
            throw new UnsupportedOperationException(
                    "Streaming entity does not implement #consumeContent()");
        }
    }

    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
        return new ByteArrayInputStream(buffer.toByteArray());
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public long getContentLength() {
        // The closing boundary is appended only on the first call, and later calls return the same
        // length.
        if (!endWritten) {
            try {
                buffer.write(("\r\n--" + boundary + "--\r\n").getBytes());
            } catch (IOException e) {
            }
            endWritten = true;
        }
        return buffer.toByteArray().length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(buffer.toByteArray());
    }
}

/*
 * Sends a form-encoded POST to a URL and returns the whole response body as one string, or null if
 * any step throws. The connection and both streams are closed in the finally block whatever
 * happens.
 */
package com.yy.udbauth.log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Builds the body from params, writes it, then reads the reply line by line. Line breaks are
     * dropped, so a two-line reply "a\nb" comes back as "ab". A null params map throws inside the
     * try and so also yields null.
     */
    public static String post(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        DataOutputStream outStream = null;
        InputStream inputStream = null;
        String result = null;

        try {
            URL postUrl = new URL(url);

            connection = (HttpURLConnection) postUrl.openConnection();

            connection.setDoInput(true);

            connection.setDoOutput(true);

            connection.setUseCaches(false);

            // Only the connect step is bounded, at 30 seconds; no read timeout is set here.
            connection.setConnectTimeout(30 * 1000);

            connection.setRequestMethod("POST");

            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");

            outStream = new DataOutputStream(connection.getOutputStream());
            StringBuilder sb = new StringBuilder();
            // Pairs are joined as key=value& with a trailing '&' and values URL-encoded as UTF-8; an
            // empty map sends an empty body.
            for (String key : params.keySet()) {
                // Keys are written as they are, without encoding. String.valueOf turns a null
                // value into the text "null" before it is encoded.
                sb.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append("&");
            }
            outStream.write(sb.toString().getBytes("UTF-8"));

            outStream.flush();
            // Closing the output ends the request body before getInputStream sends the request and
            // waits for the reply.
            outStream.close();

            inputStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder buffer = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            result = buffer.toString();
            reader.close();

        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }

        return result;
    }
}

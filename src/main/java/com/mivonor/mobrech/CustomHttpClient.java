/*
 * Performs a blocking HTTP GET and returns the whole response body as a string, throwing on a
 * non-200 status or any I/O failure.
 */
package com.mivonor.mobrech;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomHttpClient {

    /**
     * Thirty seconds, used for both the connect and the read timeout.
     */
    private static final int HTTP_TIMEOUT = 30 * 1000;

    public static String executeHttpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT);
        connection.setReadTimeout(HTTP_TIMEOUT);
        try {
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status, including other 2xx codes, becomes an
            // IOException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The collected bytes are decoded as UTF-8 only after the stream ends, so a multi-byte
            // character split across reads stays intact.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}

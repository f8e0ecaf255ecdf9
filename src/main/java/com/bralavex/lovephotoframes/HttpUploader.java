/*
 * Builds the whole request body in memory, one part per field, and posts it with a fixed length
 * over HttpURLConnection. The response is read to the end and turned into a JSONObject. The
 * connection is disconnected in a finally block, whether the call returns or throws.
 */
package com.bralavex.lovephotoframes;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Posts text fields as multipart/form-data and answers the response body parsed as JSON.
 * A non-2xx answer or an I/O failure throws.
 */
public class HttpUploader {
    public JSONObject upload(String url, ArrayList<FormField> fields) throws Exception {
        // The same boundary string separates the parts below and is announced in the Content-Type
        // header, so both must stay the same value.
        String boundary = "----FormBoundary" + System.currentTimeMillis();
        StringBuilder body = new StringBuilder();
        for (FormField field : fields) {
            body.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(field.name).append("\"\r\n\r\n")
                    .append(field.value).append("\r\n");
        }
        // The closing delimiter adds two trailing dashes; with an empty field list the body is
        // only this line.
        body.append("--").append(boundary).append("--\r\n");
        // Encoding once here lets the byte count, not the char count, set the fixed length below.
        byte[] bytes = body.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Fixed-length streaming sends bytes.length as Content-Length without buffering the
            // body again; writing a different number of bytes fails.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();

            // getResponseCode waits for the answer; for a 404 the check below throws "HTTP 404
            // from <url>" before any body is read.
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads to end of stream in 8 KB chunks; the whole body is held in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            // A body that is not a JSON object makes the JSONObject constructor throw
            // JSONException, which leaves through the throws clause.
            return new JSONObject(response.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}

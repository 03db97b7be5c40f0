/*
 * Builds a multipart/form-data POST body by hand and sends it over a single HttpURLConnection. The
 * constructor opens the connection and its output stream at once, so each later call writes
 * straight into the request: addFormField and addFilePart each append one part led by the boundary
 * line, and finish writes the closing boundary, closes the writer, then reads the status and the
 * response. Calls must come in that order, and an instance serves one request, since finish closes
 * the writer.
 */
package com.torlalin.thefleetmanager.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a multipart/form-data request over HttpURLConnection. The connection is opened by the
 * constructor, parts are written as they are added, and finish closes the body and reads the
 * answer.
 */
public class MultipartUtility {
    /**
     * Multipart headers and part separators use CRLF, whatever the platform's own line separator
     * is.
     */
    private static final String LINE_FEED = "\r\n";
    private final String boundary;
    private final String charset;
    private HttpURLConnection httpConn;
    private OutputStream outputStream;
    private PrintWriter writer;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // The boundary must not occur inside any part; three equals signs around the millisecond
        // clock value make a clash with ordinary content unlikely, and the same value goes into
        // the Content-Type header and before every part.
        boundary = "===" + System.currentTimeMillis() + "===";
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream connects, so request headers set after this line would no
        // longer be accepted.
        outputStream = httpConn.getOutputStream();
        // The writer autoflushes only on println, which this class never calls, so every method
        // flushes itself; text goes through the writer in charset while file bytes go to the raw
        // stream beneath it.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    /**
     * A null value is sent as the text "null".
     */
    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(String.valueOf(value)).append(LINE_FEED);
        writer.flush();
    }

    /**
     * Throws FileNotFoundException when the file cannot be read.
     */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        // guessContentTypeFromName looks only at the file name's extension; an unknown extension
        // falls back to application/octet-stream.
        writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName) != null
                ? URLConnection.guessContentTypeFromName(fileName) : "application/octet-stream").append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        // Flushing here puts the buffered header text on the wire before the raw file bytes, which
        // bypass the writer.
        writer.flush();

        FileInputStream inputStream = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            inputStream.close();
        }
        // The CRLF after the file bytes ends the part, so the next boundary starts on its own
        // line.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Returns the answer's lines. Any status other than 200 throws IOException.
     */
    public List<String> finish() throws IOException {
        List<String> response = new ArrayList<>();
        // The trailing -- marks the last boundary; closing the writer also closes the output
        // stream and so completes the request body.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();

        int status = httpConn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            // The connection is released before throwing, so a caller catching the exception has
            // nothing left to close.
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        // The answer is decoded in the same charset as the request, and each line loses its
        // terminator.
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
        String line;
        while ((line = reader.readLine()) != null) {
            response.add(line);
        }
        reader.close();
        httpConn.disconnect();
        return response;
    }
}

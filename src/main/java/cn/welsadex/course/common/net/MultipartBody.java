/*
 * Turns an upload request into a multipart/form-data request for the HTTP stack. getHeaders keeps
 * only the String entries; getBody writes one part per File entry, then one part per upload param,
 * then the closing boundary. The whole body is built in memory before it is sent.
 */
package cn.welsadex.course.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What DefaultAppConfig sends for an upload request: same method, url and timeout, with a
 * multipart body. The File values of the request's first map (UploadRequest's header map, which
 * UserApi.uploadAvatar fills with the file) become file parts, its other String values stay
 * headers, and the upload params become text parts. The upload request itself still parses and
 * delivers the answer.
 */
final class MultipartBody extends Request<String> {

    /**
     * Used both in the Content-Type header and around every part, so the two uses must stay the
     * same string.
     */
    private static final String BOUNDARY = "----CourseUploadBoundary";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    final Request<?> upload;

    MultipartBody(Request<?> upload) {
        super(upload.getMethod(), upload.getUrl(), null);
        this.upload = upload;
        // Copies the upload's retry policy, so its timeout and retries apply to the request that
        // is actually sent.
        setRetryPolicy(upload.getRetryPolicy());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map holding only the String values. File entries of the upload's header map must
        // not go out as headers, and a cast of the whole map would not filter them.
        Map<String, String> headers = new HashMap<String, String>();
        Map all = upload.getHeaders();
        if (all != null) {
            for (Object key : all.keySet()) {
                if (all.get(key) instanceof String) {
                    headers.put((String) key, (String) all.get(key));
                }
            }
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // getHeaders reads the same map, but here only the File values are used. Each becomes
            // a part named by its key; for example, key avatar with file a.png gives
            // name="avatar"; filename="a.png".
            Map files = upload.getHeaders();
            if (files != null) {
                for (Object key : files.keySet()) {
                    if (files.get(key) instanceof File) {
                        File file = (File) files.get(key);
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key
                                + "\"; filename=\"" + file.getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
                        InputStream in = new FileInputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            // read returns -1 at end of file, and n > 0 stops the loop there.
                            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            in.close();
                        }
                        // The CRLF ends the file's bytes before the next boundary line.
                        out.write("\r\n".getBytes(UTF8));
                    }
                }
            }
            // The cast holds because DefaultAppConfig wraps only RequestParams requests; for any
            // other request it throws ClassCastException.
            Map params = ((RequestParams) upload).getUploadParams();
            if (params != null) {
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry e = (Map.Entry) iterator.next();
                    // Keys and values go in through string concatenation, so a null value is
                    // written as the text null.
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(UTF8));
                }
            }
            // The closing boundary carries two trailing dashes and is written even when there are
            // no parts.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(UTF8));
        } catch (IOException e) {
            // An unreadable file surfaces as AuthFailureError, the only checked exception getBody
            // may throw, and the IO message is kept.
            throw new AuthFailureError("upload body: " + e.getMessage());
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    protected void deliverResponse(String response) {
    }
}

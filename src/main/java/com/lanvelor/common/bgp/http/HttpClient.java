/*
 * Synchronous HTTP client built on HttpURLConnection. execute delegates to executeWithRetry with 3
 * attempts and a 500 ms delay, and executeWithRetry calls doRequest. doRequest opens a direct or
 * HTTP-proxied connection, sets timeouts and headers, writes a url-encoded or multipart body for
 * POST, and turns a 200 into a success Response holding the body as a string. Any other status,
 * and any IOException, surfaces as HttpException, which reaches the caller without a retry.
 */
package com.lanvelor.common.bgp.http;

import android.text.TextUtils;

import com.lanvelor.common.bgp.util.BgpLog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Pool sized from the CPU count: with 4 processors that is 5 core and 9 maximum threads, with
     * idle extra threads dropped after 3 s and at most 64 queued tasks.
     */
    private static Executor THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 3000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(64), new NamedThreadFactory());


    /**
     * Fixed multipart boundary; the part separators and the Content-Type header must use this same
     * value.
     */
    private static final String BOUNDARY = "WebkitFormBoundary7MA4YWTdf9i2W";

    public static Response<String> execute(Request request) throws HttpException {
        EventManager.sendMethodPath("b38ba274a4cf39bb", null, new Object[]{request});
        Response<String> response = executeWithRetry(request, 3, 500);
        EventManager.sendMethodPath("b38ba274a4cf39bb_2", null, new Object[]{request});
        return response;
    }

    //同步请求
    public static Response<String> executeWithRetry(Request request, int retries, long retryDelayMillis) throws HttpException {
        EventManager.sendMethodPath("16ce0e30aa77c4f5", null, new Object[]{request, new Integer(retries), new Long(retryDelayMillis)});
        // Out-of-range arguments fall back to the defaults: retries outside 1..10 become 3, and
        // delays outside 1..10000 ms become 500.
        if (retries <= 0 || retries > 10) retries = 3;
        if (retryDelayMillis <= 0 || retryDelayMillis > 10000) retryDelayMillis = 500;

        long sleepMillis = retryDelayMillis;
        int failCount = 0;

        Response<String> response;
        while (true) {
            try {
                response = doRequest(request);
                break;
            } catch (HttpException e) {
                BgpLog.log("req err: " + e.code + ", " + e.message);
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // The wait comes before the count check, so the final failure also sleeps, and
                    // the delay stays the same on every attempt.
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException ignored) {
                }
                // With retries 3, the first and second failures bump failCount to 1 and 2 and
                // loop; the third reaches 3 and throws, so there are at most 3 attempts.
                if (++failCount >= retries) {
                    throw new HttpException(e);
                }
            }
        }
        EventManager.sendMethodPath("16ce0e30aa77c4f5_2", null, new Object[]{request, new Integer(retries), new Long(retryDelayMillis)});
        return response;
    }

    private static String readStream(InputStream inputStream) throws IOException {
        EventManager.sendMethodPath("45096656d0c83ce1", null, new Object[]{inputStream});

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;

        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        // Bytes are decoded with the platform default charset, not the Charset value sent with the
        // request.
        String result = new String(baos.toByteArray());
        baos.close();
        EventManager.sendMethodPath("45096656d0c83ce1_2", null, new Object[]{inputStream});
        return result;
    }

    private static String buildQuery(Map<String, String> params) {
        EventManager.sendMethodPath("f126ebbc96689e49", null, new Object[]{params});
        String query;
        // Null params give an empty string, so a GET URL then ends in a bare question mark.
        if (params == null) {
            query = "";
        } else {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) builder.append("&");

                String value = params.get(key);
                // Null values become empty, and both key and value are UTF-8 form-encoded, so {q:
                // "a b"} becomes q=a+b, with pairs in the map's iteration order.
                if (value == null) value = "";

                try {
                    builder.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException ignored) {
                }
                first = false;
            }
            query = builder.toString();
        }
        EventManager.sendMethodPath("f126ebbc96689e49_2", null, new Object[]{params});
        return query;
    }

    private static Proxy createProxy(String host, int port) throws UnknownHostException {
        EventManager.sendMethodPath("619721498942f68b", null, new Object[]{host, new Integer(port)});
        String[] octets = host.split("\\.");
        int octetCount = octets.length;
        byte[] address = new byte[octetCount];

        for (int i = 0; i < octetCount; i++) {
            address[i] = (byte) Integer.parseInt(octets[i]);
        }
        InetAddress inetAddr = InetAddress.getByAddress(address);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(inetAddr, port));
        EventManager.sendMethodPath("619721498942f68b_2", null, new Object[]{host, new Integer(port)});
        return proxy;
    }

    private static void writeParams(OutputStream out, Map<String, String> params) throws IOException {
        EventManager.sendMethodPath("5bb7ad4a1f82ee18", null, new Object[]{out, params});
        // A null map writes no body, leaving an empty POST.
        if (params != null) {
            String query = buildQuery(params);
            out.write(query.getBytes("utf-8"));
        }
        EventManager.sendMethodPath("5bb7ad4a1f82ee18_2", null, new Object[]{out, params});
    }

    private static void writeMultipart(OutputStream os, Map<String, String> params, Map<String, String> files) throws IOException {
        EventManager.sendMethodPath("37dcbe1a89092883", null, new Object[]{os, params, files});

        if (params != null && params.size() >= 0) {
            for (String key : params.keySet()) {

                StringBuilder sb = new StringBuilder();
                try {
                    // Each text field becomes its own part: a boundary line, Content-Disposition
                    // with the URL-encoded name, a blank line, then the URL-encoded value.
                    sb.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition:").append(" ")
                        .append("form-data; ")
                        .append("name=").append("\"").append(URLEncoder.encode(key, "UTF-8")).append("\"")
                        .append("\r\n")
                        .append("\r\n")
                        .append(URLEncoder.encode(params.get(key), "UTF-8"))
                        .append("\r\n");
                } catch (UnsupportedEncodingException ignored) {
                }
                BgpLog.log("---- post ---- \n" + sb.toString());
                os.write(sb.toString().getBytes("UTF-8"));
            }
        }

        if (files != null && files.size() > 0) {

            for (String name : files.keySet()) {
                StringBuilder sb = new StringBuilder();
                // Map values are file paths; the map key serves as both the field name and the
                // filename, without encoding.
                File file = new File(files.get(name));

                sb.append("--").append(BOUNDARY).append("\r\n")
                    .append("Content-Disposition:").append(" ")
                    .append("form-data; ")
                    .append("name=").append("\"").append(name).append("\"; ")
                    .append("filename=").append("\"").append(name).append("\"")
                    .append("\r\n")
                    .append("\r\n");

                BgpLog.log("---- post ---- \n" + sb.toString());
                os.write(sb.toString().getBytes("UTF-8"));

                // The file is copied into the body in 1 KB chunks, followed by CRLF to end the
                // part.
                InputStream inputStream = new FileInputStream(file);
                try {
                    int len;
                    byte[] buffer = new byte[1024];
                    while ((len = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    inputStream.close();
                }
                os.write("\r\n".getBytes("UTF-8"));
            }
        }

        // The closing boundary is written even when both maps are empty.
        os.write(("--" + BOUNDARY + "--").getBytes("UTF-8"));
        EventManager.sendMethodPath("37dcbe1a89092883_2", null, new Object[]{os, params, files});

    }


    private static Response<String> doRequest(Request request) throws HttpException {
        HttpURLConnection http = null;
        EventManager.sendMethodPath("812fe82f4ede47ba", null, new Object[]{request});

        Response<String> response = new Response<>();

        try {
            String urlString = request.url;

            // Only GET carries params in the URL; POST sends them in the body, and other methods
            // send none.
            if ("GET".equalsIgnoreCase(request.method)) {
                urlString += "?" + buildQuery(request.params);
            }
            BgpLog.log("url: " + urlString);
            URL url = new URL(urlString);


            // A direct connection is used only when proxyHost is empty and proxyPort is not -1, as
            // in a Builder-made request with no proxy and port 0; in every other case createProxy
            // is called.
            if (TextUtils.isEmpty(request.proxyHost) && request.proxyPort != -1) {
                http = (HttpURLConnection) url.openConnection();
            } else {
                http = (HttpURLConnection) url.openConnection(createProxy(request.proxyHost, request.proxyPort));
            }

            http.setConnectTimeout(10000);
            http.setReadTimeout(10000);
            http.setRequestMethod(request.method);
            // Set before the custom headers, so a header named Charset in request.headers replaces
            // it.
            http.setRequestProperty("Charset", "UTF-8"); //设置字符编码
            if (request.headers != null && request.headers.size() > 0) {
                for (String key : request.headers.keySet()) {
                    http.setRequestProperty(key, request.headers.get(key));
                }
            }

            if ("POST".equalsIgnoreCase(request.method)) {
                http.setDoOutput(true);

                // A non-empty files map switches the body to multipart with the shared boundary;
                // otherwise params are sent url-encoded.
                if (request.files != null && request.files.size() != 0) {
                    http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    OutputStream outputStream = new BufferedOutputStream(http.getOutputStream());
                    writeMultipart(outputStream, request.params, request.files);
                    outputStream.flush();
                } else {
                    http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream outputStream = new BufferedOutputStream(http.getOutputStream());
                    writeParams(outputStream, request.params);
                    outputStream.flush();
                }
            }

            int responseCode = http.getResponseCode();
            // Only 200 counts as success; any other code, even another 2xx, throws HttpException.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = new BufferedInputStream(http.getInputStream());
                response = Response.success(http.getResponseMessage(), readStream(inputStream));
                response.httpCode = responseCode;
            } else {
                throw new HttpException(responseCode, http.getResponseMessage());
            }
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            // The disconnect runs on every path, after success or an exception.
            if (http != null) {
                http.disconnect();
            }
        }

        EventManager.sendMethodPath("812fe82f4ede47ba_2", null, new Object[]{request});
        return response;
    }
}

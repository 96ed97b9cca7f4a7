/*
 * Tests HttpClient.execute against a local HTTP server that echoes the method, query, content type
 * and body it received: GET query, url-encoded POST form, multipart POST with a file, and a non-200
 * answer raising HttpException.
 */
package com.lanvelor.common.bgp.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs HttpClient.execute against a real HttpServer on a free loopback port. Its single handler
 * answers with "method|raw query|Content-Type|body" and returns 404 for /missing and 200 for every
 * other path. startServer records the chosen port in base, and the request helper prefixes base to
 * each path, so the helper only works after setUp. Each assertion compares the whole echoed
 * string, so it fixes the method's case, the query and form encoding, and the exact multipart
 * layout and boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base after start; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Drains the request body to end of stream before answering, because the body is
                // part of the echo.
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                // getRawQuery keeps the client's encoding as sent, and a missing query or
                // Content-Type header prints as "null", which is why a GET echoes as
                // "GET|q=a+b|null|".
                byte[] answer = (exchange.getRequestMethod() + "|" + exchange.getRequestURI().getRawQuery() + "|"
                        + exchange.getRequestHeaders().getFirst("Content-Type") + "|" + body.toString("UTF-8")).getBytes("UTF-8");
                int code = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
                // Sends a fixed length taken from answer.length, so the response is not chunked.
                exchange.sendResponseHeaders(code, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so the next test can bind a new port.
        server.stop(0);
    }

    /**
     * The method is passed in lower case, and the echoes show the client sends it upper-cased:
     * "get" arrives as "GET".
     */
    private Request request(String path, String method) {
        return new Request.Builder().url(base + path).method(method).build();
    }

    @Test
    public void getSendsQuery() throws Exception {
        Request request = request("/echo", "get");
        // The space in "a b" must be form-encoded as "+", giving q=a+b; a GET sends no
        // Content-Type and an empty body.
        request.params = Collections.singletonMap("q", "a b");
        Response<String> response = HttpClient.execute(request);
        assertTrue(response.isSuccess());
        assertEquals(200, response.httpCode);
        assertEquals("GET|q=a+b|null|", response.data);
    }

    @Test
    public void postSendsFormBody() throws Exception {
        Request request = request("/echo", "post");
        // The "&" inside the value is escaped to %26, so the server sees one pair, k=v%26w, rather
        // than two.
        request.params = Collections.singletonMap("k", "v&w");
        assertEquals("POST|null|application/x-www-form-urlencoded|k=v%26w", HttpClient.execute(request).data);
    }

    @Test
    public void multipartPostSendsFieldsAndFile() throws Exception {
        File file = tmp.newFile("log.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("file-bytes".getBytes("UTF-8"));
        out.close();
        Request request = request("/echo", "post");
        request.params = Collections.singletonMap("name", "x");
        // The map key is the part name and the value is the file path.
        request.files = Collections.singletonMap("upload", file.getPath());

        // The client uses a fixed multipart boundary, so the expected body can be written out in
        // full. Fields come before files, and each part ends in CRLF. The file part's filename is
        // the map key "upload", not log.txt.
        String boundary = "WebkitFormBoundary7MA4YWTdf9i2W";
        assertEquals("POST|null|multipart/form-data; boundary=" + boundary + "|"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\nx\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"upload\"\r\n\r\n"
                + "file-bytes\r\n--" + boundary + "--", HttpClient.execute(request).data);
    }

    @Test
    public void non200AnswerRaisesHttpException() throws Exception {
        // Passes only if execute throws HttpException for the 404; returning normally reaches
        // fail.
        try {
            HttpClient.execute(request("/missing", "get"));
            fail("expected HttpException");
        } catch (HttpException expected) {
        }
    }
}

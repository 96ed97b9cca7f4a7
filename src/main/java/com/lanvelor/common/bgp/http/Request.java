/*
 * Plain description of one HTTP call, with URL, method, optional proxy, headers, form params and
 * file paths, that Builder assembles and HttpClient reads field by field.
 */
package com.lanvelor.common.bgp.http;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.util.Map;

public class Request {


    public String url;
    public String method;
    String proxyHost;
    int proxyPort = -1;

    public Map<String, String> headers;
    public Map<String, String> params;
    public Map<String, String> files;


    private Request(Request.Builder builder) {
        EventManager.sendMethodPath("22757632e4560f9b", null, new Object[]{builder});
        this.url = builder.url;
        this.method = builder.method;
        this.proxyHost = builder.proxyHost;
        // Every field is copied from the builder, so proxyPort takes the builder's value, 0 when
        // untouched, in place of the -1 initializer; HttpClient then treats an empty proxyHost
        // with port 0 as a direct connection.
        this.proxyPort = builder.proxyPort;
        this.headers = builder.headers;
        this.params = builder.params;
        this.files = builder.files;
        EventManager.sendMethodPath("22757632e4560f9b_2", null, new Object[]{builder});
    }

    public static class Builder {
        private String url;
        private String method;

        private String proxyHost;
        private int proxyPort;

        private Map<String, String> headers;
        private Map<String, String> params;
        private Map<String, String> files;

        public Builder url(String url) {
            EventManager.sendMethodPath("90c575fc6c02a174", null, new Object[]{url});
            this.url = url;
            EventManager.sendMethodPath("90c575fc6c02a174_2", null, new Object[]{url});
            return this;
        }

        public Builder method(String method) {
            EventManager.sendMethodPath("72b0439184fda625", null, new Object[]{method});
            // Upper-casing lets HttpClient pass the value straight to setRequestMethod; a null
            // method throws NullPointerException here.
            this.method = method.toUpperCase();
            EventManager.sendMethodPath("72b0439184fda625_2", null, new Object[]{method});
            return this;
        }

        public Request build() {
            EventManager.sendMethodPath("407bfe492a301314", null, new Object[0]);
            // url is the only field checked; everything else may remain null.
            if (url == null) throw new IllegalStateException("url == null");

            Request request = new Request(this);
            EventManager.sendMethodPath("407bfe492a301314_2", null, new Object[0]);
            return request;
        }
    }
}

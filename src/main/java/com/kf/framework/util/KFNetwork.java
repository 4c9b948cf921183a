package com.kf.framework.util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * One queue for all requests. The system property kf.server (e.g. http://127.0.0.1:8080) takes the
 * place of each URL's scheme and host.
 */
public class KFNetwork {
    private static RequestQueue queue;

    public static synchronized void addRequest(Request<?> request) {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    String server = System.getProperty("kf.server");
                    return server == null ? url : url.replaceFirst("^\\w+://[^/]+", server);
                }
            })));
            queue.start();
        }
        queue.add(request);
    }
}

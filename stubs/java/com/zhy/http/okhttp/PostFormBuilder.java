// Stand-in for the okhttputils form builder. When the system property api.base is set, the
// request goes to that base with the original path and query kept as written.
package com.zhy.http.okhttp;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {
    private String url;
    private Object tag;
    private final FormBody.Builder form = new FormBody.Builder();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        form.add(key, val == null ? "" : val);
        return this;
    }

    public RequestCall build() {
        String target = url;
        // The api.base swap is this stub's own step. The real library posts to the URL as given.
        String base = System.getProperty("api.base");
        if (base != null) {
            int slash = url.indexOf('/', url.indexOf("://") + 3);
            target = slash < 0 ? base : base + url.substring(slash);
        }
        return new RequestCall(new Request.Builder().url(target).tag(tag).post(form.build()).build());
    }
}

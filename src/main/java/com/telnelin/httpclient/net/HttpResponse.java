/*
 * Carries a response's status code and message as mutable fields that the dispatching code sets
 * and reads through plain setters and getters.
 */
package com.telnelin.httpclient.net;

import java.io.File;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHeaders(Map<String, List<String>> headers) {

    }

    public void setBody(String body) {

    }

    public void setFile(File file) {

    }
}

// PLACEHOLDER: stand-in written under the art filter issue
package com.ss.raynor.nativehttprequest;

public class RaynorHttpRequest {
    public String requestAPI(int filterIndex) {
        return "";
    }

    public String getResultAPI(String link) {
        return "";
    }
}

/*
 * Callbacks for WebRequest, both delivered on the main thread.
 */
package com.elriFen.womboai.api;

public interface WebResponseListener {
    void onResponse(Object response, WebCallType webCallType);

    void onError(String msg);
}

package com.talretra.videossponge.api;

/**
 * Answer of one API call, always delivered on the main thread.
 */
public interface APIResponseListener {
    void onSuccess(Object results);

    void onError(String message);
}

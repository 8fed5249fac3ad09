package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * Stand-in for OkGo 3's StringCallback: called on the main thread, onStart before the request, then onSuccess
 * with the body or onError, then onFinish.
 */
public abstract class StringCallback {

    public void onStart(PostRequest<String> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}

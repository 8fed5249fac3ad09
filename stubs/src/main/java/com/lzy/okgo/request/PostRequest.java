package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo 3's PostRequest: a POST with the common headers and either the given body or the added
 * parameters (multipart when files are among them), run by okhttp off the main thread.
 */
public class PostRequest<T> {
    private final String url;
    private Object tag;
    private RequestBody body;
    private final List<Object[]> params = new ArrayList<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.add(new Object[]{key, file});
        return this;
    }

    /**
     * The isReplace flags are ignored here, so each call adds one more value under the key. OkGo
     * replaces the key's earlier values unless isReplace is false.
     */
    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        params.add(new Object[]{key, String.valueOf(value)});
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) params(key, file);
        return this;
    }

    private RequestBody body() {
        if (body != null) return body;
        boolean files = false;
        for (Object[] p : params) files |= p[1] instanceof File;
        if (!files) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : params) form.add((String) p[0], (String) p[1]);
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params) {
            if (p[1] instanceof File) {
                File file = (File) p[1];
                // Every file is sent as application/octet-stream, while OkGo guesses each file's
                // type from its name.
                multipart.addFormDataPart((String) p[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart((String) p[0], (String) p[1]);
            }
        }
        return multipart.build();
    }

    @SuppressWarnings("unchecked")
    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Here onStart runs at once on the calling thread, before the request is built. OkGo posts
        // it to the main thread instead.
        callback.onStart((PostRequest<String>) this);
        Request.Builder request = new Request.Builder().url(url).post(body()).tag(tag);
        for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            request.header(h.getKey(), h.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> finish(callback, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String text = response.body().string();
                IOException error = response.isSuccessful() ? null : new IOException("HTTP " + response.code());
                main.post(() -> finish(callback, text, error));
            }
        });
    }

    private static void finish(StringCallback callback, String body, IOException error) {
        if (error == null) {
            callback.onSuccess(new Response<>(body, null));
        } else {
            callback.onError(new Response<>(body, error));
        }
        callback.onFinish();
    }
}

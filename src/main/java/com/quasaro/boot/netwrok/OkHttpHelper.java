/*
 * Sends every HTTP request through one shared OkHttpClient and hands the result to a BaseCallback
 * on the main thread. A call goes from post or get through body or query building and consumed to
 * request. request calls onBeforeRequest on the caller's thread, enqueues the call, then sorts the
 * outcome into a network failure, an HTTP or token error, or a body. deliver parses that body by
 * the callback's mType. Each outcome is posted to mHandler with onFinish before the result method.
 * sParams is static shared state, so it must be filled and sent from one thread at a time.
 */
package com.quasaro.boot.netwrok;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quasaro.boot.utils.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's one HTTP client. Parameters go as form fields (a File value turns the request into a
 * multipart upload); the answer is parsed by the callback's type and handed back on the main
 * thread.
 *
 * getParams() gives the map being filled for the next request: the same map until a post or get
 * sends it (or recyclerMap drops it), then a new empty one.
 */
public class OkHttpHelper {

    /**
     * Content type given to each uploaded File part, whatever the file's name.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private static OkHttpHelper mInstance;
    /**
     * Replaced rather than cleared, so a caller still holding the old reference keeps its entries.
     */
    private static HashMap<String, Object> sParams = new HashMap<>();

    private final OkHttpClient mClient;
    private final Gson mGson;
    private final Handler mHandler;

    private OkHttpHelper() {
        // Going past any of these limits (10 s to connect, 20 s between reads, 30 s between
        // writes) ends in onFailure.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mGson = new Gson();
        // Bound to the main looper, so every callback method posted through it runs on the UI
        // thread, whatever thread OkHttp finished on.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized so two threads calling this first at the same moment cannot build two clients.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    /** The parameter map for the next request (see the class comment). */
    @SuppressWarnings("rawtypes")
    public HashMap getParams() {
        // Returns the live map, not a copy; its entries go out with the next post or get that is
        // passed this same map.
        return sParams;
    }

    /** Drops whatever was put in the pending parameter map without sending it. */
    public static void recyclerMap() {
        // An earlier getParams() reference is now detached: it keeps its entries, but sending it
        // no longer resets the pending map, because it is no longer sParams.
        sParams = new HashMap<>();
    }

    /** A new map holding the parameters every signed request carries (for MD5Utils.MD5ArrayMethod). */
    public static HashMap<String, Object> getNorMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signType=", "MD5");
        // A new tradeNo is generated per call, so reusing one map for two requests would send the
        // same value twice.
        map.put("tradeNo=", MD5Utils.generateString(20));
        return map;
    }

    public Gson getmGson() {
        return mGson;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    /** Cancels every request still running; their callbacks are not called. */
    public void cancelAll() {
        // Canceled calls reach request's handlers with isCanceled() true and return there, so no
        // callback method runs, not even onFinish.
        mClient.dispatcher().cancelAll();
    }

    public void post(String url, Map<String, ?> params, BaseCallback<?> callback) {
        // The body is built from params right here, so later changes to the map do not reach this
        // request.
        Request request = new Request.Builder().url(url.trim()).post(buildBody(params)).build();
        consumed(params);
        request(request, callback);
    }

    public void get(String url, Map<String, ?> params, BaseCallback<?> callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed or non-http(s) url, before
        // any callback method runs.
        HttpUrl httpUrl = HttpUrl.get(url.trim());
        if (params != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            httpUrl = builder.build();
        }
        consumed(params);
        request(new Request.Builder().url(httpUrl).get().build(), callback);
    }

    /** Once the pending map has been sent, the next getParams() starts a new one. */
    private static void consumed(Map<String, ?> params) {
        // Identity, not equality: only the exact map from getParams() resets the pending map,
        // while a caller's own map with the same entries leaves it alone.
        if (params != null && params == sParams) {
            recyclerMap();
        }
    }

    private static RequestBody buildBody(Map<String, ?> params) {
        // This first pass only picks the body kind: one File anywhere among the values turns the
        // whole request into multipart. Example: {name="a", pic=File} gives a text part name and a
        // file part pic.
        boolean hasFile = false;
        if (params != null) {
            for (Object value : params.values()) {
                if (value instanceof File) {
                    hasFile = true;
                    break;
                }
            }
        }
        if (hasFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (entry.getKey() == null || value == null) continue;
                if (value instanceof File) {
                    File file = (File) value;
                    // The part's file name is the File's own name, not the map key. The file is
                    // read when the body is written, so a missing file fails then and ends in
                    // onFailure.
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
                } else {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
            return builder.build();
        }
        // Without a File the body is a urlencoded form; a null or empty map still yields an empty
        // form body for the POST.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    private void request(final Request request, final BaseCallback<?> callback) {
        // Runs on the caller's thread before the call is queued, which is where SpotsCallBack
        // shows its dialog.
        callback.onBeforeRequest(request);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                mHandler.post(() -> {
                    callback.onFinish();
                    callback.onFailure(request, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unread response lets its connection be reused.
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                int code = response.code();
                // isSuccessful covers codes 200 to 299. The response is closed before posting, so
                // onError and onTokenError get a body that can no longer be read; only the code
                // and headers remain usable.
                if (!response.isSuccessful()) {
                    response.close();
                    mHandler.post(() -> {
                        callback.onFinish();
                        // Only 400, 401 and 403 go to onTokenError; any other non-2xx code, such
                        // as 404 or 500, goes to onError with a null exception.
                        if (code == 400 || code == 401 || code == 403) {
                            callback.onTokenError(response, code);
                        } else {
                            callback.onError(response, code, null);
                        }
                    });
                    return;
                }
                String body;
                try {
                    // The whole body is read into a String on the background thread. A missing
                    // body counts as empty, which Gson turns into a null result rather than an
                    // error.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    mHandler.post(() -> {
                        callback.onFinish();
                        callback.onFailure(request, e);
                    });
                    return;
                }
                deliver(response, body, callback);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Response response, String body, BaseCallback<T> callback) {
        final T result;
        try {
            // A String callback gets the raw text unparsed. The identity check works because mType
            // is then the String.class object itself.
            if (callback.mType == String.class) {
                result = (T) body;
            } else {
                result = mGson.fromJson(body, callback.mType);
            }
        } catch (RuntimeException e) {
            mHandler.post(() -> {
                callback.onFinish();
                callback.onError(response, response.code(), e);
            });
            return;
        }
        // onFinish runs first, so a loading dialog is dismissed before onSuccess acts on the
        // result.
        mHandler.post(() -> {
            callback.onFinish();
            callback.onSuccess(response, result);
        });
    }
}

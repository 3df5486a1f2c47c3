package com.quasaro.boot.netwrok;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Result handler for one {@link OkHttpHelper} request. The body is parsed with Gson into the type
 * argument of the (anonymous) subclass, e.g. {@code new SpotsCallBack<BaseBean>(...) {...}};
 * {@code String} gets the raw body. Every method except onBeforeRequest runs on the main thread.
 */
public abstract class BaseCallback<T> {

    /** The type the body is parsed into, taken from the subclass's type argument. */
    final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        Type type = String.class;
        if (superclass instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (argument instanceof Class || argument instanceof ParameterizedType) {
                type = argument;
            }
        }
        mType = type;
    }

    /** Called on the calling thread just before the request is sent. */
    public void onBeforeRequest(Request request) {
    }

    /** Called once an answer or a failure is in, before the result method. */
    protected void onFinish() {
    }

    /** The request could not be sent or no answer came (no network, timeout, refused). */
    public void onFailure(Request request, Exception e) {
    }

    /** HTTP 2xx with a body that parsed into T. */
    public abstract void onSuccess(Response response, T t);

    /** Any other HTTP code, or a body that could not be parsed (e then says why). */
    public abstract void onError(Response response, int code, Exception e);

    /** HTTP 400, 401 or 403: the request was refused for the account. */
    public void onTokenError(Response response, int code) {
    }
}

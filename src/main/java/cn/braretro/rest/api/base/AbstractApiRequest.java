package cn.braretro.rest.api.base;

import cn.braretro.rest.api.ApiCallback;

import java.util.HashMap;

/**
 * One API call: what to send (path, parameters, response type) and how its outcome reaches the
 * callback. Subclasses do the transport in execute and say which threads run the work.
 */
public abstract class AbstractApiRequest {

    /**
     * The API path, relative to the base address.
     */
    public abstract String getPath();

    public abstract Class<?> getResponseClass();

    /**
     * The request's own parameters, or null for none.
     */
    protected abstract HashMap<String, String> getParams();

    public abstract void execute(ApiCallback callback);

    protected abstract void runAsync(Runnable task);

    protected abstract void postToMain(Runnable task);

    protected String getApiPath() {
        return getPath();
    }

    protected HashMap<String, String> getRequestParams() {
        return getParams();
    }

    /**
     * Checks a response before it counts as a success. True means it was handled here (e.g. as a
     * failure) and onSuccess is not called.
     */
    protected boolean interceptResponse(ApiCallback callback, Object response) {
        return false;
    }

    protected void deliverResponse(final ApiCallback callback, final Object response) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isActive(callback) && !interceptResponse(callback, response)) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    protected void deliverFailure(final ApiCallback callback, final String code, final String msg) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isActive(callback)) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    protected void deliverError(final ApiCallback callback, final Object error) {
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isActive(callback)) {
                    callback.onError(error);
                }
            }
        });
    }

    private static boolean isActive(ApiCallback callback) {
        return !(callback instanceof ApiService) || ((ApiService) callback).isActive();
    }
}

package cn.braretro.rest.api.base;

import cn.braretro.rest.api.ApiCallback;

/**
 * A callback that knows whether its owner still wants results: nothing is delivered to it while
 * isActive() is false. Its failure methods carry the other names: onError(code, message) for a
 * refusal, onFailure(object) when the request could not be made.
 */
public interface ApiService extends ApiCallback {

    boolean isActive();

    void onError(String code, String error);

    void onFailure(Object result);

    @Override
    default void onFailure(String errorCode, String errorDesc) {
        onError(errorCode, errorDesc);
    }

    @Override
    default void onError(Object resultObject) {
        onFailure(resultObject);
    }
}

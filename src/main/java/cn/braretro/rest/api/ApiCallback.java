package cn.braretro.rest.api;

/**
 * Receives the outcome of one request, on the main thread.
 */
public interface ApiCallback {

    /**
     * The parsed response, after the request's checks let it through.
     */
    void onSuccess(Object responseObject);

    /**
     * The server or the transport refused: a code and a message to show.
     */
    void onFailure(String errorCode, String errorDesc);

    /**
     * The request could not be made (e.g. no network); toString() of resultObject is shown.
     */
    void onError(Object resultObject);
}

/*
 * Sends a GET or POST through Volley and uses Jackson to turn the reply body into an instance of
 * clazz, which goes to the listener. Cookies pass through RequestQueueManager in both directions:
 * getHeaders merges stored cookies into the outgoing headers, and parseNetworkResponse hands each
 * reply's headers back. parts is only stored here, for subclasses that build a body from it.
 */
package cn.braretro.volley.toolbox;

import cn.braretro.CoreApp;
import com.android.volley.AuthFailureError;
import cn.braretro.volley.FormPart;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import cn.braretro.volley.RequestQueueManager;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JacksonRequest<T> extends Request<T> {

    protected final boolean post;
    protected final HashMap<String, String> params;
    protected final HashMap<String, String> headers = new HashMap<String, String>();
    protected final Class<T> clazz;
    protected final Response.Listener<T> listener;
    protected List<FormPart> parts;

    public JacksonRequest(String url, boolean post, HashMap<String, String> params, HashMap<String, String> headers, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The method code given here does not decide the method, because getMethod overrides it.
        super(0, url, errorListener);
        this.post = post;
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    @Override
    public int getMethod() {
        // Maps the flag onto Volley's Request.Method codes, where POST is 1 and GET is 0.
        return post ? 1 : 0;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
        	// Cookies are handed over before parsing, so they are passed on even when the body
        	// fails to parse.
        	RequestQueueManager.getInstance(CoreApp.getContext()).updateCookies(response.headers);
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A new ObjectMapper is built for each response, and any Jackson failure is an
            // IOException that becomes a ParseError below.
            return Response.success(new ObjectMapper().readValue(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
    
    public void setParts(List<FormPart> parts) {
        this.parts = parts;
    }
    
    @Override
	public Map<String, String> getHeaders() throws AuthFailureError {
        // The instance's own headers map goes to RequestQueueManager for cookies, and then that
        // same map is returned, not a copy.
        RequestQueueManager.getInstance(CoreApp.getContext()).addCookies(headers);
        return headers;
    }

    @Override
	protected Map<String, String> getParams() throws AuthFailureError {
        // Volley's default getBody form-encodes this map for POST, and a null or empty map gives
        // no body.
        return params;
    }

}

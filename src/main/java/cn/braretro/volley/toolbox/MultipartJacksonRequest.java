/*
 * Uploads FormPart contents as a multipart/form-data body and parses the JSON reply with Jackson,
 * as its parent does. Unlike the parent, it neither adds stored cookies nor hands reply cookies
 * back. A reply that lacks the text "code" is wrapped in an envelope before parsing. setParts must
 * be called before Volley asks for the body.
 */
package cn.braretro.volley.toolbox;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import cn.braretro.volley.FormPart;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class MultipartJacksonRequest<T> extends JacksonRequest<T> {

    public MultipartJacksonRequest(String url, boolean post, HashMap<String, String> params,
			HashMap<String, String> headers, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(url, post, params, headers, clazz, listener, errorListener);
        // Sets a 30 s timeout, no retries and a backoff multiplier of 1, so a failed upload is not
        // sent again.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
	}

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // This is a plain substring search, so "code" anywhere in the text, even inside a
            // value, skips the wrapping.
            if (!json.contains("code")) {
                // Wrap a plain response as the "data" of a success envelope
                String s = "{\"data\": " + new ObjectMapper().writeValueAsString(json) + ",";
                json = s + "\"code\": \"0000\", \"msg\":null, \"remark\": null}";
            }
            return Response.success(new ObjectMapper().readValue(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

	@Override
	public void setParts(List<FormPart> parts) {
		this.parts = parts;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers;
	}

	@Override
	public String getBodyContentType() {
		// This boundary must match the one written in getBody, where each delimiter line is the
		// boundary with two extra leading dashes, as multipart requires.
		return "multipart/form-data; boundary=---------------------------7d931c5d043e";
	}
	
	/**
	 * send multipart/form-data
	 * 
	 * @throws AuthFailureError
	 */
	@Override  
    public byte[] getBody() throws AuthFailureError {  
		// With no parts there is no body at all, not an empty multipart one.
		if (parts == null || parts.size() == 0) return null;
		
		FormPart part = null;
		int size = parts.size();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
        try {
	        for (int i = 0; i < size; i++) {
	        	part = parts.get(i);
		        // Each part writes a delimiter line, its name, filename and Content-Type, a blank
		        // line, the raw content bytes and a closing CRLF.
		        StringBuffer sb = new StringBuffer();
		        sb.append("-----------------------------7d931c5d043e");  
		        sb.append("\r\n");
		        sb.append("Content-Disposition: form-data;");  
		        sb.append("name=\"");  
		        sb.append(part.getName());
		        sb.append("\";");  
		        sb.append("filename=\"" + part.getFileName());  
		        sb.append("\"\r\nContent-Type:");  
		        sb.append(part.getContentType());  
		        sb.append("\r\n\r\n");  
		        byte[] tmp = sb.toString().getBytes(getParamsEncoding());
		        bos.write(tmp);
		        bos.write(part.getContent());
	            bos.write("\r\n".getBytes(getParamsEncoding()));
	        }
			//结束符
			String endLine = "-----------------------------7d931c5d043e--\r\n";  
			// The final delimiter ends in two dashes, which closes the body.
			byte[] end_data = endLine.getBytes(getParamsEncoding());  
            bos.write(end_data);
        } catch (IOException e) {  
            // A write failure is only printed, and the bytes written so far are still returned.
            e.printStackTrace();
        }  
        Log.v("upload", "=======getBody=======" + bos.toString());
		return bos.toByteArray(); 
    }
}

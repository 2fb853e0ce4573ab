/*
 * Uploads images to the file server, whose base URL is the file_server_url resource, as multipart
 * form parts. getHeaders turns each value in params into one part, getPath names the target folder
 * in the query string, and getParams stays empty.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.RequestParams;

import com.dorsavel.R;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;
import com.dorsavel.config.UploadPaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageUploadRequest extends FragmentApiRequest {

    /**
     * Only the values are used, as image file paths. Keys just keep entries apart, so two images
     * need two different keys.
     */
    public HashMap<String, String> params = new HashMap<String, String>();

    /**
     * Defaults to UploadPaths.uploadPath and is appended to the query string as is, with no
     * encoding.
     */
    public String saveFilePath = UploadPaths.uploadPath;

    @Override
    public String getPath() {
        return "pcl/servlet/Upload?saveFilePath="+saveFilePath;
    }

    @Override
    public HashMap<String, String> getParams() {
        return new RequestParams.Builder().build();
    }

    @Override
    public Class<?> getResponseClass() {
        return ImageUploadResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public String getWechatApiUrl() {
        return getStringRes(R.string.file_server_url);
    }

    @Override
    protected List<cn.braretro.volley.FormPart> getHeaders() {
        // each image path becomes one upload part named "img.jpg"
        Iterator<Map.Entry<String, String>> entries = params.entrySet().iterator();
        // HashMap iteration order is unspecified, so the parts may not follow insertion order. An
        // empty map yields an empty list.
        List<cn.braretro.volley.FormPart> headers = new ArrayList();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            headers.add(new cn.braretro.volley.FormPart("img.jpg", value));
        }
        return headers;
    }

    public static class ImageUploadResponse extends KuaixinAPIResponse {
        public String data;
    }

}

/*
 * Asks the file server to download one file named by realPath. The file server's base URL is the
 * file_server_url string resource rather than the default API URL. The path travels only in the
 * query string, so getParams returns an empty map.
 */
package com.dorsavel.api.loan;

import cn.braretro.rest.api.RequestParams;

import android.net.Uri;

import com.dorsavel.R;
import com.dorsavel.api.FragmentApiRequest;
import com.dorsavel.api.KuaixinAPIResponse;

import java.util.HashMap;

public class FileDownloadRequest extends FragmentApiRequest {

    public String realPath;

    /**
     * Uri.encode also escapes slashes, so realPath "a b/c.pdf" yields realPath=a%20b%2Fc.pdf.
     */
    @Override
    public String getPath() {
        // realPath goes into the query string percent-encoded.
        return "pcl/servlet/Download?realPath="+Uri.encode(realPath);
    }

    @Override
    public HashMap<String, String> getParams() {
        return new RequestParams.Builder().build();
    }

    @Override
    public Class<?> getResponseClass() {
        return KuaixinAPIResponse.class;
    }

    @Override
    protected boolean usesPostBody() {
        return true;
    }

    @Override
    public String getWechatApiUrl() {
        return getStringRes(R.string.file_server_url);
    }
}

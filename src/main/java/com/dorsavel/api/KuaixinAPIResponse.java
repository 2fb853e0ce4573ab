package com.dorsavel.api;

import cn.braretro.rest.api.base.BaseResponse;

/**
 * The envelope of every API answer: {"code", "msg", "remark", "data"}. "0000" (or "1") is success;
 * any other code comes with a message to show. Each response class adds its own data field.
 */
public class KuaixinAPIResponse extends BaseResponse {

    public String code;

    public String msg;

    public String remark;

    @Override
    public String getErrorCode() {
        return code;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }
}

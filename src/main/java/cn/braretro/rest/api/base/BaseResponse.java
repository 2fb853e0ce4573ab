package cn.braretro.rest.api.base;

import cn.braretro.rest.api.JsonAwareObject;

/**
 * A response that carries a result code and message beside its data.
 */
public abstract class BaseResponse extends JsonAwareObject {

    public abstract String getErrorCode();

    public abstract String getErrorMsg();
}

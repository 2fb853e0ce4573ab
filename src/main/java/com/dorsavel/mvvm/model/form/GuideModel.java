/*
 * A JSON-aware guide page entry holding an image resource id, zero by default, and a button flag.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class GuideModel extends JsonAwareObject {

    public int imageResourceId = 0;

    public boolean showButton = false;
}

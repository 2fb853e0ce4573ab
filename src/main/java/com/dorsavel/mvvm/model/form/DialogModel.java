/*
 * A JSON-aware dialog description with an image, text, button labels and hide flags; the image id
 * starts at zero, every string at null and both hide flags at false.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class DialogModel extends JsonAwareObject {

    public int imageResourceId = 0;

    public String desc = null;

    public String textOk = null;

    public String textCancel = null;

    public boolean hiddenCancel = false;

    public String title = null;

    public String leftText = null;

    public String rightText = null;

    public boolean hideLeft = false;
}

/*
 * A JSON-aware popup entry holding a string id and a title.
 */
package com.dorsavel.mvvm.model.form;

import cn.braretro.rest.api.JsonAwareObject;

public class PopupModel extends JsonAwareObject {

    public String id;

    public String title;
}

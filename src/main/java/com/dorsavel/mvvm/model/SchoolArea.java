/*
 * Declares no fields of its own and only inherits JsonAwareObject.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class SchoolArea extends JsonAwareObject {
}

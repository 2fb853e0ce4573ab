/*
 * Abstract base that marks a type as an ApiService without adding members.
 */
package com.dorsavel.api;

import cn.braretro.rest.api.base.ApiService;

public abstract class ApiBase implements ApiService {

}

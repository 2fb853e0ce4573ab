/*
 * Plain string fields for one library entry: title, size, directory, name, extension and creation
 * time.
 */
package com.dorsavel.mvvm.model;

import cn.braretro.rest.api.JsonAwareObject;

public class ApplyLoanLibrary extends JsonAwareObject {
    public String libTitle;
    public String libSize;
    public String libDirectory;
    public String libName;
    public String libExtName;
    public String libCreateTime;
}

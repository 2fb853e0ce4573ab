/*
 * Upload directory ending in a yyyy-MM-dd folder; the date is fixed when the interface
 * initializes.
 */
package com.dorsavel.config;

import com.dorsavel.util.DateFormatter;

public interface UploadPaths {
	// 上传文件保存路径，按日期分目录
	public static final String uploadPath = "/mnt/svc/uploads/home/svc/uploads/app/" + DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd") + "/";
}

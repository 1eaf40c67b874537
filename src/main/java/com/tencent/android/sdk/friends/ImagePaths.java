/*
 * Builds the local icon file path for a friend under the SDK storage directory.
 */
package com.tencent.android.sdk.friends;

import java.io.File;

import com.tencent.android.sdk.util.CommonUtil;

public class ImagePaths {
	private static final String logTag = ImagePaths.class.getSimpleName();
	public static final String BASE_DIR = CommonUtil.STORAGE_ROOT + File.separator+ ".snssdk"; //文件存储根目录
	/**
	 * The result is BASE_DIR/userID/open_id.png, for example BASE_DIR/u1/abc.png; a null userID
	 * gives an empty string.
	 */
	public static String getIconPath(String userID,String open_id) {
		if(userID!=null){
			return (new StringBuffer()).append(BASE_DIR).append(File.separator).append(userID).append(File.separator).append(open_id).append(".png").toString(); 
		}
		return "";
	}
}

package com.obnedor.util;

public class StringUtil {
    /*
     * 判断String是否为空
     * 空串 "" 或者 "null" 都返回true
     * @param: 待判断的字符串
     */
	public static boolean isStringEmpty(String str) {
		boolean res = false;
		if (str == null || str.equals("") || str.equals("null")) {
			res = true;
		}
		return res;
	}

}

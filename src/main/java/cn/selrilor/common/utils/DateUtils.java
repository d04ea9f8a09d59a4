/*
 * Formats a Unix time given in seconds with a caller-supplied pattern.
 */
package cn.selrilor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/** 按pattern格式化时间戳(秒) */
	public static String formDate(long time, String pattern) {
		// Date takes milliseconds, so seconds are multiplied by 1000, and the default time zone
		// applies.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
	}
}

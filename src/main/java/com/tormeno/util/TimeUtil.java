package com.tormeno.util;

public class TimeUtil {

	/** 毫秒时间串格式化为 yyyy-MM-dd HH:mm */
	public static String formatTime(String time) {
		return StringUtils.formatDashDateTime(time);
	}
}

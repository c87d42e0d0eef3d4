/*
 * Logging entry points for network code. logInfo and logMessage discard their input, so everything
 * logException formats ends up with no visible output.
 */
package com.tormeno.android.net;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 处理网络相关日志
 *
 */
public class NetLogger {
	public static void logInfo(String tag, String msg) {
		// do nothing
	}

	/**
	 * 异常日志处理
	 */
	public static void logException(String tag, Throwable exp) {
		// Writes the exception text, then each stack frame and, recursively, each cause. Connect
		// or socket timeouts and unknown hosts are written without frames, and the chain stops at
		// them.
		logMessage(tag, exp.toString());
		if (exp instanceof ConnectTimeoutException
				|| exp instanceof SocketTimeoutException
				|| exp instanceof UnknownHostException) {
			// 如果是网络超时或无法解析主机，则不打印异常堆栈
			return;
		}
		StackTraceElement[] eles = exp.getStackTrace();
		for (int i = 0; i < eles.length; i++) {
			logMessage(tag, "\tat " + eles[i]);
		}
		Throwable cause = exp.getCause();
		if (cause != null) {
			logException(tag, cause);
		}

	}

	public static void logMessage(String tag, String msg) {
		// do nothing
	}
}

/*
 * Gson type token capturing List<MessageInfo>, so the response's list JSON parses into message
 * objects.
 */
package com.tormeno.android.xgmessage;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.MessageInfo;

import java.util.List;

class MsgListTypeToken extends TypeToken<List<MessageInfo>> {
	final MsgRequestCallback host;

	MsgListTypeToken(MsgRequestCallback host) {
		this.host = host;
	}
}

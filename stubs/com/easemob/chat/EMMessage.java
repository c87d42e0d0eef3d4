// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMMessage), which is not published on Maven Central.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {
	public enum Type { TXT, IMAGE }

	public enum ChatType { Chat }

	public enum Direct { SEND, RECEIVE }

	public enum Status { CREATE, SUCCESS, FAIL }

	public Direct direct;
	public Status status = Status.CREATE;
	public boolean isAcked;
	final Type type;
	MessageBody body;
	String from, to;
	String msgId = UUID.randomUUID().toString();
	long msgTime = System.currentTimeMillis();

	EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public MessageBody getBody() {
		return body;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Always Chat here; the SDK also has group chat.
	 */
	public ChatType getChatType() {
		return ChatType.Chat;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return msgId;
	}
}

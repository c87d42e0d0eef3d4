// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.MessageBody), which is not published on Maven Central.
package com.easemob.chat;

public abstract class MessageBody {
}

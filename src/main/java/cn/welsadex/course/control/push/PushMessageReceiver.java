/*
 * Narrows a JPush broadcast to a parsed message of a type the app can open. Only when a user is
 * signed in does it raise that user's unread count and post MessageSizeChangeEvent; the
 * notification is shown either way.
 */
package cn.welsadex.course.control.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.event.message.MessageSizeChangeEvent;
import cn.welsadex.course.control.push.notification.NotificationPusher;
import cn.welsadex.course.domain.dao.message.MessageParser;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.Logger;

import de.greenrobot.event.EventBus;

/**
 * Receives JPush custom messages: the message text is parsed, counted as unread for the signed-in
 * user and shown as a notification. Types the app cannot open are dropped.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	private static final String TAG = PushMessageReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null
				|| !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			return;
		}
		String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
		Logger.debug(TAG, "收到消息 " + message);
		// A missing message extra skips parsing, and the null check below covers both that case
		// and a null from the parser.
		MessageBaseEntity entity = message == null ? null : MessageParser.parseMessage(message);
		// Unknown types are dropped here, so they raise no unread count and show no notification.
		if (entity == null || !PushMessageTypes.isValidType(entity.getMsgType())) {
			return;
		}
		// The count is keyed by user id, so with nobody signed in there is nothing to count
		// against.
		String userId = AccountManager.getInstance().getUserId();
		if (userId != null) {
			PushCounter.increase(context, userId);
			// Posted after commit() has written the new count, so listeners that read PushCounter
			// see the raised value.
			EventBus.getDefault().post(new MessageSizeChangeEvent());
		}
		NotificationPusher.showNotification(context, entity);
	}
}

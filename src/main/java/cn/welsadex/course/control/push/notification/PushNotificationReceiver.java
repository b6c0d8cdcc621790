/*
 * Handles broadcasts from push notifications. The click action, the one NotificationPusher puts on
 * each notification's content intent, takes the MessageBaseEntity from the "KEY_ENTITY" extra and
 * hands it to PushMessageHandler with true. A delete action is only logged.
 */
package cn.welsadex.course.control.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welsadex.course.control.push.PushMessageHandler;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.Logger;

public class PushNotificationReceiver extends BroadcastReceiver {

	private static final String TAG = PushNotificationReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || context == null) {
			return;
		}
        String action = intent.getAction();
        if(action != null) {
        	// 点击通知栏消息过来
            if(action.equals("cn.welsadex.course.tv.push.notification.action.action.clicked")) {
            	Logger.debug(TAG, "点击了消息 ");
            	Bundle bundle = intent.getExtras();
            	// Same extra key NotificationPusher writes; a tap in the message list passes false
            	// to handleEntityClick instead.
            	MessageBaseEntity entity = bundle.getParcelable("KEY_ENTITY");
            	PushMessageHandler.handleEntityClick(context, entity, true);
            } else if(action.equals("cn.welsadex.course.tv.push.notification.action.action.deleted")) {
            	Logger.debug(TAG, "删除了消息 ");
            }
        }
	}

}

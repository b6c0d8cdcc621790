package cn.welsadex.course.control.push.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.welsadex.course.R;
import cn.welsadex.course.control.settings.AppSettings;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.ImageUtil;
import cn.welsadex.course.utils.Logger;

public class NotificationPusher {
 
	private final static String TAG = NotificationPusher.class.getSimpleName();
	
	/**
	 * 显示通知栏。点击的时候，跳到PushNotificationReceiver，在这边通过传过来的Intent的action字段来区别不同的点击事件
	 */
	public static void showNotification(Context context, MessageBaseEntity entity) {
		if(context == null || entity == null) {
			return;
		}
		// Returns quietly when push is turned off in AppSettings.
		if(!AppSettings.isPushEnabled(context)) {
			Logger.debug(TAG, " can't push ");
			return;
		}
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // From API 11 the launcher image is the large icon and a separate small icon is used;
        // older versions use the launcher image as the small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Bitmap bitmap = ImageUtil.loadBitmap(context, R.drawable.ic_launcher);
            builder.setLargeIcon(bitmap);
            builder.setSmallIcon(R.drawable.ic_jiaxus_w);
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }
        builder.setContentTitle(entity.getTitle());
        builder.setContentText(entity.getDigest());
        Intent intent = new Intent("cn.welsadex.course.tv.push.notification.action.action.clicked");
        intent.putExtra("KEY_ENTITY", entity);
        // The request code is the message id's hash, so each shown notification keeps its own
        // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras when the same message comes again.
        builder.setContentIntent(PendingIntent.getBroadcast(context, entity.getMsgId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the message id's hash, so the same message coming again replaces the shown
        // notification instead of adding one.
        nManager.notify(entity.getMsgId().hashCode(), builder.build());
    }

}

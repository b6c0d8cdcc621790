/*
 * Runs alias and tag requests on the handler's looper and passes each one to the push SDK with the
 * manager's callback, which receives the result. Message 1001 carries an alias, 1002 a tag set and
 * 1003 a TagAliasRequest with both.
 */
package cn.welsadex.course.control.push.jpush;

import android.os.Handler;
import android.os.Message;

import cn.welsadex.course.utils.Logger;
import cn.jpush.android.api.JPushInterface;

import java.lang.ref.WeakReference;
import java.util.Set;

class AliasTagHandler extends Handler{

	/**
	 * Holds the manager weakly; once the manager is collected, queued messages, including a
	 * delayed retry, are dropped without any SDK call.
	 */
	private WeakReference managerRef;
	
	public AliasTagHandler(JPushAliasTagManager manager) {
		managerRef = new WeakReference<JPushAliasTagManager>(manager);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (managerRef != null) {
			JPushAliasTagManager manager = (JPushAliasTagManager)managerRef.get();
			if (manager != null) {
				switch (msg.what) {
				case 1002: // 只设置标签
					if ( msg.obj == null ) {
		                Logger.error(JPushAliasTagManager.TAG," set jpush tags , tags is null ");
		                return;
		            }
					JPushInterface.setTags(manager.appContext, (Set) msg.obj, manager.tagAliasCallback);
					break;
				case 1001: // 只设置别名
					// Null tags here means only the alias is sent.
					JPushInterface.setAliasAndTags(manager.appContext, (String)msg.obj, null, manager.tagAliasCallback);
					break;
				case 1003: // 设置标签和别名
					if ( msg.obj == null ) {
		                Logger.error(JPushAliasTagManager.TAG, " set jpush tags and alas all is null " );
		            }
					// What dispatchAliasAndTags and the 6002 retry in AliasTagCallback both post.
					TagAliasRequest tagAliasBean = (TagAliasRequest)msg.obj;
					JPushInterface.setAliasAndTags(manager.appContext, tagAliasBean.alias, tagAliasBean.tags, manager.tagAliasCallback);
					break;
				default:
					Logger.debug(JPushAliasTagManager.TAG, "Unhandled msg - " + msg.what);
					return;
				}
			}
		}
    }
}

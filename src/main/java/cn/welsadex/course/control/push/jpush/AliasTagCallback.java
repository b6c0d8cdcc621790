/*
 * Handles the push SDK's result for an alias-and-tags request by response code. On 0 it caches the
 * alias and any tags through the manager and reports success. On 6002 it queues the same request
 * again on the manager's handler after ten minutes and reports failure. Any other code reports
 * failure and is logged.
 */
package cn.welsadex.course.control.push.jpush;

import cn.welsadex.course.utils.Logger;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasTagCallback implements TagAliasCallback {

	final JPushAliasTagManager manager;

	AliasTagCallback(JPushAliasTagManager manager) {
		this.manager = manager;
	}

	@Override
	public void gotResult(int responseCode, String alias, Set tags) {

		switch (responseCode) {
		case 0: // 返回结果为0，表示成功
			String successMsg = "Set tag success "+alias+" set tags success"+tags;
            Logger.verbose(JPushAliasTagManager.TAG, successMsg);
            // saveAlias ignores a null alias, so a tags-only success leaves the stored alias
            // unchanged.
            manager.saveAlias(manager.appContext, alias);
			if (tags != null && !tags.isEmpty()) {
				// 缓存起来
				manager.saveTags(manager.appContext, tags);
			}
			if (manager.listener != null) {
				manager.listener.onSuccess();
			}
			break;

		case 6002:// 返回结果为6002，超时问题，需要重试。
			if ( alias == null && (tags == null || tags.isEmpty()) ) {
				// 别名和标签都为空，没什么可设置的
				return;
			}
			// TODO:需要确定一个重试次数或能够退出重试的条件，确保该方法不会被多次调用，但也不至于一直不能保存成功
			Logger.verbose(JPushAliasTagManager.TAG, "Failed to set alias and tags due to timeout. Try again after  600s.");
			TagAliasRequest tagAliasBean = new TagAliasRequest(manager);
			tagAliasBean.alias = alias;
			tagAliasBean.tags = tags;
			// What 1003 is the same message dispatchAliasAndTags sends and cancels, so a newer
			// dispatch within the 600000 ms (1000 * 60 * 10) drops this retry.
			manager.handler.sendMessageDelayed(
					manager.handler.obtainMessage(1003,
							tagAliasBean), 1000 * 60 * 10);// 10分钟后重试
			// The listener hears onFailure now even though a retry is queued; a later success
			// calls onSuccess.
			if (manager.listener != null) {
				manager.listener.onFailure();
			}
			break;

		default:
			String logs = "Failed with errorCode = " + responseCode;
			if (manager.listener != null) {
				manager.listener.onFailure();
			}
            Logger.error(JPushAliasTagManager.TAG, logs);
		}

	}
}

package cn.welsadex.course.control.push.tags;

import cn.welsadex.course.control.push.jpush.AliasTagListener;
import cn.welsadex.course.utils.Logger;

/**
 * Logs how JPush took the user's alias and tags; a timeout is retried by JPushAliasTagManager.
 */
class AliasTagResultListener implements AliasTagListener {

    @Override
    public void onSuccess() {
        Logger.debug("PushTagManager", "alias and tags set");
    }

    @Override
    public void onFailure() {
        Logger.warn("PushTagManager", "alias and tags not set");
    }
}

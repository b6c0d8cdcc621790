package cn.welsadex.course.control.push;

import android.content.Context;

import cn.welsadex.course.control.account.redenvelope.RedEnvelopeActivity;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.inappactivities.InAppActivitiesActivity;
import cn.welsadex.course.control.push.ui.MessageActivity;
import cn.welsadex.course.domain.entity.push.MessageActivityEntity;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.Logger;

/**
 * Opens the screen a message's type names. A notification click opens it with type 1, so that
 * closing it leads to the main screen; a click in the message list opens it with type 0.
 */
public class PushMessageHandler {

    private static final String TAG = PushMessageHandler.class.getSimpleName();

    public static void handleEntityClick(Context context, MessageBaseEntity entity, boolean fromNotification) {
        if (context == null || entity == null) {
            return;
        }
        int type = fromNotification ? 1 : 0;
        Integer status = entity.getMsgType();
        Logger.debug(TAG, "open message of type " + status);
        if (status != null && status == PushMessageTypes.TYPE_COURSE) {
            // getContent() holds the message's courseId
            CourseIntroduceActivity.startWithType(context, entity.getCourseId(), type);
        } else if (status != null && status == PushMessageTypes.TYPE_RED_ENVELOPE) {
            RedEnvelopeActivity.start(context, type);
        } else if (status != null && status == PushMessageTypes.TYPE_ACTIVITY
                && entity instanceof MessageActivityEntity) {
            if (fromNotification) {
                InAppActivitiesActivity.start(context, (MessageActivityEntity) entity, type);
            } else {
                InAppActivitiesActivity.start(context, (MessageActivityEntity) entity);
            }
        } else if (fromNotification) {
            MessageActivity.start(context, type);
        }
    }
}

/*
 * Applies MessageApi's load results to MessageActivity. Success rebuilds or extends the activity's
 * list, keeps only entities whose type PushMessageTypes accepts, stops the matching spinner,
 * enables load-more only after a full page, and shows the data or hint view. Failure stops the
 * refresh and shows the load-more or full failure view, depending on the request type.
 */
package cn.welsadex.course.control.push.ui;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.push.PushMessageTypes;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class MessageLoadCallback implements ResultCallback {

    final MessageActivity activity;

    MessageLoadCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception error, Object data) {
        // data is the request type loadMessages passed as extra.
        Integer type = (Integer) data;
        activity.listView.stopRefresh();
        if (type == MessageActivity.TYPE_LOAD_MORE) {
            activity.listView.showLoadMoreFailed();
        } else if (type == MessageActivity.TYPE_INIT) {
            activity.showFailedView();
        }
        error.printStackTrace();
    }

    @Override
    public void onSuccess(Object data, Object extra) {
        handleLoadResult((List) data, extra);
    }


    public void handleLoadResult(List list, Object extra) {
        Integer type = (Integer) extra;
        if (list == null) {
            Logger.debug(MessageActivity.TAG, "response is null ");
            return;
        }
		if (activity.messages == null) {
		    activity.messages = new ArrayList(list.size());
		}

        // Init and refresh replace the list; load more appends to it.
        if (type == MessageActivity.TYPE_INIT || type == MessageActivity.TYPE_REFRESH) {
            activity.messages.clear();
        }

        // Counts every returned item, including those filtered out below, so the next page index
        // follows the server's paging; 20 returned with 3 dropped still adds 20.
        activity.loadedSize += list.size();
        for (int i = 0; i < list.size(); i++) {
            MessageBaseEntity messageEntity = (MessageBaseEntity) list.get(i);
            if (PushMessageTypes.isValidType(messageEntity.getMsgType())) {
                activity.messages.add(messageEntity);
            }
        }

        if (type == MessageActivity.TYPE_LOAD_MORE) {
            activity.listView.stopLoadMore();
        } else if (type == MessageActivity.TYPE_REFRESH) {
            activity.listView.stopRefresh();
        }
        Logger.verbose(MessageActivity.TAG, "加载了消息 " + list.size() + " 实际消息数" + activity.messages.size() + " mLoadedSize" + activity.loadedSize);
        // A short page, for example 7 items, means no further pages, so load more is turned off.
        activity.listView.setPullLoadEnable(list.size() == 20);

        activity.adapter.setData(activity.messages);
        activity.adapter.notifyDataSetChanged();
		if (activity.messages.isEmpty()) {
			// If items came back but all were filtered out, the data view is shown, not the empty
			// hint.
			if (list.isEmpty()) {
				activity.showHintView();
			} else {
				activity.showDataView();
			}
		} else {
			activity.showDataView();
		}
	}
}

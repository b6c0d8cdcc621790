/*
 * Opens a message tapped in the list by passing its entity to PushMessageHandler with false, where
 * a notification click passes true.
 */
package cn.welsadex.course.control.push.ui;

import android.view.View;

import cn.welsadex.course.control.push.PushMessageHandler;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.Logger;

class ItemClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final MessageBaseEntity entity;

    ItemClickListener(MessageAdapter adapter, MessageBaseEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Logger.debug(MessageAdapter.TAG, " msg is " + entity.toString());
        PushMessageHandler.handleEntityClick(adapter.context, entity, false);
    }
}

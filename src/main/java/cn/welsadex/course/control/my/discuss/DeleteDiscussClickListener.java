/*
 * Binds one DiscussEntity to a DiscussAdapter, so a click on the bound view asks that adapter to
 * delete exactly that entity.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

class DeleteDiscussClickListener implements View.OnClickListener {

    final DiscussEntity entity;

    final DiscussAdapter adapter;

    DeleteDiscussClickListener(DiscussAdapter adapter, DiscussEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        adapter.deleteDiscuss(entity);
    }

}

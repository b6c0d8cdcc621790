/*
 * Handles the result of loading the discussion for the dialog; the request tag carries a Float
 * load state. On success it stores the discussion, rebinds the adapter and refreshes the course
 * header and the title. The list is shown only when the load state equals STATE_INIT.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

class DiscussResponseHandler implements ResultCallback {
    final DiscussDetailDialog owner;

    DiscussResponseHandler(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    public void onLoaded(DiscussEntity response, Object tag) {
        Float state = (Float) tag;
        // A null body is routed to onFailure. There a 404 shows the error view, and any other
        // error shows the empty view only on the initial load.
        if(response == null) {
            onFailure(new Exception("response is null "), tag);
        } else {
            owner.discuss = response;
            owner.adapter.setDiscuss(owner.discuss);
            owner.adapter.notifyDataSetChanged();
            if (state.equals(DiscussDetailDialog.STATE_INIT)) {
                owner.tryShowList();
            }
            owner.showCourseHeader();
            owner.updateTitle();
        }
    }

    @Override
    public void onFailure(Exception ex, Object tag) {
        Float state = (Float) tag;
        if(BaseApi.statusCode(ex) == 404) {
            owner.showError();
        } else if(state.equals(DiscussDetailDialog.STATE_INIT)) {
            owner.showEmpty();
        }
    }

    @Override
    public void onSuccess(Object response, Object tag) {
        onLoaded((DiscussEntity) response, tag);
    }
}

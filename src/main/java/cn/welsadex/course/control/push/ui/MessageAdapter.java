/*
 * Binds message entities to list rows and starts deletes. messages is set by MessageActivity's
 * load callback and shared with it. getView fills each row and attaches new click and long-click
 * listeners for that row. deleteMessage sends the delete to MessageApi with the row position as
 * extra, so DeleteResultCallback can remove that row and refresh the list.
 */
package cn.welsadex.course.control.push.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.MessageApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.push.MessageBaseEntity;
import cn.welsadex.course.utils.DateUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	static final String TAG = MessageAdapter.class.getSimpleName();
    List messages;
	Context context;
	/**
	 * Expanded state of each row's text, keyed by position, so recycled views show the right state
	 * when scrolled back.
	 */
	private SparseBooleanArray expandedStates = new SparseBooleanArray();
    private ResultCallback deleteCallback = new DeleteResultCallback(this);

    void deleteMessage(int position) {
        // The position goes out as the request's extra and returns to
        // DeleteResultCallback.onDeleteSucceeded, which removes the row at that index.
        MessageApi.getInstance().postMessage(AccountManager.getInstance().getUserId(),
                ((MessageBaseEntity) messages.get(position)).getMsgId(),
                AccountManager.getInstance().getToken(),
                deleteCallback, position);
	}

	public MessageAdapter(Context context) {
		this.context = context;
	}
	
	public void setData(List messages) {
		this.messages = messages;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Before the first load there is no list, so zero rows are shown.
		return messages == null ? 0 : messages.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are row positions, not message ids.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder in its tag, so the findViewById lookups run only
		// when a row is first inflated.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_message_list, parent, false);
			
			holder.icon = (ImageView) convertView
					.findViewById(R.id.ivIcon);
			holder.title = (TextView) convertView
					.findViewById(R.id.tvTitle);
			holder.time = (TextView) convertView
					.findViewById(R.id.tvTime);
			holder.content = (ExpandableTextView) convertView
					.findViewById(R.id.expand_text_view);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageBaseEntity msgEntity = (MessageBaseEntity) messages.get(position);
		// Rows without an icon URL get the launcher icon, which also replaces an image left from
		// the view's earlier row.
		if(!TextUtils.isEmpty(msgEntity.getIconUrl())) {
			ImageLoader.getInstance().displayImage(msgEntity.getIconUrl(), holder.icon);
		} else {
			holder.icon.setImageResource(R.drawable.ic_launcher);
		}
		holder.title.setText(msgEntity.getTitle());
		holder.time.setText(DateUtil.formatRelativeTime(context, msgEntity.getTime()));
		// Passing the state array and position lets the view restore and record the expanded state
		// for this row.
		holder.content.setTextWithState(expandedStates, position, msgEntity.getDigest());
		
		// Listeners are replaced on every bind so a recycled view acts on its current entity and
		// position.
		convertView.setOnClickListener(new ItemClickListener(this, msgEntity));
		convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
		return convertView;
	}
}

/*
 * Supplies the rows of a discussion list: author, avatar, expandable text, relative time, and
 * reply and like counts, with fresh click listeners built at each bind. An empty but non-null list
 * shows a single placeholder row, and a null list shows no rows. The adapter owns the callbacks
 * that the like, unlike and delete listeners hand to DiscussionApi. It also reads a draft from
 * DiscussDraftSaver under a key made of the user id plus the course or lecture id.
 */
package cn.welsadex.course.control.my.discuss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.my.draft.DiscussDraftSaver;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.DateUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;

import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class DiscussAdapter extends BaseAdapter {
	static final String TAG = DiscussAdapter.class.getSimpleName();
	/**
	 * Shared callbacks: each row's listeners pass these to DiscussionApi instead of creating their
	 * own.
	 */
	ResultCallback deleteCallback = new DeleteDiscussCallback(this); // 删除讨论
	ResultCallback likeCallback = new LikeDiscussCallback(this); // 喜欢
	ResultCallback unlikeCallback = new UnlikeDiscussCallback(this); // 取消喜欢
	/**
	 * Package-visible so the row listeners can build dialogs and start screens from it.
	 */
	Context context;

	private List discussList;
	/**
	 * Passed with each row position to ExpandableTextView.setTextWithState, so per-row expand
	 * state is held by the adapter rather than by recycled views.
	 */
	private SparseBooleanArray expandedStates;
	private ItemType sourceType;
	private String courseId;
	private boolean preview;
	private Lecture lecture;
	private String cacheKey;
	private EditText editText;

	/**
	 * Lecture variant: when a user id is present, buildCacheKey reads lecture.getLectureId(), so
	 * lecture must not be null then.
	 */
	public DiscussAdapter(Context context, String courseId, Lecture lecture, boolean isPreview) {
		expandedStates = new SparseBooleanArray();
		this.context = context;
		this.courseId = courseId;
		this.lecture = lecture;
		preview = isPreview;
		sourceType = ItemType.TypeLecture;
		// sourceType is assigned before this call because buildCacheKey picks the course or
		// lecture id from it.
		cacheKey = DiscussDraftSaver.getDraft(this.context, buildCacheKey());
	}

	/**
	 * Course variant: lecture stays null and the draft key uses courseId.
	 */
	public DiscussAdapter(Context context, String courseId, boolean isPreview) {
		expandedStates = new SparseBooleanArray();
		this.context = context;
		this.courseId = courseId;
		preview = isPreview;
		sourceType = ItemType.TypeCourse;
		cacheKey = DiscussDraftSaver.getDraft(this.context, buildCacheKey());
	}

	/**
	 * 创建讨论項的视图
	 */
	private View createItemView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater;
		// 如果讨论列表为空
		if (discussList != null && discussList.isEmpty()) {
			inflater = (LayoutInflater) context.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.detail_discuss_empty_list, parent, false);
			TextView textView = (TextView) convertView.findViewById(R.id.tv_translation);
			textView.setText(R.string.have_no_discuss);
			convertView.setTag(null);
			return convertView;
		}
		DiscussViewHolder2 discussViewHolder;
		// Reuse a recycled view only if it carries a holder; a placeholder or a first call
		// inflates a new item view.
		if (convertView != null && convertView.getTag() != null) {
			discussViewHolder = (DiscussViewHolder2) convertView.getTag();
		} else { // 创建讨论項视图
			discussViewHolder = new DiscussViewHolder2(this);
			inflater = (LayoutInflater) context.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.detail_discuss_item, parent, false);

			discussViewHolder.avatar = (ImageView) convertView.findViewById(R.id.discussItemAvatar);
			discussViewHolder.nameText = (TextView) convertView.findViewById(R.id.discussItemName);
			discussViewHolder.replyButton = (Button) convertView.findViewById(R.id.discussItemReplyBtn);
			discussViewHolder.contentText = (ExpandableTextView) convertView.findViewById(R.id.discussItemContent);
			discussViewHolder.timeText = (TextView) convertView.findViewById(R.id.discussItemTime);
			discussViewHolder.likeButton = (ToggleButton) convertView.findViewById(R.id.discuss_item_applaud_root);
			discussViewHolder.likeCountText = (TextView) convertView.findViewById(R.id.discuss_item_applaud_count_text); // 喜欢的数量
			discussViewHolder.likeLayout = convertView.findViewById(R.id.discussItemLikeLayout);
			discussViewHolder.replyCountText = (TextView) convertView.findViewById(R.id.discussItemRepleCount);
			discussViewHolder.divider = convertView.findViewById(R.id.divider);
			discussViewHolder.replyLayout = convertView.findViewById(R.id.discussItemReplyLayout);

			convertView.setTag(discussViewHolder);
		}

		DiscussEntity entity = (DiscussEntity) discussList.get(position);

		//头像
		ImageLoader.getInstance().displayByWidth(entity.getAuthorAvatar(), discussViewHolder.avatar, (int) context.getResources().getDimension(R.dimen.discuss_circle_avatar));
		discussViewHolder.nameText.setText(entity.getAuthorName());  // 昵称
		discussViewHolder.contentText.setTextWithState(expandedStates, position, entity.getSummary());  // 内容
		discussViewHolder.timeText.setText(DateUtil.formatRelativeTime(context, entity.getTimestamp())); // 时间
		discussViewHolder.replyCountText.setText(toNumberText(entity.getReplyCount())); // 评论数量
		discussViewHolder.likeCountText.setText(toNumberText(entity.getLikeCount())); // 喜欢的数量

		if (entity.getTitle() == null) {
			discussViewHolder.replyButton.setVisibility(View.INVISIBLE);
		}
		// The delete control shows only when the signed-in user wrote this discussion. Its
		// listener is attached either way, but a GONE view cannot be tapped.
		if (entity.getAuthorId() != null && AccountManager.getInstance().getUser() != null && entity.getAuthorId().equals(AccountManager.getInstance().getUser().getId())) { // 删除
			discussViewHolder.divider.setVisibility(View.VISIBLE);
		} else {
			discussViewHolder.divider.setVisibility(View.GONE);
		}
		discussViewHolder.divider.setOnClickListener(new DeleteClickListener2(this, entity));

		TextView likeCountText = discussViewHolder.likeCountText;
		ToggleButton applaudToggle = discussViewHolder.likeButton;
		// Tapping the reply area forwards to the like toggle through ApplaudClickListener.
		discussViewHolder.replyLayout.setOnClickListener(new ApplaudClickListener(this, applaudToggle));
		discussViewHolder.likeButton.setOnClickListener(new ApplaudToggleListener(this, applaudToggle, entity, likeCountText)); // 喜欢的按钮
		// setChecked does not fire an OnClickListener, so restoring the liked state during binding
		// sends no request.
		discussViewHolder.likeButton.setChecked(entity.isLiked());
		discussViewHolder.likeLayout.setOnClickListener(new CommentClickListener(this, entity));

		// 楼层
		if (entity.getSortIndex() >= 0 && sourceType != ItemType.TypeLecture) {
			discussViewHolder.replyButton.setVisibility(View.VISIBLE);
			discussViewHolder.replyButton.setText(formatFloorText(context, entity.getSortIndex()));
		} else { // 课时讨论或没有楼层时不显示
			discussViewHolder.replyButton.setVisibility(View.INVISIBLE);
		}
		// Opens the lecture named by the entity's title; see LectureButtonListener for the
		// null-title case.
		discussViewHolder.replyButton.setOnClickListener(new LectureButtonListener(this, entity));
		convertView.setOnClickListener(new DeleteDiscussClickListener(this, entity));
		return convertView;
	}

	private String toNumberText(int num) {
		return String.valueOf(num);
	}

	/**
	 * 格式化楼层文本
	 */
	private String formatFloorText(Context context, int sort_index) {
		// The sort index is zero-based, so 4 is shown as the lecture string, a space, then 5.
		return context.getString(R.string.lecture) + " " + (sort_index + 1);
	}

	/**
	 * Static bridges let the listener classes reach the private toNumberText and openComments.
	 */
	static String formatCount(DiscussAdapter adapter, int num) {
		return adapter.toNumberText(num);
	}

	static void showComments(DiscussAdapter adapter, DiscussEntity discuss) {
		adapter.openComments(discuss);
	}

	private void openComments(DiscussEntity discuss) {
		DiscussDetailDialog.showDiscuss(context, discuss);
	}

	/**
	 * 删除讨论: asks first, as the delete control does; DeleteConfirmListener2 sends the request.
	 */
	void deleteDiscuss(DiscussEntity discuss) {
		// A null view is passed because DeleteClickListener2.onClick never reads its argument.
		new DeleteClickListener2(this, discuss).onClick(null);
	}

	/**
	 * Returns null when there is no user id. Otherwise it concatenates the user id with the course
	 * or lecture id, so user "u1" and course "c9" give "u1c9".
	 */
	private String buildCacheKey() {
		String text = null;
		if (AccountManager.getInstance().getUserId() != null) {
			if (sourceType == ItemType.TypeCourse) {
				text = AccountManager.getInstance().getUserId() + courseId;
			} else if (sourceType == ItemType.TypeLecture) {
				text = AccountManager.getInstance().getUserId() + lecture.getLectureId();
			}
		}
		return text;
	}

	public void saveCache() {
		// Nothing is saved while editText is null.
		if (editText != null) {
			DiscussDraftSaver.saveDraft(context, buildCacheKey(), cacheKey);
		}
	}

	/**
	 * 设置 数据
	 */
	public void setData(List discussList) {
		// Stores the list reference itself, so callers follow with notifyDataSetChanged to redraw.
		this.discussList = discussList;
	}

	public void hideKeyboard() {
		if (editText != null) {
			KeyboardUtils.hideKeyboardForView(context, editText);
		}
	}
	/*---------------
	 Adapter 实现
 	-----------------*/

	@Override
	public int getCount() {
		// A null list gives 0 rows because nothing has loaded yet, an empty list gives 1
		// placeholder row, and otherwise there is one row per discussion.
		return (discussList == null) ? 0 : (discussList.isEmpty() ? 1 : discussList.size());
	}

	@Override
	public Object getItem(int position) {
		return (discussList == null) ? null : discussList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}
}

/*
 * Feeds a list with one discussion and its comments: row 0 shows the discussion itself, and each
 * following row shows one comment, or a single empty-message row when the comment list is empty.
 * The owner sets the data through setDiscuss and setItems and then calls notifyDataSetChanged;
 * getCount stays 0 until a discussion is set. Every bound row gets click listeners that receive
 * this adapter and read its package-visible fields, such as context, discuss and the result
 * callbacks built in the constructor. One SparseBooleanArray, keyed by row position, records the
 * expanded state of the text in all rows.
 */
package cn.welsadex.course.control.my.discuss;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.DateUtil;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class DiscussAdapter2 extends BaseAdapter {
    /**
     * Stays null until setRefreshListener is called; the constructor does not set it.
     */
    CompletionCallback refreshListener;
    ResultCallback followHandler;
    /**
     * Comment entities, where row n reads items.get(n - 1) because row 0 holds the discussion.
     * While the list is null, only the header row is counted.
     */
    List items;
    ResultCallback unpraiseHandler;
    /**
     * The discussion shown in row 0. While it is null, getCount returns 0 and no row is built.
     */
    DiscussEntity discuss;
    ResultCallback deleteHandler;
    Context context;
    ResultCallback praiseHandler;
    ResultCallback replyHandler;
    ResultCallback loadHandler;
    private DiscussChangeListener discussListener;
    /**
     * Holds expanded or collapsed state per row position in the adapter rather than in the
     * recycled views, and is passed to each ExpandableTextView on bind.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    static final String TAG = DiscussAdapter2.class.getSimpleName();
    
    /**
     * Builds the six result callbacks once, each holding this adapter, so every row's listeners
     * share them instead of creating new ones on each bind.
     */
    public DiscussAdapter2(Context context) {
        this.praiseHandler = new DeleteCallback(this);
        this.unpraiseHandler = new CommentLikeCallback(this);
        this.followHandler = new CommentUnlikeCallback(this);
        this.deleteHandler = new DeleteResponseHandler(this);
        this.loadHandler = new LikeCallback(this);
        this.replyHandler = new UnlikeCallback(this);
        this.context = context;
    }
    
    /**
     * Builds label + nickname + ":" + content, where label is the p_d_reply string, and applies
     * NoUnderlineSpan to the nickname only. For example, with a 4-character label and the nickname
     * "Ann", the span covers indices 4 to 7, so the label, colon and content stay unstyled. The
     * span flags are 0.
     */
    public static SpannableStringBuilder buildLabelSpan(Context context, String nickname, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String label = context.getString(R.string.p_d_reply);
        int s = label.length();
        int e = label.length() + nickname.length();
        ssb.append(label);
        ssb.append(nickname);
        ssb.append(":");
        ssb.append(content);
        ssb.setSpan(new NoUnderlineSpan(), s, e, 0);
        return ssb;
    }
    
    /**
     * Binds row 0 from the discuss field. A recycled view reuses the holder stored in its tag;
     * otherwise message_discuss is inflated and its child views are cached in a new holder.
     * Because getItemViewType keeps row 0 separate, the list hands back only message layouts here.
     */
    private View bindMessageView(int position, View convertView, ViewGroup parent) {
        DiscussItemHolder holder = null;
        if(convertView == null) {
            holder = new DiscussItemHolder(this);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.message_discuss, parent, false);
            holder.contentView = (ExpandableTextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.ddh_time);
            holder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.username);
            holder.divider = convertView.findViewById(R.id.top_divider);
            holder.footer = convertView.findViewById(R.id.delete_button);
            holder.likeToggle = (ToggleButton) convertView.findViewById(R.id.toggle);
            holder.countView = (TextView) convertView.findViewById(R.id.like_count);
            convertView.setTag(holder);
        } else {
            holder = (DiscussItemHolder) convertView.getTag();
        }
        // Here position is always 0, which is this row's key into expandedStates.
        holder.contentView.setTextWithState(this.expandedStates, position, discuss.getSummary());
        holder.timeView.setText(DateUtil.formatRelativeTime(context, discuss.getTimestamp()));
        // The footer shows and the divider hides only when getAuthorId equals the current user
        // id; otherwise the reverse.
        if(TextUtils.equals(discuss.getAuthorId(), AccountManager.getInstance().getUserId())) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.footer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind, not only at inflation, so a recycled view picks up
        // listeners built for the current bind.
        holder.footer.setOnClickListener(new DeleteClickListener3(this));
        final TextView countView = holder.countView;
        final ToggleButton likeToggle = holder.likeToggle;
        holder.divider.setOnClickListener(new LikeClickListener(this, likeToggle, countView));
        holder.countView.setText(formatNumber(discuss.getLikeCount()));
        holder.likeToggle.setChecked(discuss.isLiked());
        ImageLoader.getInstance().displayByWidth(discuss.getAuthorAvatar(), holder.avatar,
                (int) context.getResources().getDimension(R.dimen.doc_preview_width));
        holder.nameView.setText(discuss.getAuthorName());
        return convertView;
    }
    
    /**
     * Turns a count into plain decimal text, for example 12 becomes "12", with no grouping or
     * abbreviation.
     */
    String formatNumber(int i) {
        return String.valueOf(i);
    }
    
    /**
     * Forwards a comment to the listener set by setDiscussListener, and does nothing while none is
     * set.
     */
    void notifyListener(CommentEntity comment) {
        if(discussListener != null)
            discussListener.onEntityChanged(comment);
    }
    
    /**
     * Binds every row after 0. When the list is known to be empty, it always inflates a fresh
     * txt_empty view and sets its tag to null. That null tag marks the view as not reusable: a
     * later comment bind that receives it inflates a new item layout instead of casting the tag to
     * a holder.
     */
    private View bindDiscussView(int position, View convertView, ViewGroup parent) {
        DiscussViewHolder holder = null;
        // A null list never reaches this method, because getCount then reports only row 0.
        if(items != null && items.isEmpty()) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.txt_empty, parent, false);
            ((TextView) convertView.findViewById(R.id.empty_text)).setText(R.string.p_d_reply_empty);
            convertView.setTag(null);
        } else {
            // Row 1 holds the first comment, so the list index is position - 1; for example,
            // position 3 reads items.get(2).
            int bindPosition = position - 1;
            if(convertView != null && convertView.getTag() != null) {
                holder = (DiscussViewHolder) convertView.getTag();
            } else {
                holder = new DiscussViewHolder(this);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_discuss_reply_item2, parent, false);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.contentView = (ExpandableTextView) convertView.findViewById(R.id.content);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.likeToggle = (ToggleButton) convertView.findViewById(R.id.toggle);
                holder.countView = (TextView) convertView.findViewById(R.id.like_count);
                holder.footer = convertView.findViewById(R.id.footer);
                holder.actionBar = convertView.findViewById(R.id.top_divider);
                convertView.setTag(holder);
            }
            CommentEntity comment = (CommentEntity) this.items.get(bindPosition);
            ImageLoader.getInstance().displayByWidth(comment.getAvatar(), holder.avatar,
                    (int) context.getResources().getDimension(R.dimen.doc_preview_width));
            holder.nameView.setText(comment.getUserName());
            // Only a comment that has both a parent id and a parent name gets the reply prefix
            // built by buildLabelSpan; any other comment shows its plain content.
            if(comment.getParentId() != null && comment.getParentName() != null) {
                SpannableStringBuilder ssb = buildLabelSpan(context, comment.getParentName(), comment.getContent());
                holder.contentView.setTextWithState(this.expandedStates, position, ssb, TextView.BufferType.SPANNABLE);
            } else {
                holder.contentView.setTextWithState(this.expandedStates, position, comment.getContent());
            }
            holder.timeView.setText(DateUtil.formatRelativeTime(context, comment.getTime()));
            holder.countView.setText(formatNumber(comment.getLikeCount()));
            // The delete footer appears only on the logged-in user's own comments. With no user,
            // or no comment author id, it stays hidden.
            if(comment.getUserId() != null && AccountManager.getInstance().getUser() != null
                    && comment.getUserId().equals(AccountManager.getInstance().getUser().getId())) {
                holder.footer.setVisibility(View.VISIBLE);
            } else {
                holder.footer.setVisibility(View.GONE);
            }
            holder.footer.setOnClickListener(new DeleteClickListener(this, comment));
            final TextView countView = holder.countView;
            final ToggleButton likeToggle = holder.likeToggle;
            holder.actionBar.setOnClickListener(new ToggleForwardClickListener(this, likeToggle));
            holder.likeToggle.setOnClickListener(new LikeToggleListener(this, likeToggle, comment, countView));
            holder.likeToggle.setChecked(comment.isLiked());
            // A click on the whole row hands this comment to ReplyClickListener.
            convertView.setOnClickListener(new ReplyClickListener(this, comment));
        }
        return convertView;
    }
    
    public void setDiscussListener(DiscussChangeListener listener) {
        discussListener = listener;
    }
    
    public void setRefreshListener(CompletionCallback listener) {
        refreshListener = listener;
    }
    
    public void setDiscuss(DiscussEntity discuss) {
        this.discuss = discuss;
    }
    
    public void setItems(List items) {
        this.items = items;
    }
    
    @Override
    public int getCount() {
        // Row counts: no discussion gives 0; a discussion with a null list gives 1 (header only);
        // an empty list gives 2 (header plus the empty-message row); n comments give n + 1.
        return this.discuss == null ? 0 : this.items == null ? 1 :
                this.items.size() == 0 ? 2 : this.items.size() + 1;
    }
    
    @Override
    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return (long) position;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Row 0 uses the discussion layout and every other row uses the comment or empty layout,
        // which matches the two types from getViewTypeCount.
        return position == 0 ? 0 : 1;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewResult = null;
        switch(getItemViewType(position)) {
            case 0:
                viewResult = this.bindMessageView(position, convertView, parent);
                break;
            case 1:
                viewResult = this.bindDiscussView(position, convertView, parent);
                break;
            default:
                // getItemViewType yields only 0 or 1, so this branch is not reached; if it were,
                // getView would return null.
                Logger.error(TAG, "view type error");
        }
        return viewResult;
    }
    
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}

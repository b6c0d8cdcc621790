/*
 * Shows one discussion and its comment thread in a dialog with a reply bar. It opens either from a
 * DiscussEntity already in hand (showDiscuss) or from just a target id (showMessage, which also
 * requests the discussion). onCreate builds the views, then pages comments from DiscussionApi
 * through LoadDiscussCallback, tagging each request with a STATE_ Float. The package's callback
 * classes read and write the package-visible fields to append posted comments and to switch among
 * the loading, list, empty and error views. The input's tag holds the comment being replied to,
 * and the dialog listens on EventBus between onStart and onStop.
 */
package cn.welsadex.course.control.my.discuss;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.pulltorefresh.LoadMoreFooter;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.common.widget.toolbar.titlebar.TitleBar;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.DiscussChangedEvent;
import cn.welsadex.course.control.event.SubtitleHolder;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.KeyboardUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiscussDetailDialog extends Dialog implements XListViewListener {

    private View errorView;

    private View courseHeader;

    XListView listView;

    EditText inputText;

    private TitleBar titleBar;

    private View sendButton;

    private View listContainer;

    private View emptyView;

    private TextView emptyText;

    private ViewGroup replyBar;

    /**
     * Set by showDiscuss before show(); on the showMessage path it starts null, so getTitleText
     * falls back to the notification title.
     */
    DiscussEntity discuss;

    /**
     * True while the soft keyboard is taken to be open for inputText. showKeyboard sets it;
     * hideKeyboard and the back key clear it; touch-outside handling checks it first.
     */
    private boolean inputFocused = false;

    DiscussItemType type;

    /**
     * Id sent to the server for both the discussion and its comments: the discussion's content on
     * the showDiscuss path, the given id on the showMessage path.
     */
    private String targetId;

    private ImageView avatar;

    private boolean hideReplyBar = false;

    /**
     * Raw list of CommentEntity, created in onCreate after initViews; LoadDiscussCallback clears
     * or extends it and addComment/addReply append to it.
     */
    List comments;

    DiscussAdapter2 adapter;

    private View loadingView;

    LoadMoreFooter footerView;

    String discussId;

    // XXX: 用于记住对话框的提示文字, 当没有设置 TAG 的时候, 恢复成此文字
    private CharSequence hint;

    /**
     * Created lazily by showLoading. AddCommentCallback and AddReplyCallback dismiss it
     * unconditionally, so showLoading has to run before a comment or reply is sent.
     */
    MessageDialog loadingDialog;

    private DialogInterface.OnCancelListener cancelListener = new CancelListener(this);

    private ResultCallback discussCallback = new DiscussResponseHandler(this);

    private ResultCallback commentsCallback = new LoadDiscussCallback(this);

    ResultCallback commentCallback = new AddCommentCallback(this);

    ResultCallback replyCallback = new AddReplyCallback(this);

    Context context;

    public DiscussDetailDialog(Context context) {
        super(context, R.style.dialogNoTitle);
        // requestWindowFeature inside setupWindow must come before setContentView in onCreate, so
        // the window is configured here in the constructor.
        setupWindow();
        this.context = context;
    }

    /**
     * type and discuss are assigned before show() because show() triggers onCreate, which reads
     * both.
     */
    public static DiscussDetailDialog showDiscuss(Context context, DiscussEntity discuss) {
        DiscussDetailDialog dialog = new DiscussDetailDialog(context);
        dialog.type = DiscussItemType.TypeDiscuss;
        dialog.discuss = discuss;
        dialog.targetId = dialog.discuss.getContent();
        dialog.show();
        return dialog;
    }

    public static DiscussDetailDialog showMessage(Context context, String id) {
        DiscussDetailDialog dialog = new DiscussDetailDialog(context);
        dialog.targetId = id;
        dialog.type = DiscussItemType.TypeMessage;
        dialog.show();
        return dialog;
    }

    void hideKeyboard(Context context, EditText editText) {
        KeyboardUtils.hideKeyboardForView(this.context, editText);
        inputFocused = false;
    }

    /**
     * Shows the keyboard and makes the given comment the reply target; its author's name becomes
     * the input hint until resetHint runs.
     */
    void replyTo(CommentEntity tag) {
        Logger.debug("DiscussDetailDialog", " onreply ");
        showKeyboard(context, inputText);
        setReplyTarget((CommentEntity) tag);
    }

    void loadDiscuss(Float state) {
        if (AccountManager.getInstance().getUser() != null) {
            DiscussionApi.getInstance().loadComment(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getToken(), targetId, discussCallback, state);
        }
    }

    /**
     * Builds the just-posted comment locally from the current user's profile, appends it and
     * raises the discussion's reply count by one; with no logged-in user nothing changes. discuss
     * must be non-null here.
     */
    void addComment(String content,String id) {
        if (AccountManager.getInstance().getUser() != null) {
            CommentEntity c = new CommentEntity();
            c.setReplyCount(0);
            c.setAvatar(AccountManager.getInstance().getUser().getAvatarUrl());
            c.setContent(content);
            c.setId(id);
            c.setTimestamp(System.currentTimeMillis());
            c.setUserId(AccountManager.getInstance().getUser().getId());
            c.setUserName(AccountManager.getInstance().getUser().getName());
            comments.add(c);
            discuss.setReplyCount(discuss.getReplyCount() + 1);
        }
    }

    /**
     * Same as addComment, plus the id and name of the user being answered; inserting at index
     * comments.size() appends at the end.
     */
    final void addReply(String content, String id , String replyId, String replyName) {
        if (AccountManager.getInstance().getUser() != null) {
            CommentEntity c = new CommentEntity();
            c.setReplyCount(0);
            c.setAvatar(AccountManager.getInstance().getUser().getAvatarUrl());
            c.setContent(content);
            c.setId(id);
            c.setTimestamp(System.currentTimeMillis());
            c.setUserId(AccountManager.getInstance().getUser().getId());
            c.setUserName(AccountManager.getInstance().getUser().getName());
            c.setReplyUserId(replyId);
            c.setReplyUserName(replyName);
            comments.add(comments.size(), c);
            discuss.setReplyCount(discuss.getReplyCount() + 1);
        }
    }

    final void showKeyboard(Context context, EditText editText) {
        KeyboardUtils.showKeyboard(this.context, editText);
        inputFocused = true;
    }

    private void setReplyTarget(CommentEntity comment) {
        inputText.setHint(FormatUtil.formatLabelWithColon(context, comment.getUserName()));
        inputText.setTag(comment);
    }

    /**
     * Restores the hint captured in initViews and drops any reply target, so the input goes back
     * to plain commenting.
     */
    final void resetHint() {
        inputText.setHint(hint);
        inputText.setTag(null);
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // ADJUST_RESIZE shrinks the window so the reply bar stays above the keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initViews() {
        emptyView = findViewById(R.id.empty);
        emptyText = (TextView) findViewById(R.id.message);
        emptyText.setText(R.string.loading_failed);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBackClickListener(new CloseDialogClickListener(this));

        avatar = (ImageView) findViewById(R.id.avatar);
        if(AccountManager.getInstance().isLoggedIn()) {
            ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), avatar);
        }

        listView = (XListView) findViewById(R.id.list_view);
        inputText = (EditText) findViewById(R.id.input);

        //评论
        replyBar = (ViewGroup) findViewById(R.id.reply_bar);
        replyBar.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        inputText.setHint(context.getString(R.string.discuss_comment));
        inputText.setOnEditorActionListener(new SendEditorActionListener(this));

        // Captured right after the default comment hint is set, so resetHint always returns to
        // that text.
        hint = inputText.getHint();
        inputText.setOnClickListener(new SubmitClickListener(this));

        sendButton = findViewById(R.id.send_button);

        sendButton.setOnClickListener(new CommentSubmitListener(this));

        loadingView = findViewById(R.id.loading);
        listContainer = listView;
        errorView = findViewById(R.id.error_text);

        listView.setXListViewListener(this);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new DiscussAdapter2(context);
        adapter.setDiscuss(discuss);
        adapter.setDiscussListener(new DiscussAddedListener(this));
        adapter.setRefreshListener(new RefreshListener(this));
        listView.setAdapter(adapter);

        errorView.setOnClickListener(new ReloadClickListener(this));

        if (hideReplyBar) {
            replyBar.setVisibility(View.GONE);
        }

        // Only the message path has a course header; it stays hidden until showCourseHeader is
        // called.
        if (type == DiscussItemType.TypeMessage) {
            courseHeader = LayoutInflater.from(context).inflate(R.layout.notify_course_header,
                    titleBar.getParentView(), false);
            titleBar.addContentView(courseHeader);
            courseHeader.setVisibility(View.GONE);
        }
    }

    final void showLoading() {
        if (loadingDialog == null) {
            String message = context.getString(R.string.show_dialog_loading_create_comment);
            loadingDialog = MessageDialog.show(context, null, message, true, true, cancelListener);
        } else {
            loadingDialog.show();
        }
    }

    final void showCourseHeader() {
        courseHeader.setVisibility(View.VISIBLE);
        courseHeader.setOnClickListener(new ViewCourseClickListener(this));
    }

    final void updateTitle() {
        titleBar.setTitle(getTitleText());
    }

    /**
     * With a discussion known, the title is the discuss_count format filled with its reply count,
     * so 3 replies give that string with 3 inserted.
     */
    private String getTitleText() {
        if (discuss == null) {
            return context.getString(R.string.student_notification);
        }
        return String.format(context.getString(R.string.discuss_count), discuss.getReplyCount());
    }

    /**
     * The footer is created once and reused. On the discuss path it shows the progress of the
     * initial load, and LoadDiscussCallback removes it after the first successful page.
     */
    private void addFooter() {
        if (footerView == null) {
            footerView = new LoadMoreFooter(context);
            footerView.setOnClickListener(new ViewStateClickListener(this));
        }
        listView.addFooterView(footerView);
    }

    final void removeFooter() {
        listView.removeFooterView(footerView);
    }

    /**
     * On the message path the discussion and the comments come from two separate requests. The
     * list is shown only when discuss and comments are both non-null; otherwise the loading view
     * stays.
     */
    final void tryShowList() {
        if (discuss != null && comments != null) {
            showListView();
        }
    }

    /**
     * Shows emptyView, whose message was set to loading_failed in initViews, and hides the reply
     * bar so nothing can be posted.
     */
    final void showError() {
        loadingView.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        replyBar.setVisibility(View.GONE);
    }

    final void showListView() {
        loadingView.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        replyBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows errorView, which reloads through ReloadClickListener when tapped, and hides the reply
     * bar.
     */
    final void showEmpty() {
        loadingView.setVisibility(View.INVISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        replyBar.setVisibility(View.GONE);
    }

    final void showLoadingState() {
        loadingView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside both that
     * EditText and the send button, so taps on either keep the keyboard open. Bounds come from
     * getLocationInWindow and the comparisons are strict, so a touch exactly on an edge counts as
     * outside. For example, with an input at left 0 and width 600, x 599 is inside and x 600 is
     * outside.
     */
    public boolean isTouchOutsideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            int x = 0;
            int y = 0;
            int bottom = 0;
            int right = 0;
            v.getLocationInWindow(l);
            int left = l[x];
            int top = l[y];
            bottom = top + v.getHeight();
            right = left + v.getWidth();
                    int a[] = {0, 0};
                    int x1 = 0;
                    int y1 = 0;
                    int bottom1 = 0;
                    int right1 = 0;
            sendButton.getLocationInWindow(a);
            int left1 = a[x1];
            int top1 = a[y1];
            bottom1 = top1 + sendButton.getHeight();
            right1 = left1 + sendButton.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击输入面板, 返回 false
                Logger.debug("DiscussDetailDialog", "返回false");
                return false;
            } else if (event.getX() > left1 && event.getX() < right1
                    && event.getY() > top1 && event.getY() < bottom1){
                Logger.debug("DiscussDetailDialog", " 点击发送按钮, 返回false");
                return false;
            } else {
                // 点击其它区域, 返回 true
                Logger.debug("DiscussDetailDialog", "返回true");
                return true;
            }
        }  else {
            // 没有获得焦点, 返回 false
            Logger.debug("DiscussDetailDialog", "返回false");
            return false;
        }
    }

    /**
     * Pages by offset. A refresh, or a load with no list yet, starts at 0; any other load starts
     * at the number of comments already held and asks for up to 20 more. With 40 comments loaded,
     * load-more requests 40 to 60. Nothing is sent when no user is logged in.
     */
    void loadComments(Float state) {
        if (AccountManager.getInstance().getUser() != null) {
            int size = (comments == null || state.equals(STATE_REFRESH)) ? 0 : comments.size();
            DiscussionApi.getInstance().loadComments(AccountManager.getInstance().getUser().getToken(), AccountManager.getInstance().getUser().getId(),
                    targetId, size, size + 20, commentsCallback, state);
        }
    }

    /**
     * Passed as the request tag so LoadDiscussCallback can tell the first load, a pull-to-refresh
     * and a load-more apart; the three values only need to differ.
     */
    static final Float STATE_INIT = 0.1f;

    static final Float STATE_REFRESH = 0.2f;

    static final Float STATE_LOAD_MORE = 0.3f;

    @Override
    public void onRefresh() {
        loadComments(STATE_REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadComments(STATE_LOAD_MORE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back clears the focus flag and, if nothing was typed, drops the reply target. The key
        // event is then still dispatched normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && inputFocused) {
            inputFocused = false;
            if (FormatUtil.isEmpty(inputText.getText().toString())) {
                resetHint();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 当触屏时判断如果.输入框获得焦点就隐藏软键盘
        boolean result;
        // Only a finger-down outside the input while the keyboard is open is handled here. It is
        // consumed, so the views beneath don't also react to that tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideInput(getCurrentFocus(), event) && inputFocused) {
            hideKeyboard(context, inputText);
            if (FormatUtil.isEmpty(inputText.getText().toString())) {
                resetHint();
            }
            result = true;
        } else {
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_list);
        getWindow().setWindowAnimations(R.style.push_bottom_in_out);
        initViews();
        comments = new ArrayList();
        // The discuss path already has the discussion, so the list shows at once with a loading
        // footer. The message path shows the loading view and issues both the discussion and the
        // comments requests.
        if (type == DiscussItemType.TypeDiscuss) {
            showListView();
            addFooter();
            loadComments(STATE_INIT);
        } else if (type == DiscussItemType.TypeMessage) {
            showLoadingState();
            loadDiscuss(STATE_INIT);
            loadComments(STATE_INIT);
        }
        updateTitle();
    }

    public void onEventMainThread(SubtitleHolder unsubscribe) {
        // DeleteDiscussCallback posts a SubtitleHolder naming a deleted discussion's content; if
        // that is the discussion shown here, the dialog switches to its error view.
        if (TextUtils.equals(unsubscribe.text, discuss.getContent())) {
            showError();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Posted on every stop so subscribers learn that the discussion may have changed while
        // this dialog was open.
        EventBus.getDefault().post(new DiscussChangedEvent());
    }

}

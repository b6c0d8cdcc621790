package cn.welsadex.course.control.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.fragment.VisibilityFragment;
import cn.welsadex.course.common.widget.badge.BadgeView;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.RefreshUserDetailsEvent;
import cn.welsadex.course.control.event.PositionHolder;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.control.event.message.MessageSizeChangeEvent;
import cn.welsadex.course.control.event2.AccountIdCallback;
import cn.welsadex.course.control.event2.AccountIdJob;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.push.ui.MessageActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.payment.TransferPayment;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Account page: profile, unread message badge, verification hint, balance and coin amounts, and
 * links. It stays registered on EventBus from onCreate until onDestroy.
 */
@SuppressLint("RtlHardcoded")
public class PersonalCenterFragment extends VisibilityFragment {
    private View profileArea;
    private ImageView avatarView;
    private TextView nicknameView;

    private View messageArea;
    private View passwordArea;
    private View verifyArea;    // 验证信息
    TextView balanceView;       // 余额
    private View balanceArea;   // 余额

    private View settingsArea;

    TextView coinView;          // 金币

    private Button actionButton;
    private BadgeView messageBubble;

    private MessageDialog progressDialog;

    private TransferPayment imManager;
    private AccountIdCallback balanceCallback;
    DialogHelper loader;

    /**
     * Starts a background job that queries the user's account assets.
     */
    private void queryAccountAsset() {
        // The callback is created once and reused by every query job.
        if (balanceCallback == null) {
            balanceCallback = new BalanceListener(PersonalCenterFragment.this);
        }

        // Each call queues a new job. Calls from view creation, balance events and unhiding are
        // not merged.
        AccountIdJob job = new AccountIdJob(imManager, AccountManager.getInstance().getUserId());
        job.setCallback(balanceCallback);
        AppJobManager.getInstance().addJob(job);
    }

    /**
     * show an amount given in hundredths, followed by the currency label, in a TextView
     */
    final void showAmount(TextView view, int amount) {
        // Amounts are in hundredths and go through a float. 1234 shows as 12.34, and 1000 shows as
        // 10.0, not 10.00.
        view.setText(Float.toString((float) amount / 100.0f));

        // set color
        Spannable color = new SpannableString(getActivity().getResources().getString(R.string.money));
        // The span colours the whole currency label grey. The label is appended after the number.
        color.setSpan(
                new ForegroundColorSpan(
                        getActivity().getResources().getColor(R.color.llj_common_font_grey)),
                0,
                color.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(color);
    }

    /**
     * Requests the red envelope count for the current user. Does nothing when no user is stored.
     */
    private void refreshUserDetails() {
        UserInfo ui = AccountManager.getInstance().getUser();
        if (ui != null) {
            UserApi.getInstance().loadRedEnvelope(ui.getId(), ui.getToken(), new RedEnvelopeCountCallback(PersonalCenterFragment.this), "PersonalCenterFragment");
        }
    }

    /**
     * The dialog is created on first use and reused after that.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new MessageDialog(getActivity(),
                    null, getString(R.string.login_wait), true, false, null);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * show verify message if user havn't been verified.
     */
    private void updateVerifyView() {
        // Expects AccountManager to hold a user. Each state uses its own nickname max width
        // resource.
        if (AccountManager.getInstance().getUser().isContactVerified()) {
            verifyArea.setVisibility(View.GONE);
            nicknameView.setMaxWidth((int) getResources().getDimension(R.dimen.nick_name_max_width));
        } else {
            verifyArea.setVisibility(View.VISIBLE);
            nicknameView.setMaxWidth((int) getResources().getDimension(R.dimen.nick_name_max_width_1));
        }
    }

    /**
     * Needs messageArea to be set, so it is called only after the views are found in onCreateView.
     */
    private void setupMessageBubble() {
        messageBubble = new BadgeView(getActivity(), messageArea);
        messageBubble.setWidth((int) getActivity().getResources().getDimension(R.dimen.message_bubble_width));
        messageBubble.setHeight((int) getActivity().getResources().getDimension(R.dimen.message_bubble_height));
        // The right margin comes from a dimension resource; the other offsets are zero.
        messageBubble.setPosition(21, 0, 0,
                getActivity().getResources().getDimensionPixelSize(R.dimen.message_bubble_right_margin), 0);
        messageBubble.setBackgroundResource(R.drawable.message_bubble);
        updateUnreadBadge();
    }

    private void updateUnreadBadge() {
        // Any positive count stored for the current user shows the badge. Zero or less hides it.
        int count = PushCounter.getCount(getActivity(), AccountManager.getInstance().getUserId());
        Logger.info("PersonalCenterFragment", "消息中心 " + count);
        if (count > 0) {
            messageBubble.show();
        } else {
            messageBubble.hide();
        }
    }

    final void openMessageList() {
        Logger.info("PersonalCenterFragment", "显示消息列表 ");
        Intent intent = new Intent();
        intent.setClass(getActivity(), MessageActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is notified only if it implements FragmentAttachListener.
        if (activity instanceof FragmentAttachListener) {
            ((FragmentAttachListener) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the onEvent methods below receive events
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(PersonalCenterFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // With no user, the container itself is returned and no views or listeners are set up.
        if (AccountManager.getInstance().getUser() == null) {
            Logger.warn("PersonalCenterFragment", " logginuser info is null ");
            return container;
        }

        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        profileArea = view.findViewById(R.id.profile_area);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        balanceArea = view.findViewById(R.id.account_panel);
        settingsArea = view.findViewById(R.id.red_envelope_settings_area);

        nicknameView = (TextView) view.findViewById(R.id.nick_name);
        // Nickname, avatar and verify hint come from the stored user. Later changes arrive through
        // UserUpdateEvent.
        nicknameView.setText(AccountManager.getInstance().getUser().getName());
        actionButton = (Button) view.findViewById(R.id.logout);
        messageArea = view.findViewById(R.id.message_area);
        verifyArea = view.findViewById(R.id.verify_area);
        balanceView = (TextView) view.findViewById(R.id.balance);
        coinView = (TextView) view.findViewById(R.id.coin);

        passwordArea = view.findViewById(R.id.modify_password_area);


        profileArea.setOnClickListener(new PersonalInfoClickListener(PersonalCenterFragment.this));
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), avatarView);
        setupMessageBubble();
        updateVerifyView();


        passwordArea.setOnClickListener(new ModifyPasswordClickListener(PersonalCenterFragment.this));
        messageArea.setOnClickListener(new MessageClickListener(PersonalCenterFragment.this));
        // imManager must be configured before queryAccountAsset, which passes it to the job.
        imManager = new TransferPayment(getActivity());
        imManager.setChannelId("1000000");
        imManager.setChannelKey(BaseApi.channelKey);
        balanceArea.setOnClickListener(new BalanceClickListener(PersonalCenterFragment.this));
        settingsArea.setOnClickListener(new RedEnvelopeClickListener(PersonalCenterFragment.this));
        actionButton.setOnClickListener(new LogoutDialogClickListener(PersonalCenterFragment.this));


        // The stored balance and coin are shown first, then a fresh asset query is queued.
        int balance = AccountStorage.getInstance().getBalance(getActivity());
        showAmount(balanceView, balance);
        int coin = AccountStorage.getInstance().getRedEnvelopeCount(getActivity());
        showAmount(coinView, coin);
        queryAccountAsset();

        refreshUserDetails();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PersonalCenterFragment.this);
    }

    public void onEvent(MessageSizeChangeEvent unreadMessageEvent) {
        updateUnreadBadge();
    }

    /**
     * The position is added to the stored balance in hundredths. For example 500 + 250 stores 750,
     * which shows as 7.5. A fresh query is then queued.
     */
    public void onEvent(PositionHolder holder) {
        int balance = AccountStorage.getInstance().getBalance(getActivity()) +
                holder.getPosition();
        AccountStorage.getInstance().saveBalance(getActivity(), balance);
        showAmount(balanceView, balance);
        queryAccountAsset();
    }

    /**
     * Each update type refreshes only the views it touches. Phone and mail changes affect only the
     * verify hint.
     */
    public void onEvent(UserUpdateEvent event) {
        if (event!=null){
            UserInfo userInfo = event.getData();
            UserUpdateType type =event.getUpdateType();
            if (type == UserUpdateType.AvatarUpdate){
                ImageLoader.getInstance().displayImage(userInfo.getAvatarUrl(), avatarView);
            }else if (type== UserUpdateType.NickNameUpdate){
                nicknameView.setText(userInfo.getName());
            }
            else if (type== UserUpdateType.ALLUpdate){
                ImageLoader.getInstance().displayImage(userInfo.getAvatarUrl(), avatarView);
                nicknameView.setText(userInfo.getName());
                Logger.error("PersonalCenterFragment"," update verify view");
                updateVerifyView();
            }else if (type== UserUpdateType.PhoneUpdate||type==UserUpdateType.MailUpdate){
                updateVerifyView();
            }

        }
    }

    public void onEvent(RefreshUserDetailsEvent refreshEvent) {
        refreshUserDetails();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads assets, the red envelope count and user info. Hiding
        // triggers nothing.
        if (!hidden) {
            queryAccountAsset();

            refreshUserDetails();
            UserInfoRefresher.getInstance().refresh(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page timing is paired with onPageStart in onResume.
        AnalyticsHelper.onPageEnd("PersonalCenterFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("PersonalCenterFragment");
    }
}

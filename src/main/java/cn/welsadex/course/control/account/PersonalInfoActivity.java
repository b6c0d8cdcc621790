/*
 * Fills the profile rows from AccountManager's current user and redraws them whenever a
 * UserUpdateEvent carries new data; with no user, the screen finishes before it touches any view.
 * Tapping the avatar starts an image pick, the result goes on to CropActivity, and the cropped
 * file is uploaded through UserApi with uploadCallback and the file path as its tag. One
 * MessageDialog is created on first use and then reused for each request.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.control.account.userinfo.GenderSelectListener;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.domain.entity.account.UserInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * The signed-in user's profile: avatar, nick name, age, job, gender, email and phone. Each row opens
 * its editor; the gender is picked here and the avatar is cropped by CropActivity and uploaded.
 * Every change arrives back as a UserUpdateEvent.
 */
public class PersonalInfoActivity extends ActionBarActivity {

    ImageView avatarView;
    private TextView nickNameView;
    private TextView ageView;
    private TextView jobView;
    private TextView genderView;
    private TextView emailView;
    private TextView phoneView;

    /**
     * Null until the first showProgress, then kept and shown again for later requests.
     */
    MessageDialog progressDialog;

    /**
     * The tag of the running gender or avatar request, cancelled with the progress dialog.
     */
    Object uploadTag;

    /**
     * Receives the gender picked in GenderPickerDialog.
     */
    GenderSelectListener userInfoCallback = new GenderChoiceListener(this);

    /**
     * GenderChoiceListener sends the gender update with this callback.
     */
    ResultCallback avatarCallback = new GenderUpdateCallback(this);

    /**
     * Receives the result of the uploadAvatar call made in onActivityResult.
     */
    private ResultCallback uploadCallback = new AvatarUploadCallback(this);

    final void showProgress() {
        // The dialog and its PersonalInfoCancelListener are created once; later calls only show
        // the same instance again.
        if (progressDialog == null) {
            progressDialog = MessageDialog.show(this, null, getString(R.string.now_loading_wait),
                    true, true, new PersonalInfoCancelListener(this));
        } else {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        // Does nothing before the first showProgress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showUser(UserInfo user) {
        // ImageLoader fetches the avatar from its URL and puts it into avatarView.
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), avatarView);
        nickNameView.setText(user.getName());
        // A negative age leaves the row blank; zero or more is shown as a number, e.g. -1 gives an
        // empty row and 25 gives "25".
        ageView.setText(user.getAge() >= 0 ? String.valueOf(user.getAge()) : null);
        jobView.setText(user.getJob());
        // Gender 1 shows male, 0 shows female, and any other value, e.g. -1, leaves the row empty.
        if (user.getGender() == 1) {
            genderView.setText(R.string.gender_male);
        } else if (user.getGender() == 0) {
            genderView.setText(R.string.gender_female);
        } else {
            genderView.setText(null);
        }
        // Email and phone are set as given, so a null value clears the row.
        emailView.setText(user.getEmail());
        phoneView.setText(user.getPhone());
    }

    public void onEvent(UserUpdateEvent event) {
        // An event with no data leaves the rows as they are.
        if (event.getData() != null) {
            showUser(event.getData());
        }
    }

    /**
     * 1: an image was picked, to be cropped; 2: CropActivity's result, the cropped file to upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs RESULT_OK and a content Uri; a cancelled pick brings no data and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            // The picked Uri reaches CropActivity under the extra "uri".
            intent.putExtra("uri", data.getData());
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && resultCode == 2 && data != null) {
            String path = data.getStringExtra("file_path");
            // The file path itself becomes the request tag.
            uploadTag = path;
            showProgress();
            // The user id and token are read from AccountManager at upload time.
            UserApi.getInstance().uploadAvatar(AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getToken(), new File(path), uploadCallback, uploadTag);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setupActionBar();

        // Checked before the views are looked up and before registering, so without a user this
        // activity never registers with EventBus.
        UserInfo user = AccountManager.getInstance().getUser();
        if (user == null) {
            finish();
            return;
        }

        avatarView = (ImageView) findViewById(R.id.avatar);
        nickNameView = (TextView) findViewById(R.id.nick_name);
        ageView = (TextView) findViewById(R.id.age);
        jobView = (TextView) findViewById(R.id.job);
        genderView = (TextView) findViewById(R.id.gender);
        emailView = (TextView) findViewById(R.id.email);
        phoneView = (TextView) findViewById(R.id.phone);

        findViewById(R.id.avatar_area).setOnClickListener(new AvatarClickListener(this));
        findViewById(R.id.nick_name_area).setOnClickListener(new NickNameClickListener(this));
        findViewById(R.id.age_area).setOnClickListener(new AgeClickListener(this));
        findViewById(R.id.job_area).setOnClickListener(new JobClickListener(this));
        findViewById(R.id.gender_area).setOnClickListener(new GenderDialogClickListener(this));
        findViewById(R.id.email_area).setOnClickListener(new EmailClickListener(this));
        findViewById(R.id.phone_area).setOnClickListener(new PhoneClickListener(this));

        // The rows show the stored user first, and a later UserUpdateEvent then replaces them.
        showUser(user);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because onCreate can finish early without registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

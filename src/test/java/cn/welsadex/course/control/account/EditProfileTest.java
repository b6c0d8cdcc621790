/*
 * Drives the signed-in profile screen, PersonalInfoActivity, through each of its editors and
 * checks every change in up to three places: the profile's own views, the user the server returns,
 * and in one test the copy AccountStorage keeps. Each test clicks a row, checks which screen the
 * click started, and builds that screen from the started intent. It then types, presses save and
 * runs the main looper until the editor finishes or an expected toast shows. setUp signs in the
 * u-grace account with its token and fills in its profile before the screen is built, and
 * serverUser reads the account back through UserApi with that same id and token.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestEnvironment.idleMainUntil;
import static cn.welsadex.course.control.account.AccountTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.email.ModifyEmailActivity;
import cn.welsadex.course.control.account.password.ModifyPasswordActivity;
import cn.welsadex.course.control.account.phone.ModifyPhoneActivity;
import cn.welsadex.course.control.account.phone.VerifyPhoneActivity;
import cn.welsadex.course.control.account.userinfo.ModifyAgeActivity;
import cn.welsadex.course.control.account.userinfo.ModifyJobActivity;
import cn.welsadex.course.control.account.userinfo.ModifyNickNameActivity;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The signed-in user's profile screen; each change goes to the server and shows when the
 * editor returns. Grace (stubs/server/data.json) is the user.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Rebuilt in setUp before every test; open clicks its rows, shown reads its views, and several
     * calls pass it as the Context.
     */
    private PersonalInfoActivity profile;

    /**
     * Runs once per class, before any setUp, so the server is there for the sign-in and for every
     * UserApi call the tests make.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        TestEnvironment.loadFrameworkDrawables();
        // The values below are set on the user StandInUsers.signIn returned, before the profile
        // screen is built, so the screen opens showing them. Email and phone start verified; the
        // email and phone tests clear those flags on the signed-in user to reach the server's
        // bound answer.
        UserInfo grace = AccountTests.signIn("u-grace", "tok-grace", "grace");
        grace.setEmail("grace@example.com");
        grace.setEmailVerified(true);
        grace.setPhone("13800000007");
        grace.setPhoneVerified(true);
        grace.setGender(0);
        grace.setAge(30);
        grace.setJob("Nurse");
        // setup() takes the activity through create, start and resume, so its rows are attached
        // and respond to performClick.
        profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    /**
     * Reads the account from the server rather than the local user, so an assertion on it shows
     * that a change was sent. The callback can run off the test thread, hence the AtomicReference,
     * and idleUntil keeps running queued work until a result is set. onFailure stores nothing, so
     * a failed fetch leaves null for assertNotNull to report if idleUntil returns.
     */
    private static UserInfo serverUser() throws Exception {
        final AtomicReference<UserInfo> user = new AtomicReference<>();
        UserApi.getInstance().getUserInfo("u-grace", "tok-grace", new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result, Object tag) {
                user.set(result);
            }

            @Override
            public void onFailure(Exception error, Object tag) {
            }
        }, null);
        TestEnvironment.idleUntil(() -> user.get() != null);
        assertNotNull(user.get());
        return user.get();
    }

    /**
     * nextStarted takes the started intent off the application's queue, so the intent checked here
     * is the one this click started as long as no earlier start was left unread. Building the
     * screen with that same intent hands it whatever extras the profile put in.
     */
    private <T extends Activity> T open(int rowId, Class<T> screen) {
        profile.findViewById(rowId).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads a profile view's current text, which is how the tests see what the screen shows after
     * an editor returns.
     */
    private String shown(int viewId) {
        return ((TextView) profile.findViewById(viewId)).getText().toString();
    }

    @Test
    public void nickNameAgeAndJobAreSavedAndShown() throws Exception {
        ModifyNickNameActivity nick = open(R.id.nick_name_area, ModifyNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.usernameEdit)).setText("Gracie");
        nick.findViewById(R.id.saveSettings).performClick();
        // isFinishing turning true is the sign that the save came back and the editor closed
        // itself; 10000 is the limit handed to idleMainUntil.
        idleMainUntil(nick::isFinishing, 10000);

        ModifyAgeActivity age = open(R.id.age_area, ModifyAgeActivity.class);
        ((EditText) age.findViewById(R.id.usernameEdit)).setText("31");
        age.findViewById(R.id.saveSettings).performClick();
        idleMainUntil(age::isFinishing, 10000);

        ModifyJobActivity job = open(R.id.job_area, ModifyJobActivity.class);
        ((EditText) job.findViewById(R.id.usernameEdit)).setText("Doctor");
        job.findViewById(R.id.saveSettings).performClick();
        idleMainUntil(job::isFinishing, 10000);

        assertEquals("Gracie", shown(R.id.nick_name));
        // The age is typed as the text "31" and comes back from the server as the int 31, so the
        // step from typed text to a number is covered as well.
        assertEquals("31", shown(R.id.age));
        assertEquals("Doctor", shown(R.id.job));
        // Read once, after all three saves, so it also shows that each save kept the earlier ones.
        UserInfo server = serverUser();
        assertEquals("Gracie", server.getName());
        assertEquals(31, server.getAge());
        assertEquals("Doctor", server.getJob());
        // kept for the next start
        assertEquals("Gracie", AccountStorage.getInstance().loadUser(profile).getName());
    }

    @Test
    public void genderIsPickedInTheDialog() throws Exception {
        // The gender row opens a picker dialog, not a new screen, so the dialog is taken from
        // ShadowDialog instead of from the started intents.
        profile.findViewById(R.id.gender_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // setUp set gender 0; the first option moves it to 1, which the profile shows as the
        // gender_male string and the server returns as 1.
        picker.findViewById(R.id.gender_option1).performClick();
        // Waits on the signed-in user's gender because the change lands only after the server
        // call; the view and the server are compared once it reads 1.
        idleMainUntil(() -> AccountManager.getInstance().getUser().getGender() == 1, 10000);

        assertEquals(profile.getString(R.string.gender_male), shown(R.id.gender));
        assertEquals(1, serverUser().getGender());
    }

    @Test
    public void emailAndPhoneChangesGoToTheServer() throws Exception {
        // both were verified elsewhere since this device last saw them: the server says they are bound
        AccountManager.getInstance().getUser().setEmailVerified(false);
        AccountManager.getInstance().getUser().setPhoneVerified(false);
        ModifyEmailActivity email = open(R.id.email_area, ModifyEmailActivity.class);
        // Pressing the email button with the address unchanged gets the server's bound answer: the
        // error_email_bound toast, and the local flag set back to verified.
        email.findViewById(R.id.email_button).performClick();
        // The expected string calls equals, so a null toast text before any toast has shown just
        // keeps the loop running.
        TestEnvironment.idleUntil(() -> email.getString(R.string.error_email_bound).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AccountManager.getInstance().getUser().isEmailVerified());
        ((EditText) email.findViewById(R.id.email)).setText("grace.new@example.com");
        // A different address is taken and the editor closes; the server then holds the new
        // address.
        email.findViewById(R.id.email_button).performClick();
        idleMainUntil(email::isFinishing, 10000);
        // the server sends a verification mail to the new address
        UserInfo server = serverUser();
        assertEquals("grace.new@example.com", server.getEmail());

        ModifyPhoneActivity phone = open(R.id.phone_area, ModifyPhoneActivity.class);
        // The phone editor acts like the email one: confirm with the number unchanged gets
        // msg_bind_done and marks the local phone verified.
        phone.findViewById(R.id.verify_phone_confirm).performClick();
        TestEnvironment.idleUntil(() -> phone.getString(R.string.msg_bind_done).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AccountManager.getInstance().getUser().isPhoneVerified());
        ((EditText) phone.findViewById(R.id.bind_phone_input)).setText("13900000077");
        // A new number is not saved at once; the click starts VerifyPhoneActivity to ask for a
        // code.
        phone.findViewById(R.id.verify_phone_confirm).performClick();
        // peekNextStartedActivity only looks at the queue, so nextStarted below still gets the
        // same intent.
        idleMainUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent verify = nextStarted();
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        VerifyPhoneActivity code = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        ((EditText) code.findViewById(R.id.code_input)).setText("135790");
        // The first code gets the msg_verify_code_expire toast and leaves the screen open; the
        // second closes it, after which the new number shows on the profile and on the server.
        code.findViewById(R.id.action_next).performClick();
        TestEnvironment.idleUntil(() -> code.getString(R.string.msg_verify_code_expire).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.code_input)).setText("246810");
        code.findViewById(R.id.action_next).performClick();
        idleMainUntil(code::isFinishing, 10000);

        assertEquals("13900000077", shown(R.id.phone));
        assertEquals("13900000077", serverUser().getPhone());
    }

    @Test
    public void aPhoneTheServerSaysIsBoundShowsAsVerified() throws Exception {
        // verified elsewhere since this device last saw it
        AccountManager.getInstance().getUser().setPhoneVerified(false);
        ModifyPhoneActivity phone = open(R.id.phone_area, ModifyPhoneActivity.class);
        phone.findViewById(R.id.verify_phone_confirm).performClick();
        TestEnvironment.idleUntil(() -> phone.getString(R.string.msg_bind_done).equals(ShadowToast.getTextOfLatestToast()));

        // After the bound answer the editor shows status_bound_verified and disables confirm, so
        // the same number cannot be sent a second time.
        TextView status = (TextView) phone.findViewById(R.id.bind_phone_hint);
        assertEquals(phone.getString(R.string.status_bound_verified), status.getText().toString());
        assertFalse(phone.findViewById(R.id.verify_phone_confirm).isEnabled());
    }

    @Test
    public void passwordChangeSignsInWithTheNewPassword() throws Exception {
        // The password editor is started through its static start method with the profile as
        // Context, not from a profile row.
        ModifyPasswordActivity.start(profile);
        Intent intent = nextStarted();
        // Each of the three fields is a container holding its own EditText with id input, so every
        // lookup below goes through the container's id first.
        ModifyPasswordActivity change = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.old_password).findViewById(R.id.input)).setText("grace000");
        ((EditText) change.findViewById(R.id.new_password).findViewById(R.id.input)).setText("grace456");
        ((EditText) change.findViewById(R.id.confirm_password).findViewById(R.id.input)).setText("grace456");
        change.findViewById(R.id.button).performClick();
        // The first old password is refused with old_password_is_wrong and the editor stays open;
        // the second lets it finish.
        TestEnvironment.idleUntil(() -> change.getString(R.string.old_password_is_wrong).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.old_password).findViewById(R.id.input)).setText("grace123");
        change.findViewById(R.id.button).performClick();
        idleMainUntil(change::isFinishing, 10000);

        // Signing out and back in on a fresh LoginActivity with the email and the new password
        // shows the server changed the password, not only the local user.
        AccountManager.getInstance().logout(profile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text)).setText("grace@example.com");
        ((EditText) login.findViewById(R.id.edit_text_eye)).setText("grace456");
        login.findViewById(R.id.sign_in_button).performClick();
        idleMainUntil(login::isFinishing, 10000);
        assertEquals("u-grace", AccountManager.getInstance().getUserId());
    }

    @Test
    public void avatarIsCroppedAndUploaded() throws Exception {
        // The picked image is a real 800 by 600 file in the app's cache directory, so the crop
        // screen has pixels to read.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // PNG is lossless, so the quality of 100 has no effect on the written file.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the gallery hands back the picked image, which goes to CropActivity
        profile.findViewById(R.id.avatar_area).performClick();
        // The profile starts the gallery pick for a result, recorded on its own shadow;
        // receiveResult answers that intent with RESULT_OK and the file's URI as data.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Handling the pick makes the profile start CropActivity for a result in turn.
        Intent cropIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());

        // visible() adds showing the window to the lifecycle steps before the crop button is
        // pressed.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().visible().get();
        crop.findViewById(R.id.btn_action_cj_tag).performClick();
        idleMainUntil(crop::isFinishing, 10000);
        Intent cropped = shadowOf(crop).getResultIntent();
        // The crop screen answers with result code 2, not RESULT_OK (-1), and a file_path extra
        // naming a non-empty file; that code and intent are handed to the profile below.
        assertEquals(2, shadowOf(crop).getResultCode());
        assertTrue(new File(cropped.getStringExtra("file_path")).length() > 0);

        // Read before the upload so the later URL can be shown to differ from it.
        String before = serverUser().getAvatarUrl();
        shadowOf(profile).receiveResult(cropIntent, 2, cropped);
        // setUp sets no avatar URL, so waiting for a non-null URL on the signed-in user waits for
        // the upload's answer.
        idleMainUntil(() -> AccountManager.getInstance().getUser().getAvatarUrl() != null, 10000);
        String uploaded = AccountManager.getInstance().getUser().getAvatarUrl();
        assertNotEquals(before, uploaded);
        // The new URL must equal the one the server returns, so the local user took the server's
        // answer.
        assertEquals(uploaded, serverUser().getAvatarUrl());
    }
}

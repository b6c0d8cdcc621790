package cn.welsadex.course.control.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.domain.entity.account.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the account tests share: a user signed in from the stand-in's data, a sign-in typed on the
 * sign-in screen, and the screen the last click started.
 */
final class AccountTests {

    private AccountTests() {
    }

    /** A user of stubs/server/data.json, signed in with the token the data gives it. */
    static UserInfo signIn(String id, String token, String name) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setToken(token);
        user.setName(name);
        user.setHasPassword(true);
        return StandInUsers.signIn(user);
    }

    /** The sign-in screen with the account and password typed and its sign-in button pressed. */
    static LoginActivity typeAndSignIn(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text)).setText(account);
        ((EditText) activity.findViewById(R.id.edit_text_eye)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

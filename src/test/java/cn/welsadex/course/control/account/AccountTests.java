package cn.welsadex.course.control.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.welsadex.course.domain.entity.account.UserInfo;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the account tests share: waiting for the stand-in's answers on the main looper, a user
 * signed in from the stand-in's data, and the screen the last click started.
 */
final class AccountTests {

    private AccountTests() {
    }

    static void idleMainUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user of stubs/server/data.json, signed in with the token the data gives it. */
    static UserInfo signIn(String id, String token, String name) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setToken(token);
        user.setName(name);
        user.setHasPassword(true);
        AccountManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

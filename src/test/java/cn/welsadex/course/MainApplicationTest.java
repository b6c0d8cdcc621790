/*
 * Checks that starting the application sets up its shared services and storage directory and
 * begins with no user. It also checks that a user saved through AccountStorage is found again by a
 * second MainApplication made by hand. That instance gets attachBaseContext before onCreate, the
 * same order the platform calls them in.
 */
package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.AccountStorage;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.StoragePathUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void startUpPreparesTheAppAndRestoresTheSavedUser() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertNotNull(MainApplication.getComponent());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(AppJobManager.getInstance());
        assertTrue(new File(StoragePathUtil.getBasePath(app)).isDirectory());
        // No user has been saved yet, so the account starts empty.
        assertNull(AccountManager.getInstance().getUser());

        UserInfo user = new UserInfo();
        user.setId("u1");
        user.setToken("t1");
        user.setName("Ann");
        AccountStorage.getInstance().saveUser(app, user);

        // the next start of the process finds the saved user
        MainApplication restarted = new MainApplication();
        // attachBaseContext is protected, so it is called by reflection with the running
        // application's base context, which lets the new instance read the same saved data.
        ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
                ClassParameter.from(Context.class, ((MainApplication) app).getBaseContext()));
        restarted.onCreate();

        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("Ann", AccountManager.getInstance().getUser().getName());
    }
}

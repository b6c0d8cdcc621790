/*
 * Fills in the feedback screen, sends it to StubServer and follows the dialogs until the activity
 * finishes. The send button's enabled state follows the content field. A progress dialog shows
 * while the request runs, and a thanks AlertDialog replaces it once the response is handled on the
 * main thread. The thanks dialog's positive button closes the screen.
 */
package cn.welsadex.course.control.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.TestEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * Sending feedback from its screen to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void feedbackIsSentAndConfirmed() throws Exception {
        TestEnvironment.loadFrameworkDrawables();
        SendFeedbackActivity activity = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        Button send = (Button) activity.findViewById(R.id.send_btn);
        EditText content = (EditText) activity.findViewById(R.id.feedback_write_content);

        // nothing to send: the button stays off, also for blanks only
        assertFalse(send.isEnabled());
        // Whitespace-only content counts as empty, so the button has to stay disabled.
        content.setText("   ");
        assertFalse(send.isEnabled());

        content.setText("The player stops after lecture 3.");
        ((EditText) activity.findViewById(R.id.feedback_write_contact)).setText("alice@mail.example");
        assertTrue(send.isEnabled());
        send.performClick();
        // Right after the click, the latest dialog is the progress dialog; it is kept so its
        // dismissal can be checked later.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // The response arrives asynchronously, so the main looper is idled until an AlertDialog
        // becomes the latest dialog, with a limit of 10000.
        TestEnvironment.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.hint_feedback_success),
                shadowOf(thanks).getTitle().toString());
        assertFalse(progress.isShowing());

        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the button click run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks two dialog helpers. A CustomDialog built with DialogBuilder must route its positive
 * button to onPositiveClick and then dismiss. A DialogHelper with separate positive and negative
 * callbacks must call only the one for the pressed button and then close. Each test records in the
 * calls list which callbacks ran.
 */
package cn.welsadex.course.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.welsadex.course.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogCallbackTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in each test.
     */
    private final List<String> calls = new ArrayList<String>();

    @Test
    public void builderButtonsReachTheListenerAndCloseTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Button texts are given as string resources; the negative one is checked below to have
        // been resolved to its text.
        CustomDialog dialog = new DialogBuilder(activity)
                .setTitle("Delete?")
                .setPositiveTextRes(R.string.base_yes)
                .setNegativeTextRes(R.string.base_no)
                .setCallback(new BaseDialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        calls.add("positive");
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        calls.add("negative");
                    }
                })
                .createAndShow();
        assertEquals(activity.getString(R.string.base_no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets any work the click posts to the main looper finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one call, the positive one: the negative callback must fire neither on a
        // positive press nor on the dismissal that follows.
        assertEquals(1, calls.size());
        assertEquals("positive", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helperCallsOnlyTheCallbackOfThePressedButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper helper = new DialogHelper(activity, "Title", "Content");
        helper.setPositiveCallback(new DialogActionListener() {
            @Override
            public void onConfirm() {
                calls.add("positive");
            }
        });
        helper.setNegativeCallback(new DialogActionListener() {
            @Override
            public void onConfirm() {
                calls.add("negative");
            }
        });
        helper.show();
        assertTrue(helper.isShowing());

        // The text is changed after show(), and the dialog actually shown is taken from
        // ShadowDialog, so this checks that the change reaches a dialog already on screen.
        helper.setPositiveText("Go");
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the negative callback ran, although both were set on the same helper.
        assertEquals(1, calls.size());
        assertEquals("negative", calls.get(0));
        assertFalse(helper.isShowing());
    }
}

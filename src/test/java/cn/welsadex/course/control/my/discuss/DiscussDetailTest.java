// Waits here, outside the test build, while DiscussFragment and DiscussDetailDialog are left out of
// the build (through ViewCourseClickListener they need CourseIntroduceActivity, which is not in it
// yet); it passes with them in. Move it to src/test/java when their <exclude> lines go.
package cn.welsadex.course.control.my.discuss;

import static cn.welsadex.course.control.my.discuss.DiscussTabTest.open;
import static cn.welsadex.course.control.my.discuss.DiscussTabTest.post;
import static cn.welsadex.course.control.my.discuss.DiscussTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.StandInUsers;
import cn.welsadex.course.TestEnvironment;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/**
 * The discussion detail (DiscussDetailDialog) as the tab opens it: the discussion with its
 * comments, commenting and replying, likes, deleting one's own, and the course link of a
 * discussion opened from a message. Against the stand-in backend; each test on a course of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailTest {

    /**
     * Every test reaches the StubServer, both through StandInUsers and through the dialogs under
     * test, so the server is brought up before each test body runs.
     */
    @Before
    public void setUp() {
        StubServer.ensureStarted();
        TestEnvironment.loadFrameworkDrawables();
    }

    @After
    public void tearDown() {
        // AccountManager is reached through getInstance and so outlives a single test. Logging out
        // here keeps one test's signed-in user from carrying into the next, where the signed-out
        // state would otherwise differ.
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theDetailShowsTheCommentsAndTakesACommentAndAReply() throws Exception {
        // Two accounts are used so that the comment comes from someone other than the author and
        // its row can be told apart by name. Only the author is signed in before the tab opens.
        UserInfo kim = StandInUsers.register("kim");
        UserInfo lea = StandInUsers.register("lea");
        String id = post(kim, "c-en", "Where are the audio files?");
        comment(lea, id, "In the lecture notes");
        StandInUsers.signIn(kim);
        DiscussFragment tab = open("c-en", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);

        // Tapping the row's discussItemLikeLayout opens the detail dialog. The test picks it up as
        // the latest dialog shown, since the click returns nothing.
        row(tab.listView, 0).findViewById(R.id.discussItemLikeLayout).performClick();
        DiscussDetailDialog detail = (DiscussDetailDialog) ShadowDialog.getLatestDialog();
        // The adapter holds the discussion itself at position 0 and one row per comment after it,
        // so a count of 2 means the single comment has arrived. The comments list holds only the
        // comments, which is why its entry 0 is that comment and its row is at list position 1.
        TestEnvironment.idleUntil(() -> detail.adapter.getCount() == 2);
        assertEquals("In the lecture notes", ((CommentEntity) detail.comments.get(0)).getContent());
        assertTrue(((TextView) row(detail.listView, 1).findViewById(R.id.name)).getText().toString().startsWith("lea"));

        detail.inputText.setText("Found them, thanks");
        // Each send appends to comments. With two comments stored, the title is the discuss_count
        // string formatted with 2.
        detail.findViewById(R.id.send_button).performClick();
        TestEnvironment.idleUntil(() -> detail.comments.size() == 2);
        assertEquals(String.format(detail.context.getString(R.string.discuss_count), 2), titleOf(detail));

        // Tapping a comment row turns the input into a reply to that comment's author, which shows
        // as the name in the hint. The next send is stored with a replyTo whose _id is that user.
        row(detail.listView, 1).performClick();
        assertTrue(detail.inputText.getHint().toString().contains("lea"));
        detail.inputText.setText("Glad you asked");
        detail.findViewById(R.id.send_button).performClick();
        TestEnvironment.idleUntil(() -> detail.comments.size() == 3);

        // This reads back from the server as the author. Index 0 is the other user's comment, 1 is
        // the plain comment (so it has no replyTo) and 2 is the reply.
        JSONArray stored = comments(kim, id);
        assertEquals(3, stored.length());
        assertEquals("Found them, thanks", stored.getJSONObject(1).getString("content"));
        assertFalse(stored.getJSONObject(1).has("replyTo"));
        assertEquals("Glad you asked", stored.getJSONObject(2).getString("content"));
        assertEquals(lea.getId(), stored.getJSONObject(2).getJSONObject("replyTo").getString("_id"));

        // closing the detail brings the tab's row up to date
        detail.findViewById(R.id.back_button).performClick();
        // The count of 3 covers the comment made before the tab opened plus the two sent from the
        // detail.
        assertEquals("3", ((TextView) row(tab.listView, 0).findViewById(R.id.discussItemRepleCount)).getText().toString());
    }

    @Test
    public void likesOfDiscussionsAndCommentsCountAtTheServer() throws Exception {
        UserInfo mia = StandInUsers.register("mia");
        // signIn returns the user it signs in, so the second account is registered and signed in
        // in one step while the author stays signed out.
        UserInfo ned = StandInUsers.signIn(StandInUsers.register("ned"));
        String id = post(mia, "c-photo", "Best light for portraits?");
        String commentId = comment(mia, id, "Morning light works for me");
        DiscussFragment tab = open("c-photo", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);

        // in the list
        ToggleButton like = (ToggleButton) row(tab.listView, 0).findViewById(R.id.discuss_item_applaud_root);
        // Each click flips the toggle, and the server's applauderNum, read through applause, is
        // polled until it matches. The sequence is first one like, then back to none.
        like.performClick();
        TestEnvironment.idleUntil(() -> applause(ned, id) == 1);
        assertEquals("1", ((TextView) row(tab.listView, 0).findViewById(R.id.discuss_item_applaud_count_text)).getText().toString());
        like.performClick();
        TestEnvironment.idleUntil(() -> applause(ned, id) == 0);

        // in the detail: the discussion, then a comment
        row(tab.listView, 0).findViewById(R.id.discussItemLikeLayout).performClick();
        DiscussDetailDialog detail = (DiscussDetailDialog) ShadowDialog.getLatestDialog();
        TestEnvironment.idleUntil(() -> detail.adapter.getCount() == 2);
        // In the discussion's own row, the top_divider view takes the click for the like, while
        // the row's toggle only reflects the resulting state.
        row(detail.listView, 0).findViewById(R.id.top_divider).performClick();
        TestEnvironment.idleUntil(() -> applause(ned, id) == 1);
        assertTrue(((ToggleButton) row(detail.listView, 0).findViewById(R.id.toggle)).isChecked());
        row(detail.listView, 0).findViewById(R.id.top_divider).performClick();
        TestEnvironment.idleUntil(() -> applause(ned, id) == 0);

        // A comment row has its own toggle and like_count. The comment's applause is read from the
        // server's comment list by its id.
        row(detail.listView, 1).findViewById(R.id.toggle).performClick();
        TestEnvironment.idleUntil(() -> commentApplause(ned, id, commentId) == 1);
        assertEquals("1", ((TextView) row(detail.listView, 1).findViewById(R.id.like_count)).getText().toString());
        row(detail.listView, 1).findViewById(R.id.toggle).performClick();
        TestEnvironment.idleUntil(() -> commentApplause(ned, id, commentId) == 0);
    }

    @Test
    public void oneDeletesOwnDiscussionsAndCommentsAfterConfirming() throws Exception {
        UserInfo olga = StandInUsers.signIn(StandInUsers.register("olga"));
        String first = post(olga, "c-draw", "Pencil or charcoal?");
        String second = post(olga, "c-draw", "How long per sketch?");
        String reply = comment(olga, first, "Pencil to begin with");
        DiscussFragment tab = open("c-draw", false);
        // Both posts must be listed before position 0 can be taken as the newer one, the second
        // post.
        TestEnvironment.idleUntil(() -> tab.discussList != null && tab.discussList.size() == 2);

        // the newest from the list's delete control
        View delete = row(tab.listView, 0).findViewById(R.id.divider);
        // The divider view acts as the delete control and is visible on the signed-in user's own
        // rows.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm();
        TestEnvironment.idleUntil(() -> tab.discussList.size() == 1);
        // A 404 for the deleted id shows that the removal reached the server, not just the local
        // list.
        assertEquals(404, status("GET", ApiUrls.getDiscussionUrl() + "/" + second + "?userId=" + olga.getId() + "&token=" + olga.getToken()));

        // a comment in the detail, then the discussion from the detail's header
        row(tab.listView, 0).findViewById(R.id.discussItemLikeLayout).performClick();
        DiscussDetailDialog detail = (DiscussDetailDialog) ShadowDialog.getLatestDialog();
        TestEnvironment.idleUntil(() -> detail.adapter.getCount() == 2);
        // A comment row's footer view deletes that comment. After confirming, the local comments,
        // the server's list and the title count all drop to zero.
        row(detail.listView, 1).findViewById(R.id.footer).performClick();
        confirm();
        TestEnvironment.idleUntil(() -> detail.comments.isEmpty());
        assertEquals(0, comments(olga, first).length());
        assertEquals(String.format(detail.context.getString(R.string.discuss_count), 0), titleOf(detail));

        // The header row's delete_button removes the whole discussion. The tab's list empties with
        // it, and the detail falls back to its empty view.
        row(detail.listView, 0).findViewById(R.id.delete_button).performClick();
        confirm();
        TestEnvironment.idleUntil(() -> tab.discussList.isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty).getVisibility());
        assertEquals(404, status("GET", ApiUrls.getDiscussionUrl() + "/" + first + "?userId=" + olga.getId() + "&token=" + olga.getToken()));
        assertEquals(404, status("DELETE", ApiUrls.getDiscussionUrl() + "/" + reply + "?token=" + olga.getToken()));
    }

    @Test
    public void aDiscussionFromAMessageLinksToItsCourse() throws Exception {
        UserInfo pia = StandInUsers.signIn(StandInUsers.register("pia"));
        String id = post(pia, "c-linux", "Which shell is used?");
        // A bare FragmentActivity is enough as host, because showMessage opens the detail straight
        // from an id with no tab behind it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscussDetailDialog detail = DiscussDetailDialog.showMessage(host, id);
        // The test waits both for the fetched discussion and for the list to turn visible before
        // reading either.
        TestEnvironment.idleUntil(() -> detail.discuss != null && detail.listView.getVisibility() == View.VISIBLE);
        assertEquals("Which shell is used?", detail.discuss.getSummary());

        // the course header sits in the title bar
        View course = ((ViewGroup) detail.findViewById(R.id.content_container)).getChildAt(0);
        assertEquals(View.VISIBLE, course.getVisibility());
        course.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseIntroduceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c-linux", started.getStringExtra("course_id"));
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() throws Exception {
        UserInfo quin = StandInUsers.register("quin");
        StandInUsers.signIn(StandInUsers.register("rob"));
        String id = post(quin, "c-py", "Notebook or script?");
        DiscussFragment tab = open("c-py", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);
        // getContent carries the server id and getSummary the text, as the assertions in these
        // tests compare them. The entity is kept so its state can be watched after the click.
        DiscussEntity shown = (DiscussEntity) tab.adapter.getItem(0);
        assertEquals(id, shown.getContent());
        // the author deletes it meanwhile
        StandInUsers.call("DELETE", ApiUrls.getDiscussionUrl() + "/" + id + "?token=" + quin.getToken(), null);

        row(tab.listView, 0).findViewById(R.id.discuss_item_applaud_root).performClick();
        // The like shows at once, before the server answers. When the server refuses because the
        // discussion is gone, the entity's flag, its count of 0, the toast and the toggle are all
        // set back.
        assertTrue(shown.isLiked());
        TestEnvironment.idleUntil(() -> !shown.isLiked());
        assertEquals(0, shown.getLikeCount());
        assertEquals(tab.getString(R.string.like_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(((ToggleButton) row(tab.listView, 0).findViewById(R.id.discuss_item_applaud_root)).isChecked());
    }

    @Test
    public void aDiscussionGoneFromTheServerShowsTheErrorInTheDetail() throws Exception {
        UserInfo sam = StandInUsers.register("sam");
        StandInUsers.signIn(StandInUsers.register("tia"));
        String id = post(sam, "c-jp", "Hiragana first?");
        DiscussFragment tab = open("c-jp", false);
        TestEnvironment.idleUntil(() -> tab.discussList != null);
        // The discussion is deleted after the tab has loaded, so its row is still there to open,
        // but the detail's own fetch fails.
        StandInUsers.call("DELETE", ApiUrls.getDiscussionUrl() + "/" + id + "?token=" + sam.getToken(), null);

        row(tab.listView, 0).findViewById(R.id.discussItemLikeLayout).performClick();
        DiscussDetailDialog detail = (DiscussDetailDialog) ShadowDialog.getLatestDialog();
        TestEnvironment.idleUntil(() -> detail.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(detail.context.getString(R.string.loading_failed), ((TextView) detail.findViewById(R.id.message)).getText().toString());
        // With the reply_bar gone, nothing can be sent to the missing discussion.
        assertEquals(View.GONE, detail.findViewById(R.id.reply_bar).getVisibility());
    }

    private static String titleOf(DiscussDetailDialog detail) {
        return ((TextView) detail.findViewById(R.id.title_view)).getText().toString();
    }

    private static void confirm() {
        // The latest dialog is the confirmation that the delete control opened. Idling the main
        // looper afterwards runs whatever the positive button posts before the test reads any
        // state.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts a comment as the given user and returns the new comment's _id. Only spaces are turned
     * into '+' for the form body; the rest of the text goes as written.
     */
    private static String comment(UserInfo user, String discussionId, String text) throws Exception {
        return new JSONObject(StandInUsers.call("POST", ApiUrls.getDiscussionUrl() + "/" + discussionId + "/comment",
                "content=" + text.replace(' ', '+') + "&userId=" + user.getId() + "&token=" + user.getToken())).getString("_id");
    }

    /**
     * Returns the discussion's comments as the server stores them for the viewer, in stored order.
     * The tests index into this array to check what the dialog sent.
     */
    private static JSONArray comments(UserInfo viewer, String discussionId) throws Exception {
        return new JSONObject(StandInUsers.call("GET", ApiUrls.getDiscussionUrl() + "/" + discussionId + "/comment?userId="
                + viewer.getId() + "&token=" + viewer.getToken(), null)).getJSONArray("discussionComments");
    }

    /**
     * Reads the discussion's applauderNum. Any failure becomes an AssertionError, which is
     * unchecked, so this can sit inside the idleUntil conditions without a throws clause.
     */
    private static int applause(UserInfo viewer, String discussionId) {
        try {
            return new JSONObject(StandInUsers.call("GET", ApiUrls.getDiscussionUrl() + "/" + discussionId + "?userId="
                    + viewer.getId() + "&token=" + viewer.getToken(), null)).getInt("applauderNum");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int commentApplause(UserInfo viewer, String discussionId, String commentId) {
        try {
            JSONArray all = comments(viewer, discussionId);
            for (int i = 0; i < all.length(); i++) {
                if (commentId.equals(all.getJSONObject(i).getString("_id"))) return all.getJSONObject(i).getInt("applauderNum");
            }
            // This AssertionError is an Error rather than an Exception, so the catch below passes
            // it on unwrapped.
            throw new AssertionError("no comment " + commentId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int status(String method, String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        // getResponseCode hands back 4xx codes as numbers instead of throwing, so a 404 can be
        // compared directly. The body is never read.
        return c.getResponseCode();
    }
}

/*
 * Robolectric tests drive MainActivity through clicks against an HTTP server run from a Python
 * script started once per class. BloggerAPI's threads do real network work, and waitFor alternates
 * real sleeps with idling the main looper so posted answers run. start() clears the account,
 * launches and waits for Home. The tests cover post parsing, startup, paging, category and search
 * lists, row actions, and register, login and logout.
 */
package com.talretra.videossponge.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.talretra.videossponge.R;
import com.talretra.videossponge.activity.MainActivity;
import com.talretra.videossponge.bloggermodel.*;
import com.talretra.videossponge.service.AppSession;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * The app as a user runs it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;
    private ListView drawer;

    @BeforeClass
    public static void startServer() throws Exception {
        // inheritIO sends the server's output to the test log; the shutdown hook kills the process
        // at JVM exit, and the sleep gives it time to start listening.
        Process server = new ProcessBuilder("python3", "stubs/server/server.py").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        Thread.sleep(1000);
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms, about 10 s. Each round lets background threads run in real
        // time, then advances the looper by the same amount so delayed posts such as the splash's
        // 20 ms percent steps fire.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idling after the click commits any posted fragment transaction before the container is read.
     */
    private <T> T click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    private <T> T start() {
        AppSession.getInstance().account = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.lvDrawer);
        // Checked while the splash is still on screen.
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tvnVersion)).getText().toString());
        waitFor(() -> title().equals("Videos Sponge"));
        // The title has no click listener; the click only idles the looper and returns the current
        // fragment.
        return click(R.id.tvTitle);
    }

    private <T> T clickDrawer(int position) {
        // Opening the drawer first rebuilds its items from the session.
        click(R.id.btnMenu);
        drawer.performItemClick(null, position, position);
        return click(R.id.tvTitle);
    }

    private String sendForm(int drawerPosition, String email, String password) {
        clickDrawer(drawerPosition);
        // The form is the latest dialog until Send opens the loading dialog.
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.edtName)).setText("Ann");
        ((TextView) form.findViewById(R.id.edtEmail)).setText(email);
        ((TextView) form.findViewById(R.id.edtPassword)).setText(password);
        form.findViewById(R.id.btnSend).performClick();
        // By now the latest dialog is the ProgressDialog from showLoading, so this waits for an
        // answer whether or not the form closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return AppSession.getInstance().account + " " + drawer.getItemAtPosition(0) + " " + ShadowToast.getTextOfLatestToast();
    }

    private static String read(String categories, String html) {
        // Gson's lenient parsing of strings accepts the unquoted names and single-quoted values.
        BloggerPostModel post = new BloggerPostModel(new Gson().fromJson("{id:{$t:'b.post-42'},title:{$t:Kite},"
                + categories + "content:{$t:\"" + html + "\"}}", PostJSON.class));
        return post.getVideoId() + " " + post.getTitle() + " " + post.getDescription() + " " + post.getCategoryName()
                + " " + post.getTimeRemain() + " " + post.getOrientation() + " " + post.getWidth() + " "
                + post.isVipPlayer() + " " + post.getImage() + " " + post.getVideoUrl() + " " + post.getVideoType();
    }

    @Test
    public void aPostGivesEveryFieldOrItsDefaultAndTheFirstVideoTypeInItsOrder() {
        assertEquals("42 Kite A cat Cartoon, Kids 3:10 portrait 720 true t.png v/h EMBED", read("category:[{term:"
                + "Cartoon},{term:Kids}],", "<div class='thumb'><img src='t.png'></div><div class='sinopsis'>A cat</div>"
                + "<div class='duration'>3:10</div><div class='orientation'>portrait</div><div class='width'>720</div>"
                + "<div class='vip'></div><div class='video vimeo'>v/v</div><div class='video html5'>v/h</div>"));
        // With no category and no other divs, each getter returns its fallback value.
        assertEquals("42 Kite null uncategorized 0 landscape 400 false  null EMBED",
                read("", "<div class='video youtube wide'>v/1</div>"));
    }

    @Test
    public void startStoresTheLatestPostsAndCategoriesThenShowsHome() {
        PageVideoHomeFragment home = start();
        // Home shows the 10 posts the splash stored, without a request of its own.
        assertEquals("10 10 [Cartoon, Kids, Music, Sports, Travel]", home.mAdapter.getCount() + " "
                + AppSession.getInstance().getListVideoLatest().size() + " " + AppSession.getInstance().listCategory);
    }

    @Test
    public void homeLoadsTheNextPageAtItsEndReloadsWhenPulledAndIgnoresEmptyOrLatePages() {
        PageVideoHomeFragment home = start();
        Object first = home.mAdapter.getItem(0);
        // A 400 px downward drag triggers pull-to-refresh; loadData shows the spinner at once.
        home.ultimateRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        home.ultimateRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        assertTrue(home.avloadingIndicatorView.isShown());
        // A refreshed page 1 replaces the rows, so item 0 becomes a different object.
        waitFor(() -> home.mAdapter.getItem(0) != first && !home.avloadingIndicatorView.isShown());
        home.ultimateRecyclerView.setSelection(9);
        // Reaching the last row loads page 2: 12 rows means it held 2 posts, and the page moved to
        // 3.
        waitFor(() -> home.mAdapter.getCount() == 12 && home.pageNumber == 3);
        // A null result is ignored.
        new PageVideoHomeFragment.PostsPageListener(home).onSuccess(null);
        // Leaving Home destroys its view and unbinds the fields, so the late page below is
        // dropped.
        click(R.id.btnHeaderSearch);
        new PageVideoHomeFragment.PostsPageListener(home).onSuccess(AppSession.getInstance().getListVideoLatest());
        assertEquals("12 3", home.mAdapter.getCount() + " " + home.pageNumber);
    }

    @Test
    public void categoryFromTheDrawerListsItsVideos() {
        start();
        // Position 5 is the category at index 3 of the session list.
        ListVideoFragment category = clickDrawer(5);
        waitFor(() -> category.mAdapter.getCount() == 3);
        assertEquals("Sports Sports, Travel", title() + " " + category.mAdapter.getItem(2).getCategoryName());
    }

    @Test
    public void searchByTagAndByKeywordButNotWithoutOne() {
        start();
        SearchFragment search = click(R.id.btnHeaderSearch);
        click(R.id.btnSearch);
        assertEquals("Type a keyword to search", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.avloadingIndicatorView.isShown());
        // The third tag.
        search.tagGroup.getChildAt(2).performClick();
        waitFor(() -> search.mAdapter.getCount() == 3 && search.mAdapter.getItem(0).getTitle().equals("Rain piano"));
        search.edtKeyWord.setText("night sky");
        // onEditorAction runs the editor-action listener, which submits the typed keyword.
        search.edtKeyWord.onEditorAction(0);
        waitFor(() -> search.mAdapter.getCount() == 1 && search.mAdapter.getItem(0).getTitle().equals("Night sky"));
    }

    @Test
    public void aRowOpensItsVideoAndItsButtonQueuesItsDownload() {
        // The first row of the Home list.
        View row = this.<PageVideoHomeFragment>start().ultimateRecyclerView.getChildAt(0);
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://videos.example.com/12.mp4", intent.getAction() + " " + intent.getData());
        row.findViewById(R.id.btnDownload).performClick();
        // The shadow records every request passed to enqueue.
        DownloadManager.Request request = shadowOf(activity.getSystemService(DownloadManager.class)).getRequest(0);
        assertEquals("Sunset harbour", shadowOf(request).getTitle());
    }

    @Test
    public void registerKeepsTheAccountAndRefusesATakenEmail() {
        start();
        // Drawer position 1 while signed out is register. The drawer now starts with the name, and
        // no toast has been shown.
        assertEquals("{\"name\":\"Ann\",\"email\":\"a@b\"} Ann null", sendForm(1, "a@b", "secret"));
        // Clearing the account by hand puts login and register back in the drawer.
        AppSession.getInstance().account = null;
        assertEquals("null Log in This email is already registered", sendForm(1, "a@b", "other"));
    }

    @Test
    public void loginRefusesAWrongPasswordThenSignsIn() {
        start();
        // Registers the account that the login attempts below use.
        sendForm(1, "c@d", "secret");
        AppSession.getInstance().account = null;
        assertEquals("null Log in Wrong email or password", sendForm(0, "c@d", "wrong"));
        // The toast is the earlier refusal, since a successful login shows none.
        assertEquals("{\"name\":\"Ann\",\"email\":\"c@d\"} Ann Wrong email or password", sendForm(0, "c@d", "secret"));
    }

    @Test
    public void logoutClearsTheAccount() {
        start();
        sendForm(1, "e@f", "secret");
        // Position 1 while signed in is logout.
        clickDrawer(1);
        waitFor(() -> AppSession.getInstance().account == null && drawer.getItemAtPosition(0).equals("Log in"));
    }
}

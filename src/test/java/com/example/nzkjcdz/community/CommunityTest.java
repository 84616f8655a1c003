/*
 * Robolectric tests drive the community tab of HomeActivity against a StubServer that TestBackend
 * starts before each test and stops after it. The feed, the type list and post results all arrive
 * asynchronously, so the helpers poll with TestBackend.await and take views through Callables
 * instead of reading them once. community() selects the tab and returns the CommunityFragment view
 * only after its RecyclerView has rows. pickType() and tap() build on it to filter, like, comment
 * and publish. Login is set on the server with TestBackend.loggedIn, and one test checks the same
 * row both logged out and logged in.
 */
package com.example.nzkjcdz.community;

import static com.example.nzkjcdz.TestBackend.awaitToast;
import static com.example.nzkjcdz.TestBackend.opened;
import static com.example.nzkjcdz.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.community.activity.NewPostActivity;
import com.example.nzkjcdz.ui.community.fragment.CommunityFragment;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // setup() takes the activity through create, start and resume, so its tabs exist and can
        // be clicked as soon as a test begins.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so each test's start is paired with one stop.
        TestBackend.stop(server);
    }

    /** The 社区 tab, once its feed shows rows. */
    private View community() throws Exception {
        // The tab click must come first: the loop below only finds a CommunityFragment once the
        // fragment manager holds it, and it keeps the last one found. If none is found, v stays
        // null and the findViewById line throws.
        home.findViewById(R.id.tab_community).performClick();
        View v = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) v = f.getView();
        }
        final RecyclerView list = (RecyclerView) v.findViewById(R.id.recyclerView);
        // Waits for laid-out children, not just adapter items, so callers can use getChildAt(0) as
        // soon as this returns.
        TestBackend.await(() -> list.getChildCount() > 0);
        return v;
    }

    private static RecyclerView feed(View v) {
        return (RecyclerView) v.findViewById(R.id.recyclerView);
    }

    private static ListView types() {
        // Reads the most recently shown popup window, so it sees only the popup opened by the last
        // click.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
    }

    /** Opens the type popup (view_list_sort) once the types have come, and picks an entry. */
    private static void pickType(View anchor, int position) throws Exception {
        // The click sits inside the polled condition, so each poll reopens the popup until the
        // asynchronously loaded list has more than position entries. With position 3 it needs at
        // least four.
        TestBackend.await(() -> {
            anchor.performClick();
            return types().getCount() > position;
        });
        // Passes no view and uses the position as both the position and the id.
        types().performItemClick(null, position, position);
    }

    /** Taps the view once it shows, then waits for the condition. */
    private static void tap(Callable<View> view, Callable<Boolean> condition) throws Exception {
        // view is a Callable, so the lookup is repeated on each poll and again for the tap, which
        // picks up rows the RecyclerView has rebound.
        TestBackend.await(() -> view.call() != null);
        TestBackend.tap(view.call());
        TestBackend.await(condition);
    }

    @Test
    public void feedShowsRecommendedFirstAndFiltersByType() throws Exception {
        View v = community();
        // Three items load first, and the first row's texts include the post expected at the top
        // of the recommended list.
        assertEquals(3, feed(v).getAdapter().getItemCount());
        assertTrue(texts(feed(v).getChildAt(0)).contains("预热电池"));
        // Picking entry 3 of the type popup leaves one post and also relabels the anchor button
        // with the chosen type.
        pickType(v.findViewById(R.id.rb_site_comment), 3);
        TestBackend.await(() -> feed(v).getAdapter().getItemCount() == 1);
        assertTrue(texts(feed(v)).contains("[车友互助]"));
        assertEquals("车友互助", ((TextView) v.findViewById(R.id.rb_site_comment)).getText().toString());
    }

    @Test
    public void likeAndReplyNeedLoginAndShowInTheFeed() throws Exception {
        View v = community();
        // Logged out, both the like area and the comment icon open LoginActivity instead of
        // acting.
        tap(() -> feed(v).getChildAt(0).findViewById(R.id.ll_likeSum), () -> opened(home, LoginActivity.class));
        tap(() -> feed(v).getChildAt(0).findViewById(R.id.iv_comment), () -> opened(home, LoginActivity.class));

        TestBackend.loggedIn(server, "13912345678");
        // After login the same like tap updates the first row, whose joined texts are then
        // expected to contain [3][评论].
        tap(() -> feed(v).getChildAt(0).findViewById(R.id.ll_likeSum), () -> texts(feed(v).getChildAt(0)).contains("[3][评论]"));
        // The comment icon now shows a dialog fragment tagged commentDialog, whose view holds the
        // input and the send button.
        tap(() -> feed(v).getChildAt(0).findViewById(R.id.iv_comment), () -> home.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        View dialog = home.getSupportFragmentManager().findFragmentByTag("commentDialog").getView();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("先预热再出门");
        dialog.findViewById(R.id.btn_send).performClick();
        awaitToast("评论成功!");
        // reloaded from the stand-in, the like and the reply stay
        v.findViewById(R.id.rb_recommend).performClick();
        // Checking the recommended tab reloads the feed. The wait ends when the reply text is back
        // in the first row, and then the row must also carry [1] after [评论].
        TestBackend.await(() -> texts(feed(v).getChildAt(0)).contains("先预热再出门"));
        assertTrue(texts(feed(v).getChildAt(0)).contains("[3][评论][1]"));
    }

    @Test
    public void newPostShowsFirstUnderNewest() throws Exception {
        // Login is set before the tab opens, and the release button is then expected to start
        // NewPostActivity.
        TestBackend.loggedIn(server, "13912345678");
        View v = community();
        v.findViewById(R.id.iv_release).performClick();
        Intent it = shadowOf(home).getNextStartedActivity();
        assertEquals(NewPostActivity.class.getName(), it.getComponent().getClassName());
        // The captured intent is reused, so the post screen gets whatever extras the feed passed.
        Activity post = Robolectric.buildActivity(NewPostActivity.class, it).setup().get();
        View menu = post.findViewById(R.id.tv_menu);
        // With nothing filled in, the menu action stops at the title check. Once the title and
        // content are set, it stops at the missing type.
        menu.performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_title)).setText("周末去哪充电");
        ((EditText) post.findViewById(R.id.et_content)).setText("求推荐不排队的快充站");
        menu.performClick();
        assertEquals("请选择话题类型!", ShadowToast.getTextOfLatestToast());
        // Picks entry 1 of the type popup anchored on tv_type, which clears the last check before
        // the photo step.
        pickType(post.findViewById(R.id.tv_type), 1);
        // one photo from the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = (RecyclerView) post.findViewById(R.id.add_photos);
        // Taps the first cell of the photo grid once it exists. The condition is true at once, so
        // only the cell's appearance is awaited.
        tap(() -> photos.getChildAt(0), () -> true);
        // A three-byte temp file is handed back as the picker's result, as a one-item list under
        // EXTRA_SELECTED_IMAGES.
        File img = File.createTempFile("car", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(Collections.singletonList(img.getPath()))));
        menu.performClick();
        // Publishing finishes the post screen. The wait covers the asynchronous request before the
        // toast is read.
        TestBackend.await(post::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // Back on the community tab, the new post is expected first, with its image shown and the
        // newest tab checked.
        TestBackend.await(() -> texts(feed(v).getChildAt(0)).contains("求推荐不排队的快充站"));
        assertEquals(View.VISIBLE, feed(v).getChildAt(0).findViewById(R.id.iv_imageView).getVisibility());
        assertTrue(((RadioButton) v.findViewById(R.id.rb_newest)).isChecked());
    }

    @Test
    public void serviceTileOpensUnrealizedPage() throws Exception {
        // Each ServiceFragment found after the tab click has its ll_sub tile tapped, and that tap
        // must open UnrealizedActivity.
        home.findViewById(R.id.tab_service).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                tap(() -> f.getView().findViewById(R.id.ll_sub), () -> opened(home, UnrealizedActivity.class));
            }
        }
    }
}

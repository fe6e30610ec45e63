/*
 * Shared harness for Robolectric app cases. Before each case it starts a DataServer, clears the
 * static DataMainFragment.fragment and launches the phone home. After each case it tears down
 * every activity it launched and stops the server. The helpers drive the UI synchronously: launch
 * records each controller, idle drains the main looper, tap finds ListView rows by label, and the
 * RecyclerView helpers bind rows by hand instead of waiting for layout.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivityPhone;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.DataServer;

/** The server stand-in and the launcher; list rows are built by their adapters. */
abstract class AppCase {

    DataServer server;
    HomeActivityPhone home;
    /**
     * Every controller built by launch, in launch order, so that stopApp can pause, stop and
     * destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        server = TestSupport.startServer();
        // The static field outlives a case within one JVM; clearing it keeps the waits on it from
        // seeing a previous case's screen.
        DataMainFragment.fragment = null;
        home = launch(HomeActivityPhone.class, null);
    }

    @After
    public void stopApp() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the lifecycle through resume, and windowFocusChanged(true) then gives the
        // window focus.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        opened.add(c);
        // Drains the posted start-up work so the returned activity has finished it.
        idle();
        return c.get();
    }

    <T extends Activity> T next(Class<T> type) {
        // Uses the next intent the phone home started (Robolectric takes it off its queue), so
        // each call consumes one started activity.
        return launch(type, shadowOf(home).getNextStartedActivity());
    }

    /** Launches the pad home and taps its top menu at this position. */
    HomeActivity padMenu(int position) {
        HomeActivity pad = launch(HomeActivity.class, null);
        RecyclerView top = pad.findViewById(R.id.rc_topMenu);
        // Scrolling and then idling lays the item out; without this,
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        top.scrollToPosition(position);
        idle();
        top.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return pad;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tapMenu(String name) {
        tap(home.findViewById(R.id.lv_first_menu), name);
    }

    /** Taps the rows with these labels in turn: a tree row takes the tap itself, another passes it to its list. */
    static void tap(ListView lv, String... labels) {
        for (String label : labels) {
            // The loop runs one step past the last row so that, when nothing matches, the
            // assertion fails and names the label; with 3 rows, i reaches 3 and 3 < 3 fails.
            for (int i = 0; i <= lv.getCount(); i++) {
                assertTrue("no row " + label, i < lv.getCount());
                // Each row is built fresh from the adapter, so a row does not have to be on screen
                // to be matched or tapped.
                View row = lv.getAdapter().getView(i, null, lv);
                TextView tree = row.findViewById(R.id.id_treenode_label);
                if (label.equals(lv.getItemAtPosition(i)) || tree != null && label.equals("" + tree.getText())) {
                    // A tree row is clicked through its ll_item view. If performClick returns
                    // false there (no listener), or the row is not a tree row, the tap goes to the
                    // list's item click, with the position as the id.
                    if (tree == null || !row.findViewById(R.id.ll_item).performClick()) {
                        lv.performItemClick(row, i, i);
                    }
                    break;
                }
            }
            // Idling after each label means the next label is looked up in the list as the
            // previous tap left it, for example after a parent has been expanded.
            idle();
        }
    }

    /** Buys item 5001 and opens it from the menu 农产品价格: 粮食 > 小麦 > 小麦批发价格 > 郑州 (its sub-data 9001). */
    void openDataScreen() throws Exception {
        // The leaf opens the data screen only for a bought item, so the database row is marked
        // bought before the menu is opened.
        new GreenDaoHelper(home).getWritableDatabase().execSQL("update TREE_FIFTH set ISBUY = '1' where ID = ?", new Object[]{"5001"});
        tapMenu("农产品价格");
        TestSupport.idleUntil(() -> home.findViewById(R.id.expanded_menu) != null);
        tap(home.findViewById(R.id.expanded_menu), "粮食", "小麦", "小麦批发价格", "郑州");
        TestSupport.idleUntil(() -> DataMainFragment.fragment.isVisible());
    }

    static View page(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static RecyclerView list(FragmentActivity a, String tag) throws Exception {
        RecyclerView rv = page(a, tag).findViewById(R.id.recyclerView);
        // The list fills after a reply arrives, so this waits until its adapter reports at least
        // one row.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Creates and binds a view-type-0 holder outside layout, so any position can be read
        // without scrolling; every row is treated as type 0.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String title(RecyclerView rv, int position) {
        return text(row(rv, position), R.id.newstitle);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void tapRow(RecyclerView rv, int position) {
        row(rv, position).findViewById(R.id.list_item).performClick();
        idle();
    }

    static String shownUrl(FragmentActivity a) {
        return shadowOf((WebView) page(a, "NewsDetailHTMLFragment").findViewById(R.id.wv_content)).getLastLoadedUrl();
    }

    /** Waits for an answer that changes nothing. */
    static void settle() throws Exception {
        // Sleeping gives a reply from another thread time to arrive, and the idle then runs
        // whatever that reply posted.
        Thread.sleep(500);
        idle();
    }
}

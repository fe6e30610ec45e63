/*
 * Covers the phone and pad home activities without AppCase: each case builds its own controller,
 * and tearDown destroys the one held last. Menus come from the app database, where setting ISBUY
 * in TREE_FIFTH makes an item open, and from a DataServer that is started only where a case needs
 * it. The fingerprint cases set up Robolectric's fingerprint and keyguard shadows before launch
 * and then read the latest alert dialog as the login offer.
 */
package cn.bravidor.www.nggf;

import static cn.bravidor.www.nggf.AppCase.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.hardware.fingerprint.FingerprintManager;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.model.db.GreenDaoHelper;
import cn.bravidor.www.nggf.ui.Activity.FingerActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivityPhone;
import cn.bravidor.www.nggf.ui.Activity.v2.NewsActivity;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import stubserver.DataServer;

/** The phone and pad homes: menus, and the fingerprint offer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Tags under which the home adds its fragments; shown and view look fragments up by them.
     */
    private static final String SECOND = "SecondMenuFragment", DATA = "DataMainFragment", SEARCH = "SearchMenuFragment";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's fingerprint manager; it is set up before each launch and later
     * fires the authentication results.
     */
    private final ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
    private ActivityController<? extends FragmentActivity> controller;
    private FragmentActivity a;

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Starts the phone home with the given fifth-level items bought. */
    void start(String... bought) {
        for (String id : bought) {
            // Each update marks one fifth-level row bought; an id with no row changes nothing.
            new GreenDaoHelper(app).getWritableDatabase()
                    .execSQL("update TREE_FIFTH set ISBUY = '1' where ID = ?", new Object[]{id});
        }
        launch(HomeActivityPhone.class);
    }

    void launch(Class<? extends FragmentActivity> home) {
        // Cleared because the static field outlives a case, and the cases that wait on it or read
        // it must see only their own screen.
        DataMainFragment.fragment = null;
        controller = Robolectric.buildActivity(home).setup();
        a = controller.get();
        idle();
    }

    /** Starts the phone home on a device in this fingerprint state; returns the fingerprint offer, if any. */
    AlertDialog start(boolean hardware, int fingers, boolean secure) {
        finger.setIsHardwareDetected(hardware);
        finger.setDefaultFingerprints(fingers);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(secure);
        launch(HomeActivityPhone.class);
        // Returns the latest alert dialog of the run so far, so a later call can return an older
        // offer unless ShadowAlertDialog.reset runs in between.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertToast(int id) {
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static List<String> labels(ListView lv) {
        List<String> out = new ArrayList<>();
        // Reads only the rows laid out as children, so off-screen rows are left out. A plain
        // TextView row is its own label, while a tree row holds id_treenode_label.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i);
            out.add("" + ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.id_treenode_label))).getText());
        }
        return out;
    }

    static TextView row(ListView lv, String label) {
        // indexOf gives -1 for a missing label, and getChildAt(-1) returns null, so the lookup
        // then fails with a NullPointerException.
        return lv.getChildAt(labels(lv).indexOf(label)).findViewById(R.id.id_treenode_label);
    }

    static void search(View icon, String keys) {
        icon.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(keys);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    boolean shown(String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    <V extends View> V view(String tag, int id) throws Exception {
        // Waits until the fragment exists and is visible before its view is read.
        TestSupport.idleUntil(() -> shown(tag));
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    ListView open(String firstMenu) throws Exception {
        tap(a.findViewById(R.id.lv_first_menu), firstMenu);
        return view(SECOND, R.id.expanded_menu);
    }

    void back() {
        a.onBackPressed();
        idle();
    }

    String type(int icon) {
        TextView type = a.findViewById(R.id.tv_dataType);
        // Checks that the left compound drawable was made from the given resource, then returns
        // the type label.
        assertEquals(icon, shadowOf(type.getCompoundDrawables()[0]).getCreatedFromResId());
        return "" + type.getText();
    }

    @Test
    public void firstMenusFromDatabaseOpenTheirTrees() throws Exception {
        start();
        // The first menus come from the database in this order.
        assertEquals("[农产品价格, 农资数据, 经营分析, 品种数据, 资讯, 行情]", "" + labels(a.findViewById(R.id.lv_first_menu)));
        ListView tree = open("农产品价格");
        // The loading dialog is gone once the tree has been built.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("农产品价格", this.<TextView>view(SECOND, R.id.tv_title).getText());
        assertEquals(View.GONE, view(SECOND, R.id.llcommondata).getVisibility());
        // Two common data items are loaded even though their section is hidden.
        assertEquals(2, this.<RecyclerView>view(SECOND, R.id.rv_common_data).getAdapter().getItemCount());
        assertEquals("[粮食, 蔬菜, 农产品价格总指数]", "" + labels(tree));
        tap(tree, "粮食");
        assertEquals("[粮食, 小麦, 玉米, 蔬菜, 农产品价格总指数]", "" + labels(tree));
        tap(tree, "粮食");
        // Tapping an expanded parent collapses it back to the three top rows.
        assertEquals(3, tree.getChildCount());
        back();
        assertEquals("[化肥, 农药]", "" + labels(open("农资数据")));
    }

    @Test
    public void leafOpensWebPageOrDataScreenOnlyWhenBought() throws Exception {
        DataServer server = TestSupport.startServer();
        start("5001", "5003");
        ListView tree = open("农产品价格");
        tap(tree, "农产品价格总指数");
        assertToast(R.string.toast_error_unbuy);
        tap(tree, "蔬菜", "蔬菜价格指数");
        WebView web = view("WebViewFragment", R.id.wv_content);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url() + "/v1.5/web/dcwebviewentry.php?action=vegindex&mode=2&Type=VEG"));
        // The page is also fetched from the server, and its reply contains the request's query
        // parameters as table rows.
        assertTrue(TestSupport.fetch(url).contains("<td>Type</td><td>VEG</td></tr><tr><td>action</td><td>vegindex</td>"));
        // The server is stopped here, since nothing after this step loads a web page.
        server.stop();
        back();
        tap(tree, "粮食", "小麦", "小麦批发价格", "郑州");
        assertTrue(shown(DATA));
        // A leaf opens the data screen with dataType 0, and the static node is set to sub-data
        // 9001.
        assertEquals(0, DataMainFragment.fragment.getArguments().getInt("dataType"));
        assertEquals("9001", DataMainFragment.node.get_id());
    }

    @Test
    public void searchShowsMatchesHighlightedAndReloads() throws Exception {
        start();
        open("农产品价格");
        View icon = view(SECOND, R.id.iv_search);
        // Blank keys are rejected with a toast and no search runs.
        search(icon, " ");
        assertToast(R.string.toast_please_keys);
        search(icon, "小麦 价格");
        ListView tree = view(SEARCH, R.id.expanded_menu);
        tap(tree, "农产品价格", "粮食", "小麦");
        Spanned label = (Spanned) row(tree, "小麦批发价格").getText();
        // In a matching label, the span over its first character colours it red.
        assertEquals(Color.RED, label.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        tap(tree, "小麦批发价格");
        assertToast(R.string.toast_error_unbuy);
        back();
        search(icon, "玉米");
        // A new search replaces the results, and the title shows the search terms.
        assertEquals("搜索条件：玉米", this.<TextView>view(SEARCH, R.id.tv_title).getText());
    }

    @Test
    public void informationEntryBuildsChannelTreeAndOpensNews() throws Exception {
        start();
        ListView tree = open("资讯");
        // Opening 资讯 also starts NewsActivity with the information page type.
        assertEquals(NewsActivity.PAGE_TYPE_INFORMATION, shadowOf(a).getNextStartedActivity().getIntExtra("PAGE_type", 0));
        assertEquals(11, tree.getCount());
        // Channel rows carry a left icon.
        assertNotNull(row(tree, "要闻").getCompoundDrawables()[0]);
    }

    @Test
    public void backReturnsToPageBelow() throws Exception {
        start("5004");
        tap(open("农产品价格"), "农产品价格总指数");
        View bar = a.findViewById(R.id.buttom_menu);
        // The bottom menu bar is hidden while the data screen is shown and comes back on the first
        // menu.
        assertTrue(shown(DATA) && bar.getVisibility() == View.GONE);
        back();
        assertTrue(shown(SECOND) && !shown(DATA));
        search(view(SECOND, R.id.iv_search), "价格");
        view(SEARCH, R.id.expanded_menu);
        back();
        assertTrue(shown(SECOND) && !shown(SEARCH));
        back();
        assertTrue(shown("FirstMenuFragment") && bar.getVisibility() == View.VISIBLE);
    }

    @Test
    public void padHomeMenus() throws Exception {
        launch(HomeActivity.class);
        ListView tree = a.findViewById(R.id.expanded_menu);
        TestSupport.idleUntil(() -> tree.getChildCount() > 0);
        // The pad opens its first top menu at once, and the unbought-item toast appears during
        // start-up.
        assertEquals("农产品价格", type(R.drawable.ic_menu_default));
        assertToast(R.string.toast_error_unbuy);
        RecyclerView top = a.findViewById(R.id.rc_topMenu);
        top.scrollToPosition(4);
        idle();
        // Position 4 of the top menu is 资讯, shown with the info icon.
        top.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertEquals("资讯", type(R.drawable.ic_menu_info));
        a.findViewById(R.id.tv_commonData).performClick();
        idle();
        assertEquals("[小麦价格, 玉米价格]", "" + labels(tree));
        tap(tree, "小麦价格");
        assertTrue(shown(DATA));
        // Common items open the data screen with dataType 1.
        assertEquals(1, DataMainFragment.fragment.getArguments().getInt("dataType"));
        a.findViewById(R.id.tv_dataChoose).performClick();
        idle();
        assertEquals("要闻", labels(tree).get(0));
        View icon = a.findViewById(R.id.iv_search);
        search(icon, " ");
        assertToast(R.string.toast_please_keys);
        search(icon, "价格");
        // Search results arrive asynchronously, so this waits until an expected label appears.
        TestSupport.idleUntil(() -> labels(tree).contains("农资数据"));
        assertEquals("[农产品价格, 农资数据]", "" + labels(tree));
    }

    @Test
    public void padStartsOnThePermissionCodesMenu() throws Exception {
        // With permission code C the pad menu is empty; with code A the common item opens the data
        // screen.
        app.getSharedPreferences("nggf", 0).edit().putString("xg_quanxian", "C").commit();
        launch(HomeActivity.class);
        assertEquals(0, ((ListView) a.findViewById(R.id.expanded_menu)).getCount());
        controller.destroy();
        app.getSharedPreferences("nggf", 0).edit().putString("xg_quanxian", "A").commit();
        launch(HomeActivity.class);
        a.findViewById(R.id.tv_commonData).performClick();
        idle();
        tap(a.findViewById(R.id.expanded_menu), "小麦价格");
        assertTrue(shown(DATA));
    }

    @Test
    public void startOffersFingerprintLogin() {
        AlertDialog dialog = start(true, 1, true);
        assertEquals("指纹登录", shadowOf(dialog).getTitle());
        assertEquals("是否选择开通", shadowOf(dialog).getMessage());
        // Showing the offer stores change_finger true in the nggf preferences.
        assertTrue(app.getSharedPreferences("nggf", 0).getBoolean("change_finger", false));
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // A second start shows the offer again, and accepting it starts FingerActivity.
        click(start(true, 1, true), AlertDialog.BUTTON_POSITIVE);
        assertEquals(FingerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noHardwareFingerOrSecureKeyguardOnlyToasts() {
        for (int i = 0; i < 3; i++) {
            // i = 0 has no hardware; i = 1 has hardware but no enrolled finger; i = 2 has both but
            // no secure keyguard. Each gives no dialog and the no_finger toast, and the toast
            // reset keeps each round checking its own toast.
            assertNull(start(i != 0, i == 1 ? 0 : 1, i != 2));
            assertToast(R.string.no_finger);
            ShadowToast.reset();
        }
    }

    @Test
    public void recognisedFingerTurnsFingerprintLoginOn() {
        click(start(true, 1, true), AlertDialog.BUTTON_POSITIVE);
        // FingerActivity is started with the intent the home sent.
        Activity activity = Robolectric.buildActivity(FingerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        finger.authenticationFails();
        assertToast(R.string.finger_failed);
        // A failed match shows a toast and keeps the activity open.
        assertFalse(activity.isFinishing());
        finger.authenticationSucceeds();
        // A recognised finger finishes the activity, sets App.OPEN_FINGER and stores the setting.
        assertTrue(activity.isFinishing() && App.OPEN_FINGER && App.getAppComponent().getPreferencesHelper().isOpenFinger());
        ShadowAlertDialog.reset();
        // Once fingerprint login is on, a new launch makes no offer.
        assertNull(start(true, 1, true));
    }
}

/*
 * Checks the 品种数据 menu: its tree is filled from the server's codes, and its leaves open pages on
 * both phone and pad layouts. Two failure cases are also covered, an answer without success and a
 * stopped server. The tree lives in SecondMenuFragment, which the phone tests wait for before
 * tapping into it.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.PsSimpleActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PsTest extends AppCase {

    private ListView openPsMenu() throws Exception {
        tapMenu("品种数据");
        TestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("SecondMenuFragment") != null);
        ListView tree = page(home, "SecondMenuFragment").findViewById(R.id.expanded_menu);
        // Tapping "实时数据" expands that branch, so the rows counted and tapped below include its
        // codes.
        tap(tree, "实时数据");
        return tree;
    }

    @Test
    public void psMenuListsTheServersCodes() throws Exception {
        ListView tree = openPsMenu();
        // Once the branch is expanded the tree has six rows. The label at position 2 is read from
        // a row view bound afresh by the adapter.
        assertEquals(6, tree.getCount());
        assertEquals("铁矿石62%指数", text(tree.getAdapter().getView(2, null, tree), R.id.id_treenode_label));
    }

    @Test
    public void psPagesShowTheServersRows() throws Exception {
        ListView tree = openPsMenu();
        tap(tree, "铁矿石62%指数");
        RecyclerView rv = list(next(PsSimpleActivity.class), "PsRealTimeDataFragment");
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("107.40", title(rv, 0));
        tap(tree, "品种行情");
        assertEquals("普氏铁矿石指数周评", title(list(next(PsSimpleActivity.class), "PsFragment"), 0));
    }

    @Test
    public void padOpensPsPagesInItsContent() throws Exception {
        HomeActivity pad = padMenu(3);
        assertEquals("普氏铁矿石指数周评", title(padList(pad, "PsFragment"), 0));
        tap(pad.findViewById(R.id.expanded_menu), "实时数据");
        tap(pad.findViewById(R.id.expanded_menu), "铁矿石62%指数");
        assertEquals("107.40", title(padList(pad, "PsRealTimeDataFragment"), 0));
        // Two labels tap a path down the tree. The list is then looked up again and waited on,
        // because the second code's first row, "118.90", replaces "107.40".
        tap(pad.findViewById(R.id.expanded_menu), "品种行情", "铁矿石65%指数");
        RecyclerView rv = padList(pad, "PsRealTimeDataFragment");
        TestSupport.idleUntil(() -> "118.90".equals(title(rv, 0)));
    }

    private static RecyclerView padList(HomeActivity pad, String tag) throws Exception {
        // Pad menu taps may add the fragment later, so the tag is waited for before list reads it.
        TestSupport.idleUntil(() -> pad.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return list(pad, tag);
    }

    @Test
    public void psAnswerWithoutSuccessShowsNothing() throws Exception {
        // With success 0 no SecondMenuFragment is ever added. settle lets the answer arrive before
        // absence is asserted, so the check is not passed merely because the answer has not come
        // yet.
        server.register("pushi.php", "GetPsNumType", p -> Collections.singletonMap("success", 0));
        tapMenu("品种数据");
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("SecondMenuFragment"));
    }

    @Test
    public void failedRequestShowsAnErrorMessage() throws Exception {
        // With the server stopped the request fails, and the failure must show as a toast.
        server.stop();
        tapMenu("品种数据");
        TestSupport.idleUntil(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Drives the 经营分析 first menu on the phone home through AppCase. One case walks the server's tree
 * down to a saved chart and checks that the data screen shows its name. The other replaces the
 * server's GetSearchList answer with a failure and checks that its message reaches a toast.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 经营分析 menu: the saved-chart tree from the server. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisMenuTest extends AppCase {

    @Test
    public void savedEntryOpensDataScreen() throws Exception {
        tapMenu("经营分析");
        TestSupport.idleUntil(() -> home.findViewById(R.id.expanded_menu) != null);
        tap(home.findViewById(R.id.expanded_menu), "经营分析", "小麦分析", "小麦价格走势");
        // fragment is a static field that AppCase.startApp clears, so this wait cannot pass on a
        // screen left over from an earlier case.
        TestSupport.idleUntil(() -> DataMainFragment.fragment != null && DataMainFragment.fragment.isVisible());
        assertEquals("小麦价格走势", ((TextView) DataMainFragment.fragment.getView().findViewById(R.id.et_tableName)).getText().toString());
    }

    @Test
    public void failureShowsServerMessage() throws Exception {
        // The handler returns success 0 and a URL-encoded message, so a toast with the plain text
        // shows that the message was decoded before it was displayed.
        server.register("dcsystem.php", "GetSearchList", params -> {
            Map<String, Object> result = new HashMap<>();
            result.put("success", 0);
            result.put("message", URLEncoder.encode("暂无权限", "UTF-8"));
            return result;
        });
        tapMenu("经营分析");
        TestSupport.idleUntil(() -> "暂无权限".equals(ShadowToast.getTextOfLatestToast()));
    }
}

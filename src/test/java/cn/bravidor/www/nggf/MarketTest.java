/*
 * Drives the market screen from the home menu into the detail page of its first entry. The tests
 * check what the detail shows, what an answer without success leaves on screen, and the filter
 * round trip that narrows the rows to one material value. openDetail is the shared path into every
 * test, so a test that changes a server answer must register it before calling openDetail.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.model.bean.MarketDetailResults;
import cn.bravidor.www.nggf.ui.Activity.v2.NewsActivity;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppCase {

    private NewsActivity market;
    private View detail;

    private RecyclerView openDetail(int rows) throws Exception {
        tapMenu("行情");
        market = next(NewsActivity.class);
        tapRow(list(market, "HangQingChooseFragment"), 0);
        detail = page(market, "HangQingDetailFragment");
        RecyclerView rv = detail.findViewById(R.id.xrv_market_detail);
        // The wait ends only once the adapter holds exactly the expected number of rows. A count
        // that never arrives fails after the ten-second bound in TestSupport.idleUntil.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    @Test
    public void entryShowsItsDetail() throws Exception {
        RecyclerView rv = openDetail(3);
        assertEquals("北京新发地蔬菜价格", text(detail, R.id.maket_detail_title));
        assertEquals("010-00000001", text(detail, R.id.tv_tel));
        assertEquals("材质", text(detail, R.id.caizhi));
        // The detail answer is also kept in preferences under "marketPrice", and its three rows
        // match the three rows on screen.
        assertEquals(3, App.getAppComponent().getPreferencesHelper().get("marketPrice", MarketDetailResults.class).getHangQingInfos().size());
    }

    @Test
    public void answerWithoutSuccessLeavesTheList() throws Exception {
        // This is registered before openDetail, so the first request already gets it. The answer
        // has success 0 with a title and one row, and the test checks that neither the title nor
        // the row reaches the screen.
        server.register("hangqing.php", "GetHangQingDetail", p -> JSON.parseObject("{success:0,Title:'x',HangQingInfos:[{}]}"));
        RecyclerView rv = openDetail(0);
        // A wait for zero rows can end before the answer is handled at all, so settle gives the
        // answer time to arrive before the checks.
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("", text(detail, R.id.maket_detail_title));
    }

    @Test
    public void filterHandsBackTheRowsOfOneCaizhi() throws Exception {
        RecyclerView rv = openDetail(3);
        detail.findViewById(R.id.shaixuan).performClick();
        idle();
        View filter = page(market, "HangQingDetailFilterFragment");
        assertEquals("材质", text(filter, R.id.tv_filter_caizhi));
        ListView values = filter.findViewById(R.id.lv_filter);
        assertEquals(2, values.getCount());
        tap(values, "露地");
        // The filter offers two values, and tapping one hands the detail back with just the one
        // row of the three that carries it.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(detail.isShown());
    }
}

/*
 * Covers the news side of the app. It tests channel lists and articles opened from the menu, the
 * bottom bar and the pad layout, and paging in the pushed-message list. It also tests notification
 * articles and how the back key moves between pages. Article checks compare the URL an activity
 * shows with server.url() plus an exact path and query. They therefore verify both the request
 * made and that it goes to the test server.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.NewsActivity;
import cn.bravidor.www.nggf.ui.Activity.v2.NotifyNewsActivity;
import cn.bravidor.www.nggf.view.MyRecycleView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppCase {

    /**
     * This jump URL has a host other than the test server's. The notification tests expect the
     * article to open on server.url() with the same path and query, "/v1/news.php?id=9".
     */
    private static final String GZJ = "https://gzj.datacenter.example/v1/news.php?";

    /**
     * This indexes into the bottom bar's children. The pages array in
     * bottomBarSwitchesPagesAndBackShowsThePageBelow maps 0 to 3, with 3 being the pushed-message
     * list.
     */
    private void tapTab(int index) {
        ((ViewGroup) home.findViewById(R.id.buttom_menu)).getChildAt(index).performClick();
        idle();
    }

    private MyRecycleView pushedNews() throws Exception {
        tapTab(3);
        return (MyRecycleView) list(home, "HotNewListFragment");
    }

    @Test
    public void informationListsAChannelAndOpensAnArticle() throws Exception {
        tapMenu("资讯");
        NewsActivity news = next(NewsActivity.class);
        RecyclerView rv = list(news, "InformationFragment");
        assertEquals(3, rv.getAdapter().getItemCount());
        tapRow(rv, 0);
        assertEquals(server.url() + "/v1/news.php?action=GetNewsHtml&Channelid=1000&id=1", shownUrl(news));
    }

    @Test
    public void pushedNewsPagesUpAndDown() throws Exception {
        MyRecycleView rv = pushedNews();
        // The counts trace the paging: one row after load-more, two after a refresh, and still two
        // after a further refresh. The last step is why settle runs before the final check instead
        // of a wait on a count.
        rv.loadMore();
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        rv.refresh();
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        rv.refresh();
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("小麦收购价格发布", title(rv, 0));
    }

    @Test
    public void pushedNewsPastTheLastPageSaysNoMore() throws Exception {
        // TotalPage 0 with an empty MessageList is the last-page answer, and the app must report
        // it with a toast.
        server.register("news.php", "GetDcPushMessageList", p -> JSON.parseObject("{TotalPage:0,MessageList:[]}"));
        tapTab(3);
        TestSupport.idleUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushedItemOpensItsPage() throws Exception {
        tapRow(pushedNews(), 1);
        assertEquals(server.url() + "/v1/news.php?action=GetDcPushMessageHtml&id=12", shownUrl(home));
        // The shown URL is fetched from the running server to prove it serves the pushed message's
        // page.
        assertTrue(TestSupport.fetch(shownUrl(home)).contains("<h3>玉米行情周报</h3>"));
    }

    @Test
    public void newsScreenPushedItemOpensOverTheList() throws Exception {
        tapMenu("资讯");
        NewsActivity news = next(NewsActivity.class);
        ((ViewGroup) news.findViewById(R.id.buttom_menu)).getChildAt(3).performClick();
        idle();
        tapRow(list(news, "HotNewListFragment"), 1);
        assertEquals(server.url() + "/v1/news.php?action=GetDcPushMessageHtml&id=12", shownUrl(news));
        // Back closes the article and shows the pushed list again within the same NewsActivity.
        news.onBackPressed();
        idle();
        assertTrue(page(news, "HotNewListFragment").isShown());
    }

    @Test
    public void padPushedItemOpensItsPage() throws Exception {
        HomeActivity pad = padMenu(4);
        tap(pad.findViewById(R.id.expanded_menu), "推送消息");
        tapRow(list(pad, "HotNewListFragment"), 1);
        assertEquals(server.url() + "/v1/news.php?action=GetDcPushMessageHtml&id=12", shownUrl(pad));
    }

    @Test
    public void padChannelsShowTheirOwnRows() throws Exception {
        HomeActivity pad = padMenu(4);
        tap(pad.findViewById(R.id.expanded_menu), "要闻");
        RecyclerView rv = list(pad, "InformationFragment");
        tap(pad.findViewById(R.id.expanded_menu), "市场动态");
        // The list found under the first channel is reused, and the wait ends when its first row
        // shows the second channel's title.
        TestSupport.idleUntil(() -> "生猪价格企稳".equals(title(rv, 0)));
    }

    private Intent hotnews(Class<?> type) {
        Bundle hotnews = new Bundle();
        // The jump URL travels in a Bundle under "hotnews" with the key "jumurl". Both
        // NotifyNewsActivity and HomeActivity are launched with this same shape.
        hotnews.putString("jumurl", GZJ + "id=9");
        return new Intent(home, type).putExtra("hotnews", hotnews);
    }

    @Test
    public void notificationShowsItsArticle() throws Exception {
        NotifyNewsActivity notify = launch(NotifyNewsActivity.class, hotnews(NotifyNewsActivity.class));
        assertEquals(server.url() + "/v1/news.php?id=9", shownUrl(notify));
        // Losing and regaining window focus must neither finish the activity nor stack a second
        // article, so exactly one back-stack entry remains.
        notify.onWindowFocusChanged(false);
        notify.onWindowFocusChanged(true);
        idle();
        assertFalse(notify.isFinishing());
        assertEquals(1, notify.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void notificationOverAnOpenArticleShowsItsOwn() throws Exception {
        // Reuses the pushed-item test to leave an article open on home. The notification article
        // must then open with its own URL while home still shows the pushed page.
        pushedItemOpensItsPage();
        assertEquals(server.url() + "/v1/news.php?id=9", shownUrl(launch(NotifyNewsActivity.class, hotnews(NotifyNewsActivity.class))));
        assertEquals(server.url() + "/v1/news.php?action=GetDcPushMessageHtml&id=12", shownUrl(home));
    }

    @Test
    public void padNotificationOpensTheHotNewsLeafArticle() throws Exception {
        assertEquals(server.url() + "/v1/news.php?id=9", shownUrl(launch(HomeActivity.class, hotnews(HomeActivity.class))));
    }

    @Test
    public void bottomBarSwitchesPagesAndBackShowsThePageBelow() throws Exception {
        String[] pages = {"FirstMenuFragment", "InformationFragment", "HangQingChooseFragment", "HotNewListFragment"};
        // Visits tabs 1, 2, 3, 0 and 1 again, checking each time that the tab's page and the bar
        // are shown. A row of the second page is then opened, which hides the page until back is
        // pressed.
        for (int i : new int[]{1, 2, 3, 0, 1}) {
            tapTab(i);
            assertTrue(page(home, pages[i]).isShown() && home.findViewById(R.id.buttom_menu).isShown());
        }
        tapRow(list(home, pages[1]), 0);
        assertFalse(page(home, pages[1]).isShown());
        home.onBackPressed();
        idle();
        assertTrue(page(home, pages[1]).isShown());
    }

    @Test
    public void backAfterTheFirstTabReturnsToTheFirstPage() throws Exception {
        // Visiting tab 1 before returning to tab 0 means back from the opened menu must land on
        // the first page, not on the tab visited before.
        tapTab(1);
        tapTab(0);
        tapMenu("农产品价格");
        TestSupport.idleUntil(() -> home.findViewById(R.id.expanded_menu) != null);
        home.onBackPressed();
        idle();
        assertTrue(page(home, "FirstMenuFragment").isShown() && home.findViewById(R.id.buttom_menu).isShown());
    }
}

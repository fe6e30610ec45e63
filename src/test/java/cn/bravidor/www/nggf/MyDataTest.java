/*
 * Exercises the saved-chart list reached from the data screen. It covers saving a chart under a
 * new or chosen folder, reopening saved entries, and creating, moving, deleting and searching
 * entries in the tree list. Every test begins on the data screen through the @Before step. Dialogs
 * and messages are read through Robolectric's latest-dialog and latest-toast shadows. parentOf
 * reads the list as Node rows, so most checks ask which folder a label sits under after an action.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.ui.fragment.dialog.CustomDialog;
import cn.bravidor.www.nggf.ui.fragment.v2.MyDataFragement;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.net.URLDecoder;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MyDataTest extends AppCase {

    @Before
    public void open() throws Exception {
        openDataScreen();
    }

    /** Label of the row's folder, or null when no row has this label. */
    static String parentOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Node node = (Node) list.getAdapter().getItem(i);
            if (node.get_label().equals(label)) {
                // The scan stops at the first matching label, so with duplicate labels only the
                // first counts. A top-level row gives "" rather than null, which keeps "at the
                // root" ("") apart from "not in the list" (null).
                return node.get_parent() == null ? "" : node.get_parent().get_label();
            }
        }
        return null;
    }

    private void click(int id) {
        // This reaches the data screen through the static DataMainFragment.fragment, so that
        // fragment's view must exist when it is called.
        DataMainFragment.fragment.getView().findViewById(id).performClick();
    }

    private ListView openMyData() throws Exception {
        click(R.id.btn_mydata);
        // The fragment is looked up again on each poll, and both a null result and a fragment that
        // is not yet visible keep the wait going.
        TestSupport.idleUntil(() -> myData() != null && myData().isVisible());
        return myData().getView().findViewById(R.id.lv_mydata);
    }

    private MyDataFragement myData() {
        // This gives null once the fragment has left the manager, which backReturnsToDataScreen
        // and tapOnEntryOpensIt assert.
        return (MyDataFragement) home.getSupportFragmentManager().findFragmentByTag("MyDataFragement");
    }

    private static void input(String text) {
        // The dialog's whole view is cast to EditText, so this fits only dialogs made of a single
        // text field, such as the folder-name prompts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addToMyDataWithNewFolder() throws Exception {
        click(R.id.btn_addCustom);
        // The save dialog is a CustomDialog kept in the data screen's child fragment manager under
        // the tag "sss".
        TestSupport.idleUntil(() -> DataMainFragment.fragment.getChildFragmentManager().findFragmentByTag("sss") != null);
        AlertDialog dialog = (AlertDialog) ((CustomDialog) DataMainFragment.fragment.getChildFragmentManager()
                .findFragmentByTag("sss")).getDialog();
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        // The neutral button opens a folder-name prompt, which input answers. The wait then checks
        // that the new folder has become the selection of the spinner at child 1 of the form.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        input("玉米分析");
        TestSupport.idleUntil(() -> "玉米分析".equals(((Spinner) form.getChildAt(1)).getSelectedItem()));

        // Saving while the name field (child 0) is still empty must be refused with a toast,
        // before any name is typed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(0)).setText("我的小麦");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("玉米分析", parentOf(openMyData(), "我的小麦"));
    }

    @Test
    public void savedChartOpensWithItsItemsThreeYearsBack() throws Exception {
        home.onBackPressed();
        tap(home.findViewById(R.id.expanded_menu), "济南");
        TestSupport.idleUntil(() -> DataMainFragment.fragment.isVisible());
        click(R.id.btn_addCustom);
        TestSupport.idleUntil(() -> DataMainFragment.fragment.getChildFragmentManager().findFragmentByTag("sss") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText("小麦近三年");
        ((Spinner) form.getChildAt(2)).setSelection(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The expected start is the current year minus three. The trailing & makes it match only a
        // StartDate value that ends there.
        String start = "StartDate=" + (Calendar.getInstance().get(Calendar.YEAR) - 3) + "&";
        TextView pic = DataMainFragment.fragment.getView().findViewById(R.id.tv_enlarge_pic);
        // The tag is cleared so the wait below can end only on a chart URL set by opening the
        // saved entry, not on one left over from saving.
        pic.setTag(null);
        tap(openMyData(), "小麦近三年");
        TestSupport.idleUntil(() -> pic.getTag() != null);
        // The tag holds the encoded chart URL. Decoding it exposes the JSON item list, which must
        // carry both SubIDs 9001 and 9002.
        String chart = URLDecoder.decode((String) pic.getTag(), "UTF-8");
        assertTrue(chart, chart.contains(start) && chart.contains("\"SubID\":\"9001\"") && chart.contains("\"SubID\":\"9002\""));
        // Backs out one step at a time until the first menu shows. The test then reopens the same
        // saved entry through the 经营分析 menu tree to check that this path keeps the three-year
        // start as well.
        while (!home.findViewById(R.id.lv_first_menu).isShown()) {
            home.onBackPressed();
            idle();
        }
        pic.setTag(null);
        tapMenu("经营分析");
        TestSupport.idleUntil(() -> home.findViewById(R.id.expanded_menu) != null);
        tap(home.findViewById(R.id.expanded_menu), "经营分析", "小麦近三年");
        TestSupport.idleUntil(() -> pic.getTag() != null);
        assertTrue(URLDecoder.decode((String) pic.getTag(), "UTF-8").contains(start));
    }

    @Test
    public void tapOnEntryOpensIt() throws Exception {
        tap(openMyData(), "小麦价格走势");
        TestSupport.idleUntil(() -> DataMainFragment.fragment.isVisible());
        // Opening an entry closes the list: its fragment is gone from the manager, and the data
        // screen shows the entry's name in its table-name field.
        assertEquals(null, myData());
        assertEquals("小麦价格走势", ((TextView) DataMainFragment.fragment.getView().findViewById(R.id.et_tableName)).getText().toString());
    }

    @Test
    public void newFolderFromTheList() throws Exception {
        ListView list = openMyData();
        // Selecting the folder first makes it the parent of the folder created next.
        tap(list, "小麦分析");
        myData().getView().findViewById(R.id.btn_mydata_folder).performClick();
        input("冬小麦");
        TestSupport.idleUntil(() -> "小麦分析".equals(parentOf(list, "冬小麦")));
    }

    @Test
    public void moveEntryToFolder() throws Exception {
        ListView list = openMyData();
        // Manage mode is switched on before the tap, so the tap marks the entry for the move
        // instead of opening it as in tapOnEntryOpensIt.
        myData().getView().findViewById(R.id.cb_mydata_manage).performClick();
        tap(list, "化肥价格对比");
        // The dialog seen before the click is kept so the wait can tell when a new one appears.
        // Item 1 of the new dialog's list is the target folder.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        myData().getView().findViewById(R.id.btn_mydata_move).performClick();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("小麦分析", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.idleUntil(() -> "小麦分析".equals(parentOf(list, "化肥价格对比")));
    }

    @Test
    public void deleteFolderWithItsEntries() throws Exception {
        ListView list = openMyData();
        tap(list, "小麦分析");
        myData().getView().findViewById(R.id.btn_mydata_del).performClick();
        // Deleting the folder removes the entries inside it as well, while an entry under another
        // folder keeps its parent.
        TestSupport.idleUntil(() -> parentOf(list, "小麦分析") == null);
        assertEquals(null, parentOf(list, "小麦价格走势"));
        assertEquals("经营分析", parentOf(list, "化肥价格对比"));
    }

    @Test
    public void searchShowsMatchesOrNothing() throws Exception {
        ListView list = openMyData();
        EditText key = myData().getView().findViewById(R.id.et_mydata_key);
        key.setText("价格");
        myData().getView().findViewById(R.id.btn_mydata_search).performClick();
        // Two rows match "价格", and a matching entry is shown at the top level ("") in the results.
        // A key with no match empties the list.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("", parentOf(list, "小麦价格走势"));
        key.setText("大豆");
        myData().getView().findViewById(R.id.btn_mydata_search).performClick();
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void backReturnsToDataScreen() throws Exception {
        openMyData();
        home.onBackPressed();
        TestSupport.idleUntil(() -> DataMainFragment.fragment.isVisible());
        assertEquals(null, myData());
    }
}

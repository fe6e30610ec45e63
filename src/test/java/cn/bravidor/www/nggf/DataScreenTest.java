/*
 * Exercises DataMainFragment after reaching it from the phone home, mostly through openDataScreen.
 * Each chart check reads the address the fragment stores as the tag of tv_enlarge_pic: pic returns
 * it and chart URL-decodes it. chartAfter clears the tag, runs an action and waits until the tag
 * is set again, so a new chart can be told apart from the old one. The dialog helpers act on the
 * latest dialog Robolectric recorded, and has asserts that a string contains every expected part.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.util.DateUtil;
import cn.bravidor.www.nggf.view.DateView;
import cn.bravidor.www.nggf.view.treeview.PinMingNode;

import com.alibaba.fastjson.JSON;

import java.net.URLDecoder;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The data screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DataScreenTest extends AppCase {

    /**
     * Set by waitChart from the static DataMainFragment.fragment; every view helper below reads
     * through it.
     */
    DataMainFragment data;

    /** Item 5001 bought and opened: 粮食 > 小麦 > 小麦批发价格 > 郑州 (sub-data of 5001). */
    void open() throws Exception {
        openDataScreen();
        waitChart();
    }

    void waitChart() throws Exception {
        data = DataMainFragment.fragment;
        // pic is null while the fragment has no view or no tag yet, so this waits until a chart
        // address exists.
        TestSupport.idleUntil(() -> pic() != null);
    }

    <T extends View> T v(int id) {
        return data.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    boolean on(int id) {
        return ((CheckBox) v(id)).isChecked();
    }

    DateView date(int id) {
        return v(id);
    }

    Spinner spinner() {
        return v(R.id.sp_tushi);
    }

    void click(int id) {
        v(id).performClick();
        idle();
    }

    String loaded() {
        // The chart web view is the first child of fl_charrs, and its last loaded URL is what the
        // screen is showing.
        return shadowOf((WebView) ((ViewGroup) v(R.id.fl_charrs)).getChildAt(0)).getLastLoadedUrl();
    }

    String pic() {
        return data.getView() == null ? null : (String) v(R.id.tv_enlarge_pic).getTag();
    }

    String chart() throws Exception {
        return URLDecoder.decode(pic(), "UTF-8");
    }

    String chartAfter(Runnable action) throws Exception {
        // Clearing the tag first is what makes waitChart wait for a fresh address; otherwise the
        // old tag would end the wait at once.
        v(R.id.tv_enlarge_pic).setTag(null);
        action.run();
        waitChart();
        return chart();
    }

    String create() throws Exception {
        return chartAfter(() -> click(R.id.btn_createPic));
    }

    static AlertDialog last() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View field(int i) {
        // Fields are found by child index in the dialog's custom view, so these helpers depend on
        // the order of fields in that layout.
        return ((ViewGroup) shadowOf(last()).getView()).getChildAt(i);
    }

    static void fill(int i, String text) {
        ((TextView) field(i)).setText(text);
    }

    static void press(int button) {
        last().getButton(button).performClick();
        idle();
    }

    static void ok() {
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static void has(String text, String... parts) {
        for (String part : parts) {
            assertTrue(part, text.contains(part));
        }
    }

    static void toast(String text) throws Exception {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void treeLeaf() throws Exception {
        open();
        // The start date view holds only a year, six years before the current one, and the chart
        // type spinner starts at its first entry.
        assertEquals("" + (DateUtil.getCurrentYear() - 6), date(R.id.dv_start_date).getDate());
        assertEquals(0, spinner().getSelectedItemPosition());
        // The web view has loaded exactly the address stored in the tag.
        assertEquals(pic(), loaded());
        assertTrue(v(R.id.tv_enlarge).isShown());
        has(chart(), "TableName=小麦批发价格", "\"SubID\":\"9001\"");
    }

    @Test
    public void commonItem() throws Exception {
        // Calls the home's exchange entry directly with node 7002 and type 1. The table name then
        // comes from the loaded data (玉米收购价格), not from the node label 玉米价格, and spinner position
        // 1 is selected.
        home.onExChangeData(1, new PinMingNode("7002", "11", "玉米价格"), 1);
        waitChart();
        assertEquals("玉米收购价格", text(R.id.et_tableName));
        assertEquals(1, spinner().getSelectedItemPosition());
        has(chart(), "\"CommonID\":\"7002\"");
    }

    @Test
    public void savedEntry() throws Exception {
        // A saved chart is opened by setting the static R_myData and node before newInstance with
        // dataType 4. ImageType 8 selects spinner position 7, which fits the DataType = position +
        // 1 rule that chartType checks.
        DataMainFragment.R_myData = JSON.parseObject("{'Dtname':'玉米年历','ImageType':'8','Isbg':'1','Isjz':'0','Isfg':'1','DateFormat':'1','DateType':'0',"
                + "'ChartExt':\"{'Type':'2'}\",'ChartExtLineStyle':\"[{'linestyletype':'dash'}]\",'DTIDJson':\"[{'DTID':'5002',"
                + "'LineTitle':'%E7%8E%89%E7%B1%B3','Type':'2','DateStr':'2019','isfestival':'3','SetDate':'02-01'}]\"}", MyData.class);
        DataMainFragment.node = new PinMingNode("m1", "18", "玉米年历");
        Bundle args = new Bundle();
        args.putInt("dataType", 4);
        home.showFragment(DataMainFragment.newInstance(args));
        waitChart();
        assertEquals(7, spinner().getSelectedItemPosition());
        assertTrue(on(R.id.checkbox_bg) && !on(R.id.checkbox_junzhi) && on(R.id.checkbox_fgzhi));
        assertEquals("2019-01-01", date(R.id.dv_start_date).getDate());
        assertEquals(2, data.chartType);
        has(data.chartExt, "\"SetDate\":\"02-01\"");
        assertEquals("[{'linestyletype':'dash'}]", data.ChartExtLineStyle);
        has(chart(), "TableName=玉米年历", "\"DTID\":\"5002\"");
    }

    @Test
    public void clear() throws Exception {
        open();
        click(R.id.checkbox_bg);
        spinner().setSelection(3);
        idle();
        click(R.id.btn_clear_data);
        // Clearing loads the bundled empty page and resets the checkbox, the spinner and the child
        // data type rows.
        assertEquals("file:///android_asset/enpty_xg.html", loaded());
        assertFalse(on(R.id.checkbox_bg));
        assertEquals(0, spinner().getSelectedItemPosition());
        assertEquals(0, ((ViewGroup) v(R.id.ll_childDataType)).getChildCount());
        assertFalse(v(R.id.tv_enlarge).isShown());
    }

    @Test
    public void enlarge() throws Exception {
        open();
        click(R.id.tv_enlarge);
        WebView large = (WebView) home.getSupportFragmentManager().findFragmentByTag("SimpleHTMLFragment").getView();
        // Enlarging appends DetailRecords=20&mode=3 to the chart address and requests landscape.
        assertEquals(v(R.id.tv_enlarge).getTag() + "&DetailRecords=20&mode=3", shadowOf(large).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        // The landscape qualifier is applied before going back, so the fragment returns in a
        // landscape configuration and the screen asks for portrait again.
        RuntimeEnvironment.setQualifiers("+land");
        home.onBackPressed();
        idle();
        assertTrue(data.isVisible());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
    }

    @Test
    public void chartType() throws Exception {
        open();
        // For each position i, the request must hold DataType=i+1, a PzType starting with
        // "01113247".charAt(i), and Type 1 only for i = 7; for example, i = 4 expects DataType=5,
        // PzType 2 and Type 0.
        for (int i : new int[]{7, 6, 5, 4, 1, 0}) {
            spinner().setSelection(i);
            idle();
            has(create(), "DataType=" + (i + 1), "\"PzType\":\"" + "01113247".charAt(i), "\"Type\":\"" + (i == 7 ? 1 : 0));
        }
    }

    @Test
    public void datePicker() throws Exception {
        open();
        click(R.id.dv_start_date);
        ((DatePickerDialog) last()).updateDate(2020, 4, 15);
        ok();
        click(R.id.dv_end_date);
        ((DatePickerDialog) last()).updateDate(2024, 1, 3);
        ok();
        assertEquals("2020-2024", date(R.id.dv_start_date).getDate() + "-" + date(R.id.dv_end_date).getDate());
    }

    @Test
    public void createPic() throws Exception {
        open();
        date(R.id.dv_start_date).setDate(2019, 1, 1);
        click(R.id.checkbox_bg);
        click(R.id.checkbox_junzhi);
        click(R.id.checkbox_fgzhi);
        ((TextView) v(R.id.et_tableName)).setText("小麦");
        ((TextView) v(R.id.left_max_num)).setText("9");
        // Set directly on the field so the line style reaches the request without going through
        // the colour dialog.
        data.ChartExtLineStyle = "[{'linestyletype':'dash'}]";
        has(create(), "StartDate=2019", "TableName=小麦", "Isbg=1", "Isjz=1", "Isfg=1", "LeftMax=9",
                "\"DateStr\":\"2019\"", "'dash'", "DateFormat=0");
    }

    @Test
    public void limits() throws Exception {
        open();
        click(R.id.btn_rlz);
        // The limit dialog's four fields are, in order, left max, left min, right max and right
        // min, as the expected "0123" shows.
        for (int i = 0; i < 4; i++) {
            fill(i, "" + i);
        }
        ok();
        assertEquals("0123", text(R.id.left_max_num) + text(R.id.left_min_num) + text(R.id.right_max_num) + text(R.id.right_min_num));
    }

    @Test
    public void yearChart() throws Exception {
        open();
        click(R.id.btn_year_chart);
        ((Spinner) field(0)).setSelection(2);
        fill(1, "2019,2021");
        ((CheckBox) field(2)).setChecked(true);
        ok();
        has(create(), "ChartExt={\"Type\":\"2\"", "\"DateStr\":\"2019,2021\"", "\"isfestival\":\"1\"");
        click(R.id.btn_year_chart);
        // Reopening the dialog shows the earlier choice kept.
        assertEquals(2, ((Spinner) field(0)).getSelectedItemPosition());
    }

    @Test
    public void colours() throws Exception {
        open();
        click(R.id.btn_color);
        // The colour picker is a platform fragment, so it is looked up with getFragmentManager
        // rather than the support manager.
        TestSupport.idleUntil(() -> home.getFragmentManager().findFragmentByTag("color-picker-dialog") != null);
        ViewGroup rows = (ViewGroup) field(0);
        assertEquals("郑州小麦批发价格", ((TextView) rows.findViewById(R.id.checkbox_color)).getText().toString());
        ((ViewGroup) rows.getChildAt(1)).getChildAt(5).performClick();
        ok();
        has(create(), "\"Color\":\"#1e88e5\"", "ChartExtLineStyle=[{");
    }

    ListView formulaList() throws Exception {
        click(R.id.btn_listGongshi);
        TestSupport.idleUntil(() -> home.findViewById(R.id.lv_gongshi) != null);
        return home.findViewById(R.id.lv_gongshi);
    }

    @Test
    public void formulas() throws Exception {
        open();
        ((TextView) v(R.id.et_gongshi)).setText("5001/5002");
        click(R.id.btn_addGongshi);
        TestSupport.idleUntil(() -> data.getChildFragmentManager().findFragmentByTag("gognshi") != null);
        // The formula dialog's second field starts as 倍.
        assertEquals("倍", ((TextView) field(1)).getText().toString());
        ok();
        // Confirming with an empty name shows a toast and leaves the dialog open.
        assertEquals("请输入公式名称", ShadowToast.getTextOfLatestToast());
        assertTrue(last().isShowing());
        fill(0, "小麦玉米比");
        ok();
        toast("保存成功");
        ListView list = formulaList();
        has(list.getAdapter().getItem(0).toString(), "小麦玉米比：5001/5002");
        // Clicking the saved formula opens a dialog whose OK builds a chart from it and adds a
        // second child data type row.
        list.performItemClick(null, 0, 0);
        has(chartAfter(DataScreenTest::ok), "\"GongShi\":\"5001/5002\"");
        assertEquals(2, ((ViewGroup) v(R.id.ll_childDataType)).getChildCount());
        list = formulaList();
        list.performItemClick(null, 0, 0);
        fill(0, "比价");
        // In the formula's dialog, the neutral button renames it and the negative button deletes
        // it; each result is confirmed by a toast.
        press(AlertDialog.BUTTON_NEUTRAL);
        toast("修改成功");
        list.performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_NEGATIVE);
        toast("删除成功");
        // The first back leaves the list, so reopening it shows it empty; the second back closes
        // it before the formula field is reset.
        home.onBackPressed();
        assertEquals(0, formulaList().getCount());
        home.onBackPressed();
        click(R.id.btn_resetGongshi);
        assertEquals("", text(R.id.et_gongshi));
    }
}

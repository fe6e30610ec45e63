/*
 * Drives the main data screen: it binds the condition controls, builds two web views in code for
 * the chart and the data table, and sends the control values to DataPresenter whenever the user
 * asks for a chart, saves an entry or manages formulas. The presenter answers through the
 * DataContact.View callbacks here (showPicAndRemark, showConditionViewValue, showAllMyDataNew,
 * getResultNode and others), which fill the controls back in or route results to whichever dialog
 * or pushed fragment asked for them. The fields chartType, chartExt, ChartExtLineStyle and
 * DateFormat are shared state: they are read by every getDataDetails and saveMydata call and
 * rewritten by the year-chart dialog, the color picker and loaded saved entries. isNeedChange
 * gates the spinner listener so that selections made in code do not reset presenter data.
 * DISPLAY_MODE chooses between dialogs and fragments pushed into fl_data_content. The static node
 * and R_myData are only read in this class, in _initData and setChooseData.
 */
package cn.bravidor.www.nggf.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.Constants;
import cn.bravidor.www.nggf.base.RxBaseFragment;
import cn.bravidor.www.nggf.base.contact.DataContact;
import cn.bravidor.www.nggf.di.component.ColorPickerDialogListener;
import cn.bravidor.www.nggf.js.JSPicHook;
import cn.bravidor.www.nggf.model.bean.ColorBean;
import cn.bravidor.www.nggf.model.bean.DataBean;
import cn.bravidor.www.nggf.model.bean.GongShiBean;
import cn.bravidor.www.nggf.model.bean.MyData;
import cn.bravidor.www.nggf.model.bean.MyDataBean;
import cn.bravidor.www.nggf.model.bean.TreeCommonDataBean;
import cn.bravidor.www.nggf.model.bean.TreeFifthBean;
import cn.bravidor.www.nggf.presenter.fragment.DataPresenter;
import cn.bravidor.www.nggf.ui.adapter.MyDataAdapter;
import cn.bravidor.www.nggf.ui.fragment.dialog.ColorPickerDialog;
import cn.bravidor.www.nggf.ui.fragment.dialog.CustomDialog;
import cn.bravidor.www.nggf.ui.fragment.dialog.DataDescriptionFragment;
import cn.bravidor.www.nggf.ui.fragment.dialog.DatePickerFragment;
import cn.bravidor.www.nggf.ui.fragment.dialog.GongShiDialog;
import cn.bravidor.www.nggf.ui.fragment.dialog.GongShiListDialog;
import cn.bravidor.www.nggf.ui.fragment.dialog.MyDataDialog;
import cn.bravidor.www.nggf.ui.fragment.dialog.RightLeftDialog;
import cn.bravidor.www.nggf.ui.fragment.dialog.YearChartDialog;
import cn.bravidor.www.nggf.ui.fragment.v2.GongShiListFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.MyDataFragement;
import cn.bravidor.www.nggf.ui.fragment.v2.SimpleHTMLFragment;
import cn.bravidor.www.nggf.util.CloneObjectUtils;
import cn.bravidor.www.nggf.util.DateUtil;
import cn.bravidor.www.nggf.util.LogUtil;
import cn.bravidor.www.nggf.util.SystemUtil;
import cn.bravidor.www.nggf.util.TextViewUtil;
import cn.bravidor.www.nggf.view.DateView;
import cn.bravidor.www.nggf.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.www.nggf.view.treeview.Node;
import cn.bravidor.www.nggf.view.webview.Html5Webview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Main data screen. It holds the chart and data web views and the condition controls: date range,
 * indicator checkboxes, chart-type spinner, formula, and axis limits. It turns user actions into
 * DataPresenter calls. Most pad/phone branches in this class are decided by DISPLAY_MODE.
 */
public class DataMainFragment extends RxBaseFragment<DataPresenter> implements DataContact.View {

    private static final String TAG = "DataMainFragment";

    /**
     * Id given to ColorPickerDialog and checked in pickerDialogListener, so only callbacks
     * carrying this id change colors or line style.
     */
    private static final int DIALGE_ID = 0;

    // 显示模式: phone 或 pad
    private static final String DISPLAY_MODE = "phone";

    /**
     * Holds wvData, which _intWebView adds at index 0 and onDetach removes along with every other
     * child.
     */
    @BindView(R.id.fl_data)
    FrameLayout flData;
    /**
     * Holds wvChartsData; after its first layout pass its height is reset once to 9/16 of its
     * width.
     */
    @BindView(R.id.fl_charrs)
    FrameLayout flCharrs;
    /**
     * Handed to the presenter in _init; clearData empties it.
     */
    @BindView(R.id.ll_childDataType)
    LinearLayout llChildDataType;

    /**
     * 日期显示
     */
    @BindView(R.id.dv_start_date)
    DateView dvStartDate;
    /**
     * End of the date range; it defaults to today, is set by the date picker with tag "1", and
     * gets the second year of a saved "start,end" range.
     */
    @BindView(R.id.dv_end_date)
    DateView dvEndDate;

    /**
     * 指标选择
     */
    @BindView(R.id.checkbox_bg)
    CheckBox checkboxBg;
    /**
     * The checkbox states are read through TextViewUtil.getChcekBoxValue for each request and set
     * from a saved entry's isbg/isjz/isfg values, where "0" means unchecked and any other value
     * means checked.
     */
    @BindView(R.id.checkbox_fgzhi)
    CheckBox checkboxFgzhi;
    @BindView(R.id.checkbox_junzhi)
    CheckBox checkboxJunzhi;

    /**
     * 色图添加
     */
    @BindView(R.id.btn_color)
    Button btnColor;


    /**
     * 图示说明
     */
    @BindView(R.id.et_tableName)
    EditText etTableName;
    /**
     * Its selected label is mapped through Constants.DATA_TYPE to the type code sent to the
     * presenter; code "8" turns on the year-chart handling in _initColorDialog, getCustomColor and
     * _initConditionViewValue.
     */
    @BindView(R.id.sp_tushi)
    Spinner spTushi;
    @BindView(R.id.tv_fengefu)
    TextView tvFengefu;

    /**
     * 公式设置
     */
    @BindView(R.id.btn_addGongshi)
    Button btnAddGongshi;
    /**
     * Formula text; it is trimmed before it goes to getGongShiDw or saveGongShi, and the presenter
     * can also read the box directly through getEtGongshi.
     */
    @BindView(R.id.et_gongshi)
    EditText etGongshi;
    @BindView(R.id.btn_resetGongshi)
    Button btnResetGongshi;
    @BindView(R.id.btn_listGongshi)
    Button btnListGongshi;

    /**
     * 上下限设置
     */
    @BindView(R.id.btn_rlz)
    Button btnRlz;
    /**
     * The four limit boxes are filled by RightLeftDialog and sent as raw text with each chart
     * request; saveMydata does not receive them.
     */
    @BindView(R.id.left_max_num)
    EditText leftmax;
    @BindView(R.id.left_min_num)
    EditText leftmin;
    @BindView(R.id.right_max_num)
    EditText rightmax;
    @BindView(R.id.right_min_num)
    EditText rightmin;

    @BindView(R.id.btn_createPic)
    Button btnCreatePic;

    /**
     * Its tag holds the data URL set in showPicAndRemark, and a click opens that URL enlarged.
     */
    @BindView(R.id.tv_enlarge)
    TextView tvEnlarge;
    /**
     * Its tag holds the picture URL; it is made visible only in phone mode.
     */
    @BindView(R.id.tv_enlarge_pic)
    TextView tvEnlargePic;

    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;

    @BindView(R.id.btn_addCustom)
    Button btnAddCustom;
    @BindView(R.id.btn_mydata)
    Button btnMydata;

    @BindView(R.id.btn_year_chart)
    Button btnYearChart;

    @BindView(R.id.btn_clear_data)
    Button btnClearData;

    /**
     * Set to true after each armed spinner selection and reset to false when a tree entry fills
     * the controls.
     */
    private boolean isAllChangeed = false;

    /**
     * Gate for the spinner listener: while false, the next selection callback is swallowed and the
     * gate arms itself. _initConditionViewValue clears it just before its programmatic
     * setSelection, so that selection does not reset presenter data.
     */
    private boolean isNeedChange = false;

    /**
     * Data table view; in pad mode it shows the data URL and clearData hides it.
     */
    private WebView wvData;
    /**
     * Chart view; its cache is off and it carries the "jsobj" JavaScript interface.
     */
    private WebView wvChartsData;

    //recyclerview
    private RecyclerViewDividerItemDecoration decoration;
    private LinearLayoutManager layoutManager4;
    private MyDataAdapter dataAdapter;

    private ArrayAdapter spAdapter;
    private RecyclerView rvMyData;
    /**
     * Popup around rvMyData; hideDialog dismisses it when it is showing.
     */
    private PopupWindow popWnd;
    /**
     * Tree node that _initData uses to decide what to load; this class never assigns it.
     */
    public static Node<String> node;

    /**
     * Last position chosen while the spinner gate was armed; getTuiShiSelectPosition returns it.
     */
    private int selectPosition;

    /**
     * Saved entry loaded in the type 4 branch of setChooseData, where its dtname is encoded onto
     * the object returned by cloneObject.
     */
    public static MyData R_myData;
    /**
     * Phone-mode saved-data screen. Whether it is null decides the routing in showMoveMyData,
     * getSearchMyDataRes and getResultNode.
     */
    private MyDataFragement myDataFragement;

    /**
     * Bundle keys used by the formula, unit and saved-data screens.
     */
    public static final String BUNDLE_GONGSHI = "gongshi";
    public static final String BUNDLE_UNIT = "unit";

    public static final String BUNDLE_MYDATA = "mydata";
    /**
     * Pad-mode saved-data dialog; once it is created, updateMyData and getSearchMyDataRes prefer
     * it over the phone fragment.
     */
    private MyDataDialog myDataDialog;

    /**
     * Dialog for adding a saved entry; getResultNode matches it by identity and hideDialog
     * dismisses it when it is visible.
     */
    private CustomDialog mdf;
    private GongShiDialog gongShiDialog;

    /**
     * Set when a phone saved-data item is opened; the next showPicAndRemark reads it to skip the
     * automatic enlarge and then resets it, so it applies to exactly one result.
     */
    private boolean ismyData = false;

    private int IsAvgLine;

    /**
     * JSON string with at least Type and DateStr, plus festival keys when it comes from a saved
     * entry; it is sent with every chart request and save and rebuilt by updateChartExt.
     */
    public String chartExt = "";

    /**
     * 0 charts the single start year and 1 charts the range "start,end" (see updateChartExt). Other
     * values come from saved entries or YearChartDialog.
     */
    public int chartType = 0;

    /**
     * Festival flag taken from YearChartDialog's confirm callback.
     */
    public String isfestival = "0";

    /**
     * Starts as "0" and takes a loaded saved entry's date format; the create button and the pad
     * formula list pass it to getDataDetails, while the phone formula list passes "".
     */
    private String DateFormat = "0";

    /**
     * Cached instance that newInstance hands out again on every call.
     */
    public static DataMainFragment fragment = null;

    /**
     * JSON array of per-line style settings; it is set by the color picker and by loaded saved
     * entries and reset to "" by clearData.
     */
    public String ChartExtLineStyle = "";
    /**
     * Formula unit; setUnit stores it just before addGongshi puts it in the naming dialog's
     * bundle.
     */
    public String Unit;

    /**
     * Creates the instance only on the first call; later calls hand back the same fragment with
     * its arguments replaced by the new bundle.
     */
    public static DataMainFragment newInstance(Bundle bundle) {

        if (fragment == null) {
            fragment = new DataMainFragment();
        }
        fragment.setArguments(bundle);
        Log.e(TAG, "跳转: " + System.currentTimeMillis());
        return fragment;
    }

    /**
     * The views must be bound by ButterKnife before _init, because _init immediately uses bound
     * views such as llChildDataType, spTushi and the date views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //Inject view
        ButterKnife.bind(this, view);
        _init(view);
        Log.e(TAG, "onCreateView: " + System.currentTimeMillis());
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(TAG, "onSaveInstanceState: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: " + System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + System.currentTimeMillis());
    }

    @Override
    protected int getLayoutId() {
        if (DISPLAY_MODE.equals("pad")) {
            return R.layout.fragment_data_pad;
        }
        return R.layout.fragment_data_phone;
    }


    /**
     * 初始化
     *
     * @param view
     */
    private void _init(View view) {
        // Injection must come first because it supplies mPresenter; attachView then lets presenter
        // replies reach this view.
        getFragmentComponent().inject(this);
        mPresenter.attachView(this);
        mPresenter._init(llChildDataType);
        // The web views are created before _initData because clearData and showPicAndRemark load
        // URLs into them.
        _intWebView();
        _initTuiShi();
        _initPopWindow();
        // An empty ymd falls into the full year-month-day branch of _initDataPicker.
        _initDataPicker("");
        // Runs last so that every control and web view exists before a node is loaded.
        _initData();

    }


    private void _initNg_GZJ(View view) {
    }

    /**
     * 初始化webview
     */
    private void _intWebView() {
        // Both views are created in code on the application context; onDetach destroys them and
        // the next onCreateView creates new ones.
        wvData = new Html5Webview(getContext().getApplicationContext());
        wvChartsData = new Html5Webview(getContext().getApplicationContext());

        //关闭缓存
        wvChartsData.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 图表区域高度按宽度 16:9 计算
        ViewTreeObserver viewTreeObserver = flCharrs.getViewTreeObserver();
        // One-shot listener: it removes itself before changing the height, so the layout pass
        // caused by the new height does not run it again.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flCharrs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = flCharrs.getWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flCharrs.getLayoutParams();
                // The multiplication runs first, so only the final division truncates: 1080 * 9 / 16 = 607.
                params.height = width * 9 / 16;
                flCharrs.setLayoutParams(params);
            }
        });

        // Index 0 places each web view under any children the layout already puts in the frame.
        flData.addView(wvData, 0);
        flCharrs.addView(wvChartsData, 0);
        // Only the chart view gets the JavaScript bridge.
        _initWebView(wvChartsData);  //webview监听
    }


    /**
     * Registers a JSPicHook, built on the activity and rxPermissions, under the name "jsobj" so
     * scripts in the loaded page can call it.
     */
    private void _initWebView(WebView webView) {


        JSPicHook jsPicHook = new JSPicHook(getActivity(), rxPermissions);
        webView.addJavascriptInterface(jsPicHook, "jsobj");

    }

    /**
     * 推时选项
     */
    private void _initTuiShi() {
        // Both modes use the same R.array.array_date_pic_shape entries and differ only in item and
        // dropdown layouts.
        if (DISPLAY_MODE.equals("pad")) {
            spAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, getResources().getStringArray(R.array.array_date_pic_shape));
        } else {
            spAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_phone, getResources().getStringArray(R.array.array_date_pic_shape));
        }

        if (DISPLAY_MODE.equals("pad")) {
            spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        } else {
            spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_phone);
        }
        spTushi.setAdapter(spAdapter);
        spTushi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to resetPinZhongData codes as 0→0, 1/2/3→1, 4→3, 5→2 and 6→4; for
                // example, picking position 5 calls resetPinZhongData(2). Position 7 calls Yzdt(7,
                // 1) instead, and any other position is only recorded.
                if (isNeedChange) {
                    selectPosition = position;
                    if (position == 0) {
                        mPresenter.resetPinZhongData(0);
                    } else if (position == 2 || position == 1 || position == 3) {
                        mPresenter.resetPinZhongData(1);
                    } else if (position == 4) {
                        mPresenter.resetPinZhongData(3);
                    } else if (position == 5) {
                        mPresenter.resetPinZhongData(2);
                    } else if (position == 6) {
                        mPresenter.resetPinZhongData(4);
                    } else if (position == 7) {
                        // Only a single-year chart is promoted to a range chart; any other
                        // chartType value is kept.
                        if (chartType == 0) {
                            chartType = 1;
                        }
                        mPresenter.Yzdt(7, 1);

                    }

                    // Set for every armed selection, including positions that send nothing to the
                    // presenter.
                    isAllChangeed = true;
                } else {
                    // The first callback while disarmed is swallowed, covering the one the Spinner
                    // fires for its initial or programmatic selection.
                    isNeedChange = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 初始化popwindow
     */
    private void _initPopWindow() {
        // Wraps rvMyData with a vertical layout manager and a divider, and sizes the popup to its
        // content.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_mydata_layout, null);
        rvMyData = contentView.findViewById(R.id.rv_mydata);
        layoutManager4 = new LinearLayoutManager(getActivity());
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        decoration = new RecyclerViewDividerItemDecoration(getActivity(), 0);
        rvMyData.addItemDecoration(decoration);  // 分割线
        rvMyData.setLayoutManager(layoutManager4);
        popWnd = new PopupWindow(getActivity());
        popWnd.setContentView(contentView);
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setOutsideTouchable(true);
    }


    /**
     * 初始化dvsrartdate;分别判断第一级数据，和通用数据
     */
    private void _initDataPicker(String ymd) {

        // "1" shows years only and moves the start back to January 1 six years before the current
        // year; "2" or "3" shows year and month and leaves the start date as it was; anything
        // else, including "", shows full dates with the start one year before today. The end date
        // is reset to today in every case.
        if (ymd.equals("1")) {
            dvStartDate.setDate(DateUtil.getCurrentYear() - 6, 1, 1);
            dvStartDate.setVisible(View.VISIBLE, View.GONE, View.GONE);//控制显示年月日(开始)
            dvEndDate.setVisible(View.VISIBLE, View.GONE, View.GONE);//控制显示年月日（结束）

        } else if (ymd.equals("2") || ymd.equals("3")) {
            dvStartDate.setVisible(View.VISIBLE, View.VISIBLE, View.GONE);//控制显示年月日(开始)
            dvEndDate.setVisible(View.VISIBLE, View.VISIBLE, View.GONE);//控制显示年月日（结束）

        } else {
            dvStartDate.setVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE);//控制显示年月日(开始)
            dvEndDate.setVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE);//控制显示年月日（结束）
            dvStartDate.setDate(DateUtil.getCurrentYear() - 1, DateUtil.getCurrentMonth(), DateUtil.getCurrentDay());
        }

        dvEndDate.setDate(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth(), DateUtil.getCurrentDay());
        // setOnClickListener replaces the previous listener, so calling this method again does not
        // stack listeners.
        dvStartDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tag 2 edits the start date and tag 1 the end date; the tag comes back as the
                // fragment tag string.
                showDatePicker(2);//生成开始时间
            }
        });
        dvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(1);//生成结束时间
            }
        });

    }


    /**
     * Stores the chosen line style before handing both the color and the style to the presenter;
     * callbacks from any other dialog id are ignored.
     */
    private ColorPickerDialogListener pickerDialogListener = new ColorPickerDialogListener() {
        @Override
        public void onColorSelected(int dialogId, String color, String ChartExtLineStyle) {
            if (dialogId == DIALGE_ID) {
                mPresenter.AddCustomColor(color);
                DataMainFragment.this.ChartExtLineStyle = ChartExtLineStyle;

                mPresenter.setDateAdpterLineHeight(ChartExtLineStyle);
            }
        }

        @Override
        public void onDialogDismissed(int dialogId) {
        }
    };


    /**
     * 添加色图
     *
     * @param data
     * @param LineTitle
     */
    public void _initColorDialog(ColorBean data, List<String> LineTitle) {

        // For year charts (code "8") the line titles are replaced by year strings. They come from
        // chartExt's DateStr unless chartExt is empty or chartType is 1; otherwise every year from
        // the start year through the end year is listed, so a start year S and end year S+2 give
        // S, S+1, S+2.
        if (Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()).equals("8")) {
            String[] tmp_dtNames;
            if ((!chartExt.equals("")) && chartType != 1) {
                String DtNames = (String) JSONObject.parseObject(chartExt).get("DateStr");
                tmp_dtNames = DtNames.split(",");
            } else {

                int start = Integer.parseInt(dvStartDate.getYear());
                int end = Integer.parseInt(dvEndDate.getYear());
                int len = end - start;
                tmp_dtNames = new String[len + 1];
                for (int i = 0; i <= len; i++) {
                    tmp_dtNames[i] = String.valueOf((start + i));
                }
            }

            ArrayList<String> tmp_list = new ArrayList<>(Arrays.asList(tmp_dtNames));
            // String order matches numeric order only for year strings of equal length.
            Collections.sort(tmp_list, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }

            });
            LineTitle = tmp_list;
        }

        // The dialog id set here is what pickerDialogListener checks.
        final ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder().setColor1(data, LineTitle, ChartExtLineStyle)
                .setDialogTitle(R.string.color)
                .setDialogType(0) //根据内容需要 显示一列或多列
                .setShowAlphaSlider(false)
                .setDialogId(DIALGE_ID)
                .setAllowPresets(false) // 显示正色块 颜色列表
                .setColorShape(1)  // 颜色背景圆圈样子
                .create();
        colorPickerDialog.setColorPickerDialogListener(pickerDialogListener);

        // Shown on the activity's framework FragmentManager, whereas the other dialogs in this
        // class use the child fragment manager.
        colorPickerDialog.show(getActivity().getFragmentManager(), "color-picker-dialog");
    }

    /**
     * When an open list dialog is passed in, it is refreshed in place and no listeners are added;
     * otherwise a new dialog is built with add, delete and save listeners.
     */
    public void _initGongshiDialog(GongShiBean gongShiBean, GongShiListDialog gongShiListDialog) {

        if (gongShiListDialog != null) {
            gongShiListDialog.refresh(gongShiBean);
        } else {
            GongShiListDialog dialog = new GongShiListDialog();
            dialog.setonClickListener(new GongShiListDialog.onClickListener() {  //添加进去
                @Override
                public void onClick(List<GongShiBean.ResultsBean> result) {
                    mPresenter.addGongShiItem(result);
                    // After formulas are added, the chart is requested again at once with the
                    // current controls and DateFormat.
                    mPresenter.getDataDetails(dvStartDate.getDate(), dvEndDate.getDate(),
                            Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()), etTableName.getText().toString(), "" + TextViewUtil.getChcekBoxValue(checkboxBg),
                            "" + TextViewUtil.getChcekBoxValue(checkboxJunzhi), "", "" + TextViewUtil.getChcekBoxValue(checkboxFgzhi), "" + leftmin.getText().toString(),
                            "" + leftmax.getText().toString(), "" + rightmin.getText().toString(), "" + rightmax.getText().toString(), chartExt, ChartExtLineStyle, DateFormat);


                }

            });

            dialog.setOnDeleteClickListener(new GongShiListDialog.OnDeleteClickListener() {  //删除
                @Override
                public void onDeleteClick(String ID) {  // 通过id删除公式。
                    mPresenter.deleteGongShi(ID);
                }
            });
            dialog.setSaveClickListener(new GongShiListDialog.OnSaveClickListener() {   //保存
                @Override
                public void onSaveClick(String ID, String Name, String Unit, String GongShi, GongShiListDialog gongshiDialog) {
                    mPresenter.updateGongShi(ID, Name, Unit, GongShi, gongshiDialog);
                }
            }, null);
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_GONGSHI, gongShiBean);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        }

    }


    /**
     * 显示日期选择控件 tag 1结束日期，2开始日期
     */
    private void showDatePicker(final int tag) {

        // Both current dates are passed so the picker can start from them.
        Bundle bundle = new Bundle();
        bundle.putString("starTDate", dvStartDate.getDate());
        bundle.putString("endDate", dvEndDate.getDate());

        bundle.putString("0", "0");

        DatePickerFragment mdf = new DatePickerFragment();
        mdf.setOnDateChangeListenser(new DatePickerFragment.OnDateChangeListenser() {
            @Override
            public void onDateChanger(String tag, Calendar date) {
                // This tag is the fragment tag string given in show below and hides the int
                // parameter; "1" means the end date. Calendar.MONTH counts from 0, hence the +1:
                // for example, March is 2 and becomes 3.
                if (tag.equals("1")) {
                    dvEndDate.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
                } else {
                    dvStartDate.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
        mdf.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mdf.show(ft, "" + tag);
    }


    /**
     * 初始化数据
     */
    @Override
    public void _initData() {
        // Bundle.getInt returns 0 when "dataType" is missing, which selects the tree branch; with
        // no node set, nothing is loaded.
        int type = getArguments().getInt("dataType");

        if (node != null) {
            setChooseData(node, type, true);
        }
    }

    /**
     * 获取第五级的数据
     *
     * @param node
     * @param type
     */
    private void setChooseData(Node<String> node, int type, boolean connect) {
        // A node with a sub-data position of 0 or more is requested through its parent id together
        // with its own id and position; otherwise the node's own id is sent with position -1 and
        // an empty sub id.
        if (type == 0) {
            String fifthId = "";
            String subId = "";
            int subPosition = -1;
            if (node.get_subDataPosition() > -1) {
                LogUtil.e(TAG, "此时是子数据位置:" + node.get_subDataPosition() + " 自己的id是:" + node.get_id() + "  父id是:" + node.get_parentId());
                fifthId = node.get_parentId();
                subId = node.get_id();
                subPosition = node.get_subDataPosition();
            } else {
                LogUtil.e(TAG, "此时是第五级: 自己的id是:" + node.get_id());
                fifthId = node.get_id();
            }
            mPresenter.getDataDetail(fifthId, subPosition, subId, connect);

        } else if (type == 4) {
            // Saved entry: the controls are cleared first, then the start date is taken from the
            // first DTID element's DateStr split on "-". Two parts give year and month with day 1,
            // three parts give a full date, and any other count gives January 1 of the first part.
            clearData();
            MyData data = new MyData();
            try {
                data = CloneObjectUtils.cloneObject(R_myData);
                DateFormat = data.getDateFormat();
                String json = data.getDTIDJson();
                JSONArray dtidArray = JSON.parseArray(json);
                JSONObject dateJSON = dtidArray.getJSONObject(0);
                String DateStr = (String) dateJSON.get("DateStr");
                String[] chart = DateStr.split("-");

                if (chart.length == 2) {
                    dvStartDate.setDate(Integer.parseInt(chart[0]), Integer.parseInt(chart[1]), Integer.parseInt("01"));
                } else if (chart.length == 3) {
                    dvStartDate.setDate(Integer.parseInt(chart[0]), Integer.parseInt(chart[1]), Integer.parseInt(chart[2]));
                } else {
                    dvStartDate.setDate(Integer.parseInt(chart[0]), Integer.parseInt("01"), Integer.parseInt("01"));
                }
                // Encoded from R_myData's dtname and set on the object that will be sent.
                data.setDtname(SystemUtil.encode2String(R_myData.getDtname()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // The end date stays as it was; only the start date comes from the entry.
            mPresenter.getMyDataPic(data, dvStartDate.getDate(), dvEndDate.getDate());

        } else {
            // Any type other than 0 and 4 loads common data for the node id.
            clearData();
            mPresenter.getCommonData(dvStartDate.getDate(), dvEndDate.getDate(), node.get_id());
        }
    }

    /**
     * 初始化就清空数据(包括左下角的 DateAdapter)
     */
    private void clearData() {
        // Resets the chart page, the enlarge links, child types, presenter data, checkboxes,
        // title, spinner and line style. chartType, chartExt, DateFormat, the dates and the limit
        // boxes are left unchanged.
        wvChartsData.loadUrl("file:///android_asset/enpty_xg.html");

        if (DISPLAY_MODE.equals("pad")) {
            wvData.setVisibility(View.INVISIBLE);
        }
        tvEnlarge.setVisibility(View.GONE);
        tvEnlargePic.setVisibility(View.GONE);

        llChildDataType.removeAllViews();

        mPresenter.resetPinZhongData(-1);

        checkboxBg.setChecked(false);
        checkboxFgzhi.setChecked(false);
        checkboxJunzhi.setChecked(false);
        etTableName.setText("");

        // While the spinner gate is armed, a selection change made here can reach the listener,
        // which maps position 0 to resetPinZhongData(0).
        spTushi.setSelection(0, true);

        ChartExtLineStyle = "";
        mPresenter.setDateAdpterLineHeight("");
    }

    /**
     * 显示图片和备注
     *
     * @param data
     */
    @Override
    public void showPicAndRemark(DataBean data) {
        // The URLs are stored as tags so that the enlarge links open the current result.
        wvChartsData.setVisibility(View.VISIBLE);

        tvEnlarge.setVisibility(View.VISIBLE);

        if (DISPLAY_MODE.equals("pad")) {
            wvData.setVisibility(View.VISIBLE);
            wvData.loadUrl(data.getDataUrl());
        } else {
            tvEnlargePic.setVisibility(View.VISIBLE);
        }

        wvChartsData.loadUrl(data.getPicUrl());
        tvEnlargePic.setTag(data.getPicUrl());
        tvEnlarge.setTag(data.getDataUrl());

        // The picture opens enlarged at once for chartType 3 year charts, unless the result came
        // from the phone saved-data list; ismyData is then cleared for the next result.
        if (chartType == 3 && Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()) == "8" && ismyData == false) {
            showLargeDataDetail(data.getPicUrl());
        }
        ismyData = false;


    }

    /**
     * 显示数据列表
     *
     * @param url
     * @param type
     * @param satt1
     */
    @Override
    public void showWebView(String url, String type, String satt1) {
    }

    /**
     * @return 图示选项选中的位置
     */
    @Override
    public int getTuiShiSelectPosition() {
        // Selections made while the gate was disarmed do not update this value.
        return selectPosition;
    }

    /**
     * 依进入方式的不同展示相应的数据
     *
     * @param treeFifthBean
     * @param commonDataBean
     * @param myData
     */
    @Override
    public void showConditionViewValue(TreeFifthBean treeFifthBean, TreeCommonDataBean commonDataBean, MyData myData) {
        //如果是选择第一级列表进入的请求
        if (treeFifthBean != null) {
            // A tree entry sets the date granularity from its Dtymd. Data1Type "0" selects spinner
            // position 1, and any other value n selects position n-1, so "3" selects 2.
            _initDataPicker(treeFifthBean.getDtymd());
            if (treeFifthBean.getData1Type().equals("0")) {
                spTushi.setSelection(1, true);
            } else {
                spTushi.setSelection(Integer.parseInt(treeFifthBean.getData1Type()) - 1, true);

            }
            isAllChangeed = false;
        } else if (commonDataBean != null || myData != null) {  //通用搜素数据或者  我的常用界面
            try {
                // A decoding failure is printed and the controls stay as far as they were filled.
                _initConditionViewValue(commonDataBean, myData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAllMyData(MyDataBean myDataBean) {
    }


    /**
     * Pad mode opens MyDataDialog. Phone mode pushes a new MyDataFragement into fl_data_content,
     * replacing the field, and wires its listeners to presenter calls.
     */
    @Override
    public void showAllMyDataNew(LinkedList<Node> nodes, List<MyData> mydatas) {
        if (DISPLAY_MODE.equals("pad")) {
            _initMyDataDialog(nodes, mydatas);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(DataMainFragment.BUNDLE_MYDATA, (Serializable) mydatas);
            bundle.putSerializable("dataNode", nodes);
            myDataFragement = MyDataFragement.newInstance(bundle);
            startFragment(R.id.fl_data_content, myDataFragement, true);

            myDataFragement.setAddFolderOnClickOkListenser(new MyDataFragement.addFolderOnClickOkListenser() {

                @Override
                public void onAddFolderClick(String jsonObject) {
                    // The fragment itself is passed so the presenter's reply can be matched in
                    // getResultNode.
                    mPresenter.addCatalogue(jsonObject, "add", myDataFragement);
                }
            });
            myDataFragement.setMoveListOnClickListenser(new MyDataFragement.MoveListOnClickListenser() {
                @Override
                public void onMoveListClick() {
                    mPresenter.getAllMyData(3, "0", "", "0");
                }
            });
            myDataFragement.setDelOnClickListenser(new MyDataFragement.DelOnClickListenser() {
                @Override
                public void onDelClick(String isCatalogue, String json) {
                    mPresenter.delMyData(isCatalogue, json);
                }
            });
            myDataFragement.setOnItemClickListener(new MyDataFragement.OnItemClickListener() {
                @Override
                public void onItemClick(MyData data) {
                    clearData();

                    try {
                        data.setDtname(SystemUtil.encode2String(data.getDtname()));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Opening from the phone list marks the next result so showPicAndRemark skips
                    // its automatic enlarge.
                    ismyData = true;
                    mPresenter.getMyDataPic(data, dvStartDate.getDate(), dvEndDate.getDate());
                }
            });

            myDataFragement.setMoveOnClickListenser(new MyDataFragement.MoveOnClickListenser() {
                @Override
                public void onMoveClick(String isCatalogue, String json) {
                    // "1" marks a catalogue entry, which goes to updateMyDataCatalogue; any other
                    // value goes to updateMyData.
                    if (isCatalogue.equals("1")) {
                        mPresenter.updateMyDataCatalogue(isCatalogue, json, myDataFragement);
                    } else {
                        mPresenter.updateMyData(isCatalogue, json, myDataFragement);
                    }
                }
            });
            myDataFragement.setSearchOnClickListenser(new MyDataFragement.SearchOnClickListenser() {
                @Override
                public void onSearchClick(String partentId, String querykey, String orderby) {
                    mPresenter.searchMyData(partentId, querykey, orderby);
                }
            });
        }
    }


    /**
     * The node list goes through the static MyDataDialog.nodelist before show. Unlike the phone
     * path, an item click here dismisses the dialog and does not set ismyData.
     */
    private void _initMyDataDialog(LinkedList<Node> nodes, List<MyData> mydatas) {
        myDataDialog = new MyDataDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable(MyDataDialog.MY_DATAS, (Serializable) mydatas);
        myDataDialog.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        MyDataDialog.nodelist = nodes;
        myDataDialog.show(ft, "sss");

        myDataDialog.setAddFolderOnClickOkListenser(new MyDataDialog.addFolderOnClickOkListenser() {
            @Override
            public void onAddFolderClick(String jsonObject) {
                mPresenter.addCatalogue(jsonObject, "add", myDataDialog);
            }
        });
        myDataDialog.setOnItemClickListener(new MyDataDialog.OnItemClickListener() {
            @Override
            public void onItemClick(MyData data) {
                clearData();

                try {
                    data.setDtname(SystemUtil.encode2String(data.getDtname()));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mPresenter.getMyDataPic(data, dvStartDate.getDate(), dvEndDate.getDate());
                myDataDialog.dismiss();
            }
        });
        myDataDialog.setMoveOnClickListenser(new MyDataDialog.MoveOnClickListenser() {
            @Override
            public void onMoveClick(String isCatalogue, String json) {
                if (isCatalogue.equals("1")) {
                    mPresenter.updateMyDataCatalogue(isCatalogue, json, myDataDialog);
                } else {
                    mPresenter.updateMyData(isCatalogue, json, myDataDialog);
                }
            }
        });
        myDataDialog.setMoveListOnClickListenser(new MyDataDialog.MoveListOnClickListenser() {
            @Override
            public void onMoveListClick() {
                mPresenter.getAllMyData(3, "0", "", "0");
            }
        });
        myDataDialog.setDelOnClickListenser(new MyDataDialog.DelOnClickListenser() {
            @Override
            public void onDelClick(String isCatalogue, String json) {
                mPresenter.delMyData(isCatalogue, json);
            }
        });
        myDataDialog.setSearchOnClickListenser(new MyDataDialog.SearchOnClickListenser() {
            @Override
            public void onSearchClick(String partentId, String querykey, String orderby) {
                mPresenter.searchMyData(partentId, querykey, orderby);
            }
        });
        myDataDialog.setGetSearchOnClickListenser(new MyDataDialog.getSearchOnClickListenser() {
            @Override
            public void onGetSearchClick(String Id) {
                // Only the pad dialog has this search request, which uses type 5.
                mPresenter.getAllMyData(5, "1", Id, "0");
            }
        });
    }


    /**
     * 更新我的常用数据,刷新
     */
    @Override
    public void updateMyData() {
        // The dialog is preferred whenever one has been created; the phone fragment is used only
        // when no dialog exists.
        if (myDataDialog != null) {
            myDataDialog.DelDataResult();
        } else {
            myDataFragement.DelDataResult();
        }

    }

    /**
     * 隐藏dialog
     */
    @Override
    public void hideDialog() {
        // Only the popup and the add dialog are closed, and each only when it is showing.
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        if (mdf != null && mdf.isVisible()) {
            mdf.dismiss();
        }
    }

    /**
     * 获取自定义色图
     *
     * @param data
     * @param DtNames
     */

    @Override
    public void getCustomColor(ColorBean data, List DtNames, String ChartExtLineStyle) {
        // For year charts the current line style is kept, because _initColorDialog builds its own
        // year titles; for other types the presenter's style replaces it.
        if (!Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()).equals("8")) {
            this.ChartExtLineStyle = ChartExtLineStyle;
        }
        _initColorDialog(data, DtNames);
    }


    /**
     * 显示公式列表
     *
     * @param gongShiBean
     */
    @Override
    public void showGongShiList(GongShiBean gongShiBean, GongShiListDialog gongShiListDialog) {

        // Pad mode refreshes or opens the list dialog. Phone mode pushes a GongShiListFragment,
        // fills it right away and passes null as the dialog on save.
        if (DISPLAY_MODE.equals("pad")) {
            _initGongshiDialog(gongShiBean, gongShiListDialog);

        } else {
            Bundle bundle = new Bundle();
            GongShiListFragment fragment = GongShiListFragment.newInstance(bundle);
            startFragment(R.id.fl_data_content, fragment, true);
            fragment.setData(gongShiBean); //直接刷新
            fragment.setonClickListener(new GongShiListFragment.onClickListener() {
                @Override
                public void onClick(List<GongShiBean.ResultsBean> result) {
                    mPresenter.addGongShiItem(result);
                    mPresenter.getDataDetails(dvStartDate.getDate(), dvEndDate.getDate(),
                            Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()), etTableName.getText().toString(), "" + TextViewUtil.getChcekBoxValue(checkboxBg),
                            "" + TextViewUtil.getChcekBoxValue(checkboxJunzhi), "", "" + TextViewUtil.getChcekBoxValue(checkboxFgzhi), "" + leftmin.getText().toString(),
                            "" + leftmax.getText().toString(), "" + rightmin.getText().toString(), "" + rightmax.getText().toString(), chartExt, ChartExtLineStyle, "");
                }

            });

            fragment.setOnDeleteClickListener(new GongShiListFragment.OnDeleteClickListener() {  //删除
                @Override
                public void onDeleteClick(String ID) {
                    mPresenter.deleteGongShi(ID);
                }
            });

            fragment.setSaveClickListener(new GongShiListFragment.OnSaveClickListener() {   //保存

                @Override
                public void onSaveClick(String ID, String Name, String Unit, String GongShi) {
                    mPresenter.updateGongShi(ID, Name, Unit, GongShi, null);
                }
            });
        }


    }

    /**
     * 获取编辑框的值
     *
     * @return EditText
     */
    @Override
    public EditText getEtGongshi() {
        // The presenter reads the formula box directly through this.
        return etGongshi;
    }

    @Override
    public void setUnit(String unit) {
        // The unit must be stored before addGongshi, which puts it in the dialog's bundle.
        this.Unit = unit;
        addGongshi();
    }

    /**
     * 显示添加我的常用
     *
     * @param nodes
     */
    @Override
    public void showAddMydata(LinkedList<Node> nodes) {
        // The node list and default dates go through CustomDialog's static fields before show. A
        // name that is blank after trimming shows an error and keeps the dialog open; otherwise
        // the entry is saved and the dialog closed.
        mdf = new CustomDialog();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        CustomDialog.nodelist = nodes;
        CustomDialog.customDefaultBeans = mPresenter.getCustomDefaultDates();
        mdf.show(ft, "sss");
        mdf.setAddFolderOnClickOkListenser(new CustomDialog.AddFolderOnClickOkListenser() {

            @Override
            public void onAddFolderClick(String jsonObject) {
                mPresenter.addCatalogue(jsonObject, "add", mdf);//添加我的常用目录
            }
        });
        mdf.setOnClickOkListenser(new CustomDialog.OnClickOkListenser() {
            @Override
            public void onClick(String customName, String catalogueid, String dateType) {
                if (!TextUtils.isEmpty(customName.trim())) {
                    addMyData(customName, catalogueid, dateType);
                    mdf.dismiss();
                } else {
                    showErrorMsg(getResources().getString(R.string.toast_costom_name_null));  //显示错误信息
                }

            }
        });
    }

    /**
     * 显示移动到弹出框
     *
     * @param nodes
     */
    @Override
    public void showMoveMyData(LinkedList<Node> nodes) {
        // The phone fragment is preferred here, the reverse of updateMyData's order.
        if (myDataFragement != null) {
            myDataFragement.setShowOperateList(nodes);
        } else {
            myDataDialog.setShowOperateList(nodes);
        }
    }

    @Override
    public void getResultNode(Node node, String type, Fragment ft) {


        // The requester is found by identity. "move" replies go to the move-specific setters, and
        // a reply that matches none of the three is dropped.
        if (mdf == ft) {
            mdf.setResultNode(node);  //添加目录
        } else if (myDataDialog == ft) {
            if (type.equals("move")) {
                myDataDialog.setMoveResultNode(node);
            } else {
                myDataDialog.setResultNode(node);
            }
        } else if (myDataFragement == ft) {
            if (type.equals("move")) {
                myDataFragement.updateDataTree(node);  //移动目录
            } else {
                myDataFragement.setResultNode(node);
            }

        }


    }

    /**
     * 获取搜索我的常用列表返回的结果node
     *
     * @param map
     */
    @Override
    public void getSearchMyDataRes(Map<String, List> map) {
        // The dialog is tried first and then the fragment; if neither exists the results are
        // dropped.
        if (myDataDialog != null) {
            myDataDialog.setSearchResults(map);
        } else if (myDataFragement != null) {
            myDataFragement.setSearchResults(map);

        }

    }

    /**
     * 搜索详细内容
     */
    @Override//搜索详细内容返回的
    public void getSearchDetail(LinkedList<Node> nodes, List<MyData> DataAll) {
        // Only the pad dialog receives detail results.
        if (myDataDialog != null) {
            myDataDialog.setSearchdetail(nodes, DataAll);
        }
    }


    /**
     * 初始化用户选择的条件
     *
     * @param searchResultsBean
     * @param myData
     */
    private void _initConditionViewValue(TreeCommonDataBean searchResultsBean, MyData myData) throws UnsupportedEncodingException {

        // A search result fills only the title and the image type. A saved entry also decodes its
        // name and rebuilds the line styles from its DTID array, with a missing style key becoming
        // "" and each DateStr taken from the decoded LineTitle.
        String dtName = "";
        String imageType = null;

        if (searchResultsBean != null) {  //点击搜索管理之后加载数据进来；
            dtName = searchResultsBean.getDtname();
            imageType = searchResultsBean.getImageType();
            etTableName.setText(dtName);

        } else if (myData != null) {
            dtName = SystemUtil.decode2String(myData.getDtname());
            imageType = myData.getImageType();
            String dtidjson = myData.getDTIDJson();
            if (!dtidjson.equals("")) {
                JSONArray dataJsonArray = JSON.parseArray(dtidjson);
                int i_length = dataJsonArray.size();
                String DateStr = null;

                JSONArray linesetting = new JSONArray();

                for (int index = 0; index < i_length; index++) {
                    JSONObject jsonObject = dataJsonArray.getJSONObject(index);
                    JSONObject lineobj = new JSONObject();
                    lineobj.put("linestylewidth", jsonObject.get("linestylewidth") == null ? "" : jsonObject.get("linestylewidth"));
                    lineobj.put("linestylelight", jsonObject.get("linestylelight") == null ? "" : jsonObject.get("linestylelight"));
                    lineobj.put("linestyletype", jsonObject.get("linestyletype") == null ? "" : jsonObject.get("linestyletype"));
                    lineobj.put("DateStr", SystemUtil.decode2String((String) jsonObject.get("LineTitle")));
                    linesetting.add(lineobj);

                    // For year charts, each element whose Type is neither "" nor "0" rewrites
                    // chartType and chartExt, so the last such element wins. isfestival "3" copies
                    // SetDate under SetDate, "1" or "2" copies it under setdatanum, and Type "1"
                    // splits DateStr "a,b" into the start and end years while keeping the current
                    // month and day.
                    if (imageType.equals("8") && !(jsonObject.get("Type").equals("")) && !jsonObject.get("Type").equals("0")) {

                        DateStr = (String) jsonObject.get("DateStr");
                        chartType = Integer.parseInt((String) jsonObject.get("Type"));
                        JSONObject jsonObject1 = new JSONObject();

                        jsonObject1.put("Type", jsonObject.get("Type"));
                        jsonObject1.put("DateStr", DateStr);
                        if (jsonObject.get("isfestival") != null) {
                            String isfestival = (String) jsonObject.get("isfestival");
                            if (isfestival.equals("3")) {
                                jsonObject1.put("SetDate", jsonObject.get("SetDate"));
                            } else if (isfestival.equals("1") || isfestival.equals("2")) {
                                jsonObject1.put("setdatanum", jsonObject.get("SetDate"));
                            }
                            jsonObject1.put("isfestival", jsonObject.get("isfestival"));
                        }
                        chartExt = jsonObject1.toString();  //指定cahrtext
                        if (jsonObject.get("Type").equals("1")) {
                            String[] chart = DateStr.split(",");

                            dvStartDate.setDate(Integer.parseInt(chart[0]), DateUtil.getCurrentMonth(), DateUtil.getCurrentDay());

                            dvEndDate.setDate(Integer.parseInt(chart[1]), DateUtil.getCurrentMonth(), DateUtil.getCurrentDay());

                        }
                    }
                }

                ChartExtLineStyle = linesetting.toString();


            }
            // Non-year charts push the rebuilt styles to the presenter; year charts replace them
            // with the style stored on the entry.
            if (!imageType.equals("8")) {

                mPresenter.setDateAdpterLineHeight(ChartExtLineStyle);

            } else {
                ChartExtLineStyle = myData.getChartExtLineStyle();
            }

            etTableName.setText(dtName);
        }
        // Disarms the gate so the selection below is swallowed; image type n selects position n-1,
        // so "8" selects 7.
        isNeedChange = false;
        spTushi.setSelection(Integer.parseInt(imageType) - 1, false);
        if (myData != null) {
            if (myData.getIsbg().equals("0")) {
                checkboxBg.setChecked(false);
            } else {
                checkboxBg.setChecked(true);
            }

            if (myData.getIsjz().equals("0")) {
                checkboxJunzhi.setChecked(false);
            } else {
                checkboxJunzhi.setChecked(true);
            }

            if (myData.getIsfg().equals("0")) {
                checkboxFgzhi.setChecked(false);
            } else {
                checkboxFgzhi.setChecked(true);
            }
        }
    }

    /**
     * 获取选择的数据类型(对应url)
     *
     * @return
     */
    public String getTushi() {
        // Returns the type code for the spinner's current label, as sent to the presenter.
        return Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString());
    }

    /**
     * A non-empty chart is parsed and, for chartType 0 or 1, its Type and DateStr are overwritten
     * from the date views while other keys such as isfestival are kept. For example, chartType 1
     * with start year S and end year E gives Type "1" and DateStr "S,E". An empty chart builds a
     * fresh object for 0 or 1 and leaves chartExt unchanged for any other type.
     */
    public void updateChartExt(String chart) {
        JSONObject jsonObject = new JSONObject();
        if (!chart.equals("") && chart != null) {
            jsonObject = JSONObject.parseObject(chart);

            if (chartType == 0) {
                jsonObject.put("Type", "0");
                jsonObject.put("DateStr", dvStartDate.getYear());
            } else if (chartType == 1) {

                String DateStr = dvStartDate.getYear() + "," + dvEndDate.getYear();
                jsonObject.put("DateStr", DateStr);
                jsonObject.put("Type", "1");
            }

            chartExt = jsonObject.toString();
        } else {
            if (chartType == 0) {
                jsonObject.put("Type", "0");
                jsonObject.put("DateStr", dvStartDate.getYear());
                chartExt = jsonObject.toString();
            } else if (chartType == 1) {
                jsonObject.put("Type", "1");
                String DateStr = dvStartDate.getYear() + "," + dvEndDate.getYear();
                jsonObject.put("DateStr", DateStr);

                if (!chart.equals("")) {
                    JSONObject jsonObject1 = JSONObject.parseObject(chart);
                    jsonObject.putAll(jsonObject1);
                }

                chartExt = jsonObject.toString();


            }
        }
    }

    @OnClick({R.id.btn_resetGongshi, R.id.tv_enlarge, R.id.tv_enlarge_pic, R.id.btn_mydata,
            R.id.btn_createPic, R.id.btn_addCustom, R.id.btn_rlz, R.id.btn_addGongshi, R.id.btn_listGongshi,
            R.id.btn_color,R.id.btn_year_chart,R.id.btn_clear_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_resetGongshi:  //重置
                etGongshi.setText("");
                break;
            case R.id.tv_enlarge:  //放大数据
                showLargeDataDetail("" + view.getTag());
                break;
            case R.id.tv_enlarge_pic:  //放大图片
                showLargeDataDetail("" + view.getTag());
                break;
            case R.id.btn_mydata:  //展示我的常用管理
                mPresenter.getAllMyData(1, "1", "", "0");
                break;
            case R.id.btn_createPic:  //生成图片
                // Refreshes chartExt from the current dates before it is sent.
                updateChartExt(chartExt);
                System.out.println("tus*******="+spTushi.getSelectedItem().toString());
                mPresenter.getDataDetails(dvStartDate.getDate(), dvEndDate.getDate(),
                        Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()), etTableName.getText().toString(),
                        "" + TextViewUtil.getChcekBoxValue(checkboxBg), "" + TextViewUtil.getChcekBoxValue(checkboxJunzhi), "",
                        "" + TextViewUtil.getChcekBoxValue(checkboxFgzhi),
                        "" + leftmin.getText().toString(), "" + leftmax.getText().toString(), "" + rightmin.getText().toString(),
                        "" + rightmax.getText().toString(), chartExt, ChartExtLineStyle, DateFormat);
                break;
            case R.id.btn_addCustom:  //添加我的常用
                mPresenter.getAllMyData(0, "0", "", "0");
                break;
            case R.id.btn_clear_data:
                clearData();
                break;
            case R.id.btn_color:
                mPresenter.getCustomColor(); //自定义色图。

                break;
            case R.id.btn_rlz:  //左右限值
                addRLZ();
                break;
            case R.id.btn_year_chart:
                addYearSet();
                break;
            case R.id.btn_addGongshi:  //添加公式
                // Asks the presenter about the trimmed formula text.
                mPresenter.getGongShiDw(etGongshi.getText().toString().trim());
                break;
            case R.id.btn_listGongshi:  //公式管理
                mPresenter.getGongShiList();
                break;
            default:
                break;
        }
    }

    /**
     * The four values go straight into the limit boxes and take effect on the next chart request.
     */
    private void addRLZ() {
        Bundle bundle = new Bundle();
        final RightLeftDialog rightleftz = RightLeftDialog.newInstance(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        rightleftz.show(ft, "rightleftz");
        rightleftz.setOnClickOkListenser(new RightLeftDialog.OnClickOkListenser() {
            @Override
            public void onClick(String leftMax, String leftMin, String rightMax, String rightMin) {
                leftmax.setText(leftMax);
                leftmin.setText(leftMin);
                rightmax.setText(rightMax);
                rightmin.setText(rightMin);
                rightleftz.dismiss(); //点击后关闭
            }
        });

    }


    /**
     * The dialog opens with the current type and chartExt. On confirm, type 1 goes through
     * updateChartExt, which replaces Type and DateStr with the years in the date views; any other
     * type takes the dialog's JSON as given.
     */
    private void addYearSet() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", chartType);
        bundle.putString("info", chartExt);
        final YearChartDialog yearChartDialog = YearChartDialog.newInstance(bundle);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        yearChartDialog.show(ft, "year_chart");
        yearChartDialog.setonClickListener(new YearChartDialog.onClickListener() {
            @Override
            public void onClick(String chartext, int type, String festival) {  //自定义多个年历图

                chartType = type;
                isfestival = festival;
                if (type == 1) {
                    updateChartExt(chartext);
                } else {
                    chartExt = chartext;
                }

                yearChartDialog.dismiss();

            }
        });


    }

    /**
     * The unit from setUnit is passed in; a name that is blank after trimming is rejected and the
     * dialog stays open.
     */
    private void addGongshi() {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_UNIT, Unit);
        gongShiDialog = GongShiDialog.newInstance(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        gongShiDialog.show(ft, "gognshi");
        gongShiDialog.setOnClickOkListenser(new GongShiDialog.OnClickOkListenser() {

            @Override
            public void onClick(String gongshiName, String gongshiUnit) {
                if (!TextUtils.isEmpty(gongshiName.trim())) {
                    addGongshiName(gongshiName, gongshiUnit);
                    gongShiDialog.dismiss();
                } else {
                    showErrorMsg(getResources().getString(R.string.toast_gongshi_name_null));  //显示错误信息
                }
            }
        });

    }

    /**
     * 添加我的常用
     */
    private void addMyData(String customName, String catalogueid, String dateType) {
        // chartExt is refreshed from the current dates before saving, as with the create button.
        updateChartExt(chartExt);
        mPresenter.saveMydata("", "", customName, dvStartDate.getDate(), dvEndDate.getDate(),
                Constants.DATA_TYPE.get(spTushi.getSelectedItem().toString()), etTableName.getText().toString(),
                "" + TextViewUtil.getChcekBoxValue(checkboxBg), "" + TextViewUtil.getChcekBoxValue(checkboxJunzhi), "",
                "" + TextViewUtil.getChcekBoxValue(checkboxFgzhi), catalogueid, chartExt, ChartExtLineStyle, dateType);
    }

    /**
     * 保存公式
     */
    private void addGongshiName(String gonshiName, String gongshiUnit) {
        // Saves the trimmed formula text under the given name and unit.
        mPresenter.saveGongShi(gonshiName, etGongshi.getText().toString().trim(), gongshiUnit);
    }

    /**
     * 放大显示所有数据
     *
     * @param dataUrl
     */
    private void showLargeDataDetail(String dataUrl) {
        // "&DetailRecords=20" is appended to the URL as given. Phone mode also adds "&mode=3",
        // pushes a SimpleHTMLFragment and forces landscape, which nothing in this class sets back;
        // pad mode shows DataDescriptionFragment with only dataUrl.
        Bundle bundle = new Bundle();
        bundle.putString("dataUrl", dataUrl + "&DetailRecords=20");
        if (DISPLAY_MODE.equals("phone")) {
            bundle.putString("url", dataUrl + "&DetailRecords=20&mode=3");
            bundle.putBoolean("show", true);
            SimpleHTMLFragment fragment = SimpleHTMLFragment.newInstance(bundle);
            startFragment(R.id.fl_data_content, fragment, true);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
        } else {
            DataDescriptionFragment dataDescription = new DataDescriptionFragment();
            dataDescription.setArguments(bundle);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dataDescription.show(ft, "dataDescription");
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Each web view is emptied and destroyed and then removed from its frame; the next
        // onCreateView of the reused instance builds new ones.
        if (wvChartsData != null) {
            wvChartsData.removeAllViews();
            wvChartsData.destroy();
            flCharrs.removeAllViews();
        }

        if (wvData != null) {
            wvData.removeAllViews();
            wvData.destroy();
            flData.removeAllViews();
        }
    }

    @Override
    public void jump2NextAc(boolean logout) {
    }
}

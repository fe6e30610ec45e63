/*
 * Static lookup tables for menus, channels and charts, all filled when the class is first loaded.
 * There are icon maps keyed by menu scode, parallel arrays of channel names, ids and icons that
 * line up by index, and code-to-label maps for chart line styles and chart types. Static blocks
 * and field initializers run in the order written, and the derived label lists depend on that
 * order.
 */
package cn.bravidor.www.nggf.app;

import cn.bravidor.www.nggf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    /** First-level scode -> menu icon. */
    public static Map<String, Integer> mappics = new HashMap<>();
    /** Icons of the M menus by scode; "default" for any other. */
    public static Map<String, Integer> mapleftpics = new HashMap<>();

    static {
        mappics.put("m_menu_ps", R.drawable.ic_menu_ps);
        mappics.put("m_menu_zx", R.drawable.ic_menu_info);
        mappics.put("m_menu_hq", R.drawable.ic_menu_market);
        mappics.put("R", R.drawable.ic_menu_analysis);

        mapleftpics.put("default", R.drawable.ic_menu_default);
        mapleftpics.put("m_menu_ps", R.drawable.ic_menu_ps);
        mapleftpics.put("m_menu_zx", R.drawable.ic_menu_info);
        mapleftpics.put("m_menu_hq", R.drawable.ic_menu_market);
    }

    /** Menu icons by top-menu position. */
    public static int[] pics = {R.drawable.ic_menu_default, R.drawable.ic_menu_default, R.drawable.ic_menu_analysis,
            R.drawable.ic_menu_ps, R.drawable.ic_menu_info, R.drawable.ic_menu_market};

    /**
     * Labels for PS_CHANNEL_ID, in the same order.
     */
    public static String[] PS_CHANNEL = {"品种行情", "实时数据"};
    /** [0] opens the PS page; [1] is the parent of the PS code (MDC) nodes. */
    public static String[] PS_CHANNEL_ID = {"ps_0", "ps_1"};

    /** [10] "1010" is the pushed-news channel. */
    public static String[] INFORMATION_CHANNEL = {"要闻", "政策法规", "市场动态", "价格监测", "生产情况", "国际市场",
            "行业分析", "气象信息", "农资资讯", "通知公告", "推送消息"};
    /**
     * Parallel to INFORMATION_CHANNEL and INFORMATION_PIC_ID, with eleven entries each: index 0
     * pairs 要闻 with 1000, and index 10 pairs 推送消息 with 1010.
     */
    public static String[] INFORMATION_ID = {"1000", "1001", "1002", "1003", "1004", "1005",
            "1006", "1007", "1008", "1009", "1010"};
    public static int[] INFORMATION_PIC_ID = {R.drawable.ic_channel_info, R.drawable.ic_channel_info,
            R.drawable.ic_channel_info, R.drawable.ic_channel_info, R.drawable.ic_channel_info,
            R.drawable.ic_channel_info, R.drawable.ic_channel_info, R.drawable.ic_channel_info,
            R.drawable.ic_channel_info, R.drawable.ic_channel_info, R.drawable.ic_channel_info};

    /**
     * These alias the phone arrays rather than copy them, so a change to an element through either
     * name shows in both.
     */
    public static String[] INFORMATION_CHANNEL_PAD = INFORMATION_CHANNEL;
    public static String[] INFORMATION_ID_PAD = INFORMATION_ID;
    public static int[] INFORMATION_PIC_ID_PAD = INFORMATION_PIC_ID;

    public static String[] HQ_CHANNEL = {"批发市场", "产地价格", "国际行情"};
    /**
     * Parallel to HQ_CHANNEL and MARKET_PIC_ID: 批发市场 is 2000, 产地价格 is 2001 and 国际行情 is 2002.
     */
    public static String[] MARKET_ID = {"2000", "2001", "2002"};
    public static int[] MARKET_PIC_ID = {R.drawable.ic_channel_market, R.drawable.ic_channel_market,
            R.drawable.ic_channel_market};

    /** Line width code -> label. */
    public static Map<String, String> LineStyleWidth = new LinkedHashMap<>();
    /** Line type code -> label. */
    public static Map<String, String> LineStyleType = new LinkedHashMap<>();

    static {
        LineStyleWidth.put("1", "细");
        LineStyleWidth.put("2", "中");
        LineStyleWidth.put("3", "粗");
        LineStyleType.put("solid", "实线");
        LineStyleType.put("dash", "虚线");
    }

    /**
     * Copied in insertion order from the maps filled in the static block above, giving 细, 中, 粗 and
     * 实线, 虚线. Later changes to the maps do not reach these lists.
     */
    public static List<String> LineStyleWidthList = new ArrayList<>(LineStyleWidth.values());
    public static List<String> LineStyleTypeList = new ArrayList<>(LineStyleType.values());

    /** Chart name (items of R.array.array_date_pic_shape) -> chart-type code; "8" is the year chart. */
    public static Map<String, String> DATA_TYPE = new LinkedHashMap<>();

    static {
        // A linked map keeps this order, so iterating yields codes 1 to 8 as listed.
        DATA_TYPE.put("折线图", "1");
        DATA_TYPE.put("柱状图", "2");
        DATA_TYPE.put("面积图", "3");
        DATA_TYPE.put("饼图", "4");
        DATA_TYPE.put("散点图", "5");
        DATA_TYPE.put("堆积图", "6");
        DATA_TYPE.put("雷达图", "7");
        DATA_TYPE.put("年历图", "8");
    }
}

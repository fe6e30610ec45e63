package cn.bravidor.www.nggf.app;

public class ProjectConfig {

    public static String GZJBASEURL = "https://gzj.datacenter.example/v1/";

    /**
     * IDs of the first-level menus built in code: PS (品种数据), information (资讯), market (行情).
     */
    public static String[] M_MENU_ID = {"m_menu_ps", "m_menu_zx", "m_menu_hq"};

    /**
     * The data server to use instead of the hosts in the base URLs, e.g. "http://127.0.0.1:8080"
     * (system property "nggf.server"); null keeps the base URLs.
     */
    public static String serverUrl() {
        return System.getProperty("nggf.server");
    }
}

/*
 * Runs the phone home screen: a bottom menu bar plus one content container (fl_data_content), in
 * which fragments are added once and then hidden or shown rather than replaced. The injected
 * MenuPresenter drives it. In portrait, _init asks the presenter to build the menu, and the
 * presenter calls back showMainMeun, showSecondMenu, showCommonDataMenu or showSearchDataMenu,
 * each of which hands a fragment to setFragment. Clicks coming up from fragments return to the
 * presenter through onExChangeSecondeMenu, onExChangeData and onSearchMenu; some of them first
 * launch NewsActivity or PsSimpleActivity. The fields currentTreeFirstBean, secondData and
 * secondMenuNodes carry state between these calls, so a first-level click must come before the
 * second-menu callbacks. onBackPressed reads the fragment manager's list to pick what to hide,
 * show, remove or pop, and the bottom bar stays visible only over four top-level fragment types.
 */
package cn.bravidor.www.nggf.ui.Activity.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.Constants;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.contact.MenuContact;
import cn.bravidor.www.nggf.manager.BiometricPromptManager;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.presenter.MenuPresenter;
import cn.bravidor.www.nggf.ui.Activity.FingerActivity;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.FirstMenuFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.GongShiListFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HangQingChooseFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HotNewListFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.InformationFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.MoveMyDataFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.MyDataFragement;
import cn.bravidor.www.nggf.ui.fragment.v2.SearchMDataDetailFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.SearchMenuFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.SearchMyDataFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.SecondMenuFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.SimpleHTMLFragment;
import cn.bravidor.www.nggf.util.ToastUtil;
import cn.bravidor.www.nggf.view.menu.BottomMenuView;
import cn.bravidor.www.nggf.view.treeview.Node;

import com.tencent.android.tpush.XGPushClickedResult;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 主界面
 */
public class HomeActivityPhone extends BaseActivity<MenuPresenter> implements MenuContact.View, BaseActivity.OnDataExChangeFromFragmentListenser {

    private static final String TAG = "HomeActivityPhone";

    private FirstMenuFragment firstMenuFragment = null;
    private SecondMenuFragment secondMenuFragment = null;

    /**
     * _init and setFragment fetch it from the current layout.
     */
    private BottomMenuView buttomMenu;

    public static final String HOME_PRESENTER = "mPresent";


    public static final String BUNDLE_STATUS = "status";
    /**
     * Key for the keyword array that showSearchDataMenu passes to SearchMenuFragment.
     */
    public static final String BUNDLE_DATA_SEARCHKEY = "keys";

    /**
     * First-level menu item clicked last. onExChangeSecondeMenu sets it, and showSecondMenu reads
     * its name and passes it on for the common-data request.
     */
    private TreeFirstBean currentTreeFirstBean;
    /**
     * Key for the data-type int in fragment arguments: 2 for a plain second menu, 3 for search
     * results, otherwise whatever type showCommonDataMenu receives.
     */
    public static final String BUNDLE_DATA_DATATYPE = "datatype";

    public static final String BUNDLE_DATA_FIRSTMENUNAME = "firstmenuname";

    /**
     * Second-level nodes and fragment arguments kept by the non-2 branch of showSecondMenu while
     * the presenter fetches common data; showCommonDataMenu joins them with its result.
     */
    private LinkedList<Node> secondMenuNodes;
    private Bundle secondData;

    private XGPushClickedResult click = null;

    /**
     * Created in isOpenfinger, and only on API 23 or higher.
     */
    private BiometricPromptManager mManager = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_new_phone;
    }

    /**
     * Order matters: injection must fill mPresenter before attachView, and attachView must come
     * before _initMenu so the presenter has a view to call showMainMeun on. In landscape no menu
     * is requested, so the container starts empty.
     */
    @Override
    protected void _init() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        getActivityComponent().inject(this);
        mPresenter.attachView(this);
        // Looked up before the presenter is asked for the menu, because showMainMeun uses it.
        buttomMenu = findViewById(R.id.buttom_menu);
        buttomMenu.setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
        //初始化左侧目录
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            mPresenter._initMenu(); //初始化左侧目录
        }
        // The fingerprint offer is checked on every _init, in either orientation.
        isOpenfinger();
    }




    /**
     * 是否开通指纹
     */
    public void isOpenfinger(){
       // Acts only while App.OPEN_FINGER is false. The dialog appears only when four checks pass
       // in turn: API 23 or higher, a sensor present, at least one fingerprint enrolled, and a
       // secure lock screen. A failure at any step shows the same no_finger toast.
       if (!App.OPEN_FINGER){
           // android 6.0以上系统才支持指纹识别
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               // 实例化BiometricPromptManager对象
               mManager = BiometricPromptManager.from(this);
               // 检查硬件是否支持指纹识别
               if (mManager.isHardwareDetected()) {
                   // 检查设备是否添加至少一枚指纹
                   if (mManager.hasEnrolledFingerprints()) {
                       // 检查设备安全策略：1）是否设置解锁密码  2）密码是否安全
                       if (mManager.isKeyguardSecure()) {
                           showOpenfingerDialog(this);
                           // The preference flag is set as soon as the dialog is shown, before the
                           // user picks either button.
                           App.getAppComponent().getPreferencesHelper().setChangeFinger(true);
                       } else {
                           ToastUtil.showMsg_By_String(this, getResources().getString(R.string.no_finger), Toast.LENGTH_SHORT);
                       }
                   } else {
                       ToastUtil.showMsg_By_String(this, getResources().getString(R.string.no_finger), Toast.LENGTH_SHORT);
                   }
               } else {
                   ToastUtil.showMsg_By_String(this, getResources().getString(R.string.no_finger), Toast.LENGTH_SHORT);
               }
           }else{
               ToastUtil.showMsg_By_String(this, getResources().getString(R.string.no_finger), Toast.LENGTH_SHORT);
           }
       }
    }

    /**
     * 开通指纹弹出框
     */
    private void showOpenfingerDialog(Context context) {
        // Only the positive button acts, by starting FingerActivity; the negative button has no
        // listener and just closes the dialog.
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setTitle("指纹登录");
        builer.setMessage("是否选择开通");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(HomeActivityPhone.this, FingerActivity.class);
                startActivity(intent);
                return;
            }
        });
        builer.setNegativeButton("取消", null);
        AlertDialog dialog = builer.create();
        dialog.show();
    }


    //初始化主调目录
    @Override
    public void showMainMeun(List<TreeFirstBean> topMenus) {
        // The container id must be given to the bottom menu before it selects tab 0, since that
        // selection places the tab's fragment into fl_data_content.
        buttomMenu.setFragmentLayout(R.id.fl_data_content);
        buttomMenu.setFragmentByIndex(0, topMenus);

    }

    //处理二级目录点击事件，显示二级目录的fragment
    @Override
    public void showSecondMenu(LinkedList<Node> nodes, int type) {
        // Both branches read currentTreeFirstBean for the first-menu name. Type 2 builds the
        // second menu at once. Any other type stores the nodes and asks the presenter for common
        // data, whose answer arrives in showCommonDataMenu.
        secondData = new Bundle();
        secondData.putString(BUNDLE_DATA_FIRSTMENUNAME, currentTreeFirstBean.getSname());
        if (type == 2) {
            secondData.putInt(BUNDLE_DATA_DATATYPE, type);
            secondMenuFragment = SecondMenuFragment.newInstance(secondData);
            secondMenuFragment.setData(nodes, mPresenter);
            setFragment(secondMenuFragment, false);
        } else {
            // A new list holding the same node references, so the stored list does not depend on
            // the list the caller keeps.
            secondMenuNodes = new LinkedList<>();
            secondMenuNodes.addAll(nodes);
            mPresenter.setCommonDataMenu(currentTreeFirstBean);
        }
    }

    @Override
    public void UpdateSecondMenu(LinkedList<Node> nodes, int type) {

    }

    //处理二级目录点击事件，显示二级目录的fragment   请求常用数据
    @Override
    public void showCommonDataMenu(LinkedList<Node> nodes, int type) {
        // Relies on secondData and secondMenuNodes from the non-2 branch of showSecondMenu.
        // Calling this before that branch has run leaves secondData null.
        secondData.putInt(BUNDLE_DATA_DATATYPE, type);
        // A new SecondMenuFragment is built each time, carrying both the stored tree and the
        // common-data nodes, and is added through setFragment.
        secondMenuFragment = SecondMenuFragment.newInstance(secondData);
        secondMenuFragment.setData(secondMenuNodes, mPresenter);
        secondMenuFragment.setCommonData(nodes);
        setFragment(secondMenuFragment, false);
    }

    //处理二级目录点击事件，显示二级目录的fragment   搜索数据

    /**
     * @param sNodes  搜索到的结果
     * @param keyWord
     */
    @Override
    public void showSearchDataMenu(LinkedList<Node> sNodes, String[] keyWord) {
        // Search results always use data type 3, and the fragment receives the keywords too; for
        // example, the input "corn wheat" arrives here as {"corn","wheat"}.
        Bundle data = new Bundle();
        data.putInt(BUNDLE_DATA_DATATYPE, 3);
        data.putStringArray(BUNDLE_DATA_SEARCHKEY, keyWord);
        SearchMenuFragment searchMenuFragment = SearchMenuFragment.newInstance(data);
        searchMenuFragment.setSearchMenuNodes(sNodes);
        setFragment(searchMenuFragment, false);
    }


    /**
     * 显示目录位置
     *
     * @param name
     * @param drawableId
     */
    @Override
    public void showType(String name, int drawableId) {

    }

    /**
     * 设置Fragment显示
     *
     * @param fragment
     */
    public void setFragment(BaseFragment fragment, boolean add) {
        // The list is read before hideFragments commits its own transaction, so it holds the
        // fragments already added. After the others are hidden, this fragment is either added
        // under its simple class name or shown again if already present.
        List<Fragment> addFragments = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();//开启事务
        hideFragments(fragment);

        // Looked up again on every switch. The bar shows only over FirstMenuFragment,
        // InformationFragment, HangQingChooseFragment and HotNewListFragment, and is gone for
        // everything else.
        buttomMenu = findViewById(R.id.buttom_menu);
        if (fragment instanceof FirstMenuFragment || fragment instanceof InformationFragment || fragment instanceof HangQingChooseFragment || fragment instanceof HotNewListFragment) {
            buttomMenu.setVisibility(View.VISIBLE);
        } else {
            buttomMenu.setVisibility(View.GONE);
        }

        // The tag is the simple class name, so two instances of one fragment class share a tag.
        if (!addFragments.contains(fragment) && !fragment.isAdded()) {
            //1，先用Fragment自己的类名获取到它的类名
            String name = fragment.getClass().getSimpleName();
            //2，添加fragment到事务中并提交修改
            transaction.add(R.id.fl_data_content, fragment, name);
            // DataMainFragment gets no back-stack entry, so a back-stack pop never removes it;
            // every other new fragment is stacked under its tag.
            if(!(fragment instanceof DataMainFragment)) {
                transaction.addToBackStack(name);
            }
            transaction.commit();
        } else {
            //3，已添加过的fragment直接显示
            transaction.show(fragment);
            transaction.commit();
            // A re-shown DataMainFragment or SearchMenuFragment reloads through _initData; other
            // re-shown fragments keep their earlier state.
            if (fragment instanceof DataMainFragment || fragment instanceof SearchMenuFragment) {
                fragment._initData();
            }
        }

    }

    @Override
    public void showFragment(BaseFragment fragment) {
        setFragment(fragment, false);
    }

    @Override
    public void onExChangeSecondeMenu(TreeFirstBean treeFirstBean, int position) {
        //-向MenuPresenter发送第一目录点击的信息，然后各个点击页面请求数据，最终分析数据
        String pid = treeFirstBean.getID();
        // The information (m_menu_zx) and market (m_menu_hq) items also open NewsActivity with the
        // matching page type. Every item, these two included, is then remembered and passed to the
        // presenter with its position.
        if (pid.equals("m_menu_zx")) {
            Bundle bundle = new Bundle();
            bundle.putInt("PAGE_type", NewsActivity.PAGE_TYPE_INFORMATION);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewsActivity.class);
            startActivity(intent);
        } else if (pid.equals("m_menu_hq")) {
            Bundle bundle = new Bundle();
            bundle.putInt("PAGE_type", NewsActivity.PAGE_TYPE_MARKET);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewsActivity.class);
            startActivity(intent);
        }
        this.currentTreeFirstBean = treeFirstBean;
        mPresenter.setMenu(treeFirstBean, position);
    }

    /**
     * 点击未分类数据
     */
    @Override
    public void onExChangeData(int position, Node<String> node, int type) {
        //-1,发送最后的层级节点数据进其请求
        String id = ""+node.get_id();
        String pid = ""+node.get_parentId();
        if(id.equals(Constants.PS_CHANNEL_ID[0])) {
            Bundle bundle = new Bundle();
            bundle.putInt("PAGE_type", 4);
            bundle.putInt("dataType", 65539);
            Intent intent = new  Intent();
            intent.setClass(this, PsSimpleActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if(pid.equals(Constants.PS_CHANNEL_ID[1])){
            Bundle bundle = new Bundle();
            bundle.putString("MDC", id);
            Intent intent = new Intent();
            intent.setClass(this, PsSimpleActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Children of parents J or P allow sensor-driven rotation before the presenter loads
            // them; onBackPressed later returns to portrait from landscape.
            if(pid.equals("J") || pid.equals("P")){
                if (!"phone".equals("pad")){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
            //2，开始相应数据
            mPresenter.getFragment(position, node, type);
        }
    }

    /**
     * 显示 单元= 数据树 的 fragment
     * 页面切换控制
     *
     * @param fragment 页面
     * @param addStack 是否压入堆栈
     */
    private void showFragment2(BaseFragment fragment, boolean addStack) {
        // Does nothing when addStack is false. If a fragment of the same class is already tagged,
        // the back stack is popped down to that tag's entry, which flag 0 keeps in place, and the
        // existing fragment is shown and reloaded while the passed one is dropped. Otherwise the
        // passed fragment is added and stacked under its class name.
        FragmentManager fragmentManager = getSupportFragmentManager(); //获取FragmentManager对象
        if (addStack) {
            String tag = fragment.getClass().getSimpleName();
            FragmentTransaction transaction = fragmentManager.beginTransaction(); //获取FragmentTransaction对象
            BaseFragment tmpFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
            if (tmpFragment != null) {
                boolean popSuccess = fragmentManager.popBackStackImmediate(tag, 0);
                if (!popSuccess) Log.e(TAG, "showFragment2: 出栈失败sss"+tag);
                else Log.e(TAG, "showFragment2: 出栈成功sss"+tag);
                if (!tmpFragment.isVisible()) transaction.show(tmpFragment);
                tmpFragment._initData();
                Log.e(TAG, "showFragment2: ");
            } else {
                transaction.add(R.id.fl_data_content, fragment, tag);
                transaction.addToBackStack(tag);
            }
            transaction.commit(); //提交修改
        }
    }

    /**
     * 点击搜索事件
     *
     * @param keys
     */
    @Override
    public void onSearchMenu(String keys) {
        // Blank or whitespace-only input stops with a toast. Other input is split on runs of
        // whitespace, so "corn   wheat" gives two keywords; with leading spaces, split keeps an
        // empty first element.
        if (keys.trim().length() > 0) {
            this.showType(getResources().getString(R.string.searchConditon) + keys, 0);
            String[] keywords = keys.split("\\s+");// 匹配过滤多个空格
            mPresenter.searchMenu(keywords);
        } else {
            ToastUtil.showMsg_By_String(this, getResources().getString(R.string.toast_please_keys), Toast.LENGTH_SHORT);
            return;
        }
    }

    /**
     * 隐藏fragments
     */
    private void hideFragments(BaseFragment tarFragment) {
        //1,获取添加到 FragmentManager 下面的 Fragment 集合
        List<Fragment> addFragments = getSupportFragmentManager().getFragments();
        //2，打开事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //3,循环遍历，除目标 Fragment 以外全部隐藏
        for (Fragment fragment : addFragments) {
            // The comparison is by identity; a null target hides every added fragment.
            if (fragment != tarFragment) {
                // 隐藏 fragment
                transaction.hide(fragment);
            }
        }
        //4,提交修改
        transaction.commit();
    }

    /**
     * Each popBackStackImmediate(null, 0) pops only the top entry, so the loop pops once for each
     * entry counted beforehand.
     */
    private void clearFragments() {
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int index = 0; index < entryCount; index++) {
            getSupportFragmentManager().popBackStackImmediate(null, 0);
        }
    }

    /**
     * 设置可见的Fragment
     */
    public void setVisibleFragment() {
        //步骤1：拿到FragmentManager对象和返回栈的数量
        FragmentManager fm = getSupportFragmentManager();
        // Acts only when exactly two entries remain. It shows the fragment tagged by the lower
        // entry, the one the next pop will uncover, and sets the bar for it; with any other count
        // it changes nothing.
        int baskStackSize = fm.getBackStackEntryCount();
        //步骤2：判断返回栈的数量是否为2
        if (baskStackSize == 2) {
            //步骤3：拿到返回栈中倒数第二个Fragment的名字
            String tag = fm.getBackStackEntryAt(baskStackSize - 2).getName();
            //步骤4：通过Fragment的TAG标签找到该Fragment，然后显示它
            Fragment fragment = fm.findFragmentByTag(tag);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if ("phone".equals("phone")) {
                if (fragment instanceof FirstMenuFragment || fragment instanceof InformationFragment || fragment instanceof HangQingChooseFragment || fragment instanceof HotNewListFragment) {
                    buttomMenu.setVisibility(View.VISIBLE);
                } else {
                    buttomMenu.setVisibility(View.GONE);
                }
            }
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * 判断是否包含DataMainFragment
     */
    private Fragment containsDataFragment() {
        // Returns the first DataMainFragment in the manager's list, or null if there is none.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment fragment = null;
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            fragment = iterator.next();
            if (fragment instanceof DataMainFragment) {
                return fragment;

            }
        }
        return null;
    }

    /**
     * Takes a View so it can serve as a click handler; it behaves exactly like the back key.
     */
    public void doBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //步骤1：拿到堆栈中Fragment的List集合和数量
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int fragmentSize = getSupportFragmentManager().getFragments().size();
        //取出数据fragment
        DataMainFragment fragment = (DataMainFragment) containsDataFragment();
        if (fragments.get(fragmentSize - 1) instanceof SimpleHTMLFragment||fragments.get(fragmentSize - 1) instanceof GongShiListFragment||fragments.get(fragmentSize - 1) instanceof MyDataFragement) {
            hideFragments(fragment);
            // Pops only the top entry; DataMainFragment has no entry of its own, so it stays in
            // the manager and can be shown again.
            getSupportFragmentManager().popBackStackImmediate(null, 0);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            // Leaving a data page from landscape forces portrait again, undoing the sensor mode
            // set in onExChangeData.
            if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (fragment != null && fragment.isVisible()) {
                BaseFragment lastFragment;
                // If DataMainFragment is not last, the last fragment is the one to reveal; if it
                // is last, the one before it is. For example, the list [FirstMenuFragment,
                // DataMainFragment] reveals FirstMenuFragment.
                if (fragments.indexOf(fragment) != fragmentSize - 1)
                    lastFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(fragmentSize - 1);
                else
                    lastFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(fragmentSize - 2);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if ("phone".equals("phone")) {
                    if (lastFragment instanceof FirstMenuFragment || lastFragment instanceof InformationFragment || lastFragment instanceof HangQingChooseFragment || lastFragment instanceof HotNewListFragment) {
                        buttomMenu.setVisibility(View.VISIBLE);
                    } else {
                        buttomMenu.setVisibility(View.GONE);
                    }
                }
                transaction.hide(fragment);
                transaction.show(lastFragment);
                transaction.commit();
            } else if (fragments.get(fragmentSize - 1) instanceof MoveMyDataFragment ||
                    fragments.get(fragmentSize - 1) instanceof SearchMyDataFragment ||
                    fragments.get(fragmentSize - 1) instanceof SearchMDataDetailFragment ) {
                // The removed page is last in the list, so index size minus 2 is the fragment it
                // covered.
                BaseFragment lastFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(fragmentSize - 2);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(fragments.get(fragmentSize - 1));
                if ("phone".equals("phone")) {
                    if (lastFragment instanceof FirstMenuFragment || lastFragment instanceof InformationFragment || lastFragment instanceof HangQingChooseFragment || lastFragment instanceof HotNewListFragment) {
                        buttomMenu.setVisibility(View.VISIBLE);
                    } else {
                        buttomMenu.setVisibility(View.GONE);
                    }
                }
                transaction.show(lastFragment);
                transaction.commit();
            }else {
                // setVisibleFragment runs first so the fragment beneath is shown before super pops
                // the top entry.
                setVisibleFragment();
                super.onBackPressed();
            }
        }
    }


    /**
     * 屏幕方向变化时记录当前方向
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {  //横屏
                Log.i(TAG, "横屏");
            }
            break;
            case Configuration.ORIENTATION_PORTRAIT: {  //竖屏
                Log.i(TAG, "竖屏");
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets the container to the data view in one transaction: DataMainFragment is shown, the
     * three my-data move and search pages are removed, and everything else is hidden. The back
     * stack is left as it is.
     */
    public void showAllFragemnt() {
        List<Fragment> allFragment = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Iterator<Fragment> iterator = allFragment.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof DataMainFragment) {   //要显示的fragment
                transaction.show(fragment);
            } else if (fragment instanceof SearchMyDataFragment || fragment instanceof MoveMyDataFragment || fragment instanceof SearchMDataDetailFragment) {    //移动数据要移除的fragment
                transaction.remove(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}

/*
 * Runs a home screen with a horizontal top menu, a tree side menu in a ListView and a content
 * frame of swapped fragments, all driven by MenuPresenter. The activity asks the presenter for
 * data, and the presenter answers through the MenuContact.View callbacks here, which fill the
 * adapters or hand over a fragment. Leaf clicks in the tree open fragments either directly or
 * through the presenter. The static data bundle carries a news item from the launching intent.
 * While it is set, the news menu entry is chosen, tree node 10 is expanded, and leaf "1010" opens
 * that item's detail page once before the bundle is cleared.
 */
package cn.bravidor.www.nggf.ui.Activity.v2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.app.Constants;
import cn.bravidor.www.nggf.app.ProjectConfig;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.contact.MenuContact;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.presenter.MenuPresenter;
import cn.bravidor.www.nggf.ui.adapter.NodeTreeAdapter;
import cn.bravidor.www.nggf.ui.adapter.TopMenuAdapter;
import cn.bravidor.www.nggf.ui.fragment.DataMainFragment;
import cn.bravidor.www.nggf.ui.fragment.WebViewFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HangQingChooseFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HotNewListFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.InformationFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.NewsDetailHTMLFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.PsFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.PsRealTimeDataFragment;
import cn.bravidor.www.nggf.util.ToastUtil;
import cn.bravidor.www.nggf.view.treeview.Node;

import java.util.LinkedList;
import java.util.List;

public class HomeActivity extends BaseActivity<MenuPresenter> implements MenuContact.View, BaseActivity.OnSearchListenser {

    private TopMenuAdapter menuAdapter;
    private static final String TAG="HomeActivity";
    private FragmentManager fragmentManager;
    private LinearLayoutManager layoutManager,layoutManager2;
    @BindView(R.id.rc_topMenu)
    RecyclerView rcTopMenu;
    /**
     * Static, so it outlives this instance; showSecondMenu resets it to an empty string each time
     * a new tree arrives.
     */
    public static String defaultStatus="";
    @BindView(R.id.expanded_menu)
    ListView expandedMenu;
    @BindView(R.id.fl_data_content)
    FrameLayout flDataContent;
    @BindView(R.id.tv_dataType)
    TextView tvDataType;
    @BindView(R.id.tv_commonData)
    TextView tvCommonData;
    @BindView(R.id.rv_common_data)
    RecyclerView rvCommonDataMenu;
    @BindView(R.id.tv_dataChoose)
    TextView tvDataChoose;
    @BindView(R.id.ll_dataType)
    LinearLayout llDataType;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Remembers the last top-menu item clicked so the tv_dataChoose button can rebuild its tree;
     * it stays null until a top item is clicked.
     */
    private TreeFirstBean currentTreeFirstBean;

    private NodeTreeAdapter nodeTreeAdapter;
    private List<TreeFirstBean> mDatas;
    private int treeFirstPosition=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_pad;
    }

    /**
     * Holds the "hotnews" extra of the current intent, or null when there is none. Static, so it
     * is shared across instances; the news leaf "1010" consumes it and sets it back to null.
     */
    public static Bundle data = null;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() in _initData read the new extras; without
        // it the first intent's bundle would be read again.
        setIntent(intent);
        Log.e(TAG, "onNewIntent: ");
        _initData();

    }

    @Override
    protected void _init() {
        Log.e(TAG, "_init: " );
        // Injection must come first because mPresenter is supplied by it and is used on the next
        // line.
        getActivityComponent().inject(this);
        mPresenter.attachView(this);
        // Taken before _initRecyclerView, because the data load it starts can call back into the
        // fragment methods.
        fragmentManager = getSupportFragmentManager();
        _initRecyclerView();

    }

    private void _initRecyclerView(){
        // Each RecyclerView needs its own LinearLayoutManager, since one manager can be attached
        // to only one RecyclerView.
        layoutManager=new LinearLayoutManager(this);
        layoutManager2=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcTopMenu.setLayoutManager(layoutManager);
        rvCommonDataMenu.setLayoutManager(layoutManager2);
        _initData();

    }

    private void _initData() {
        Log.e(TAG, "_initData: ");

        // A null result means a normal launch, which opens the default menu at position 0.
        data = getIntent().getBundleExtra("hotnews");
        mPresenter._initMenu();
        if (data==null) {
            mPresenter.setMenu(null, 0);
        }else {
            // Reads mDatas, which showMainMeun fills, so the presenter must have delivered the top
            // menus by this point when a bundle is present. The loop does not stop at the first
            // match, so every entry with ID "m_menu_zx" triggers setMenu.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getID().equals("m_menu_zx")) {
                    mPresenter.setMenu(mDatas.get(i), i);
                }
            }
        }

    }

    @Override
    public void showMainMeun(List<TreeFirstBean> topMenus) {
        mDatas=topMenus;
        menuAdapter=new TopMenuAdapter(App.getAppComponent().getContext(),topMenus);
        rcTopMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new TopMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TreeFirstBean data, int position) {



                // Shows only DataMainFragment instances, then pops the whole back stack, because a
                // null name with POP_BACK_STACK_INCLUSIVE removes every entry. Search highlights
                // are also cleared before the new tree is requested.
                showAllFragemnt();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    boolean flag = fragmentManager.popBackStackImmediate(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    if (!flag) {
                        Log.e(TAG, "onItemClick: 出栈失败" );
                    }
                }
                nodeTreeAdapter.setStrMatchers(null);
                currentTreeFirstBean=data;
                treeFirstPosition=position;
                mPresenter.setMenu(data,position);

            }
        });
    }
    //Tree节点的监听点击事件
    @Override
    public void showSecondMenu(LinkedList<Node> nodes, int type) {
        defaultStatus="";
        if (nodeTreeAdapter==null){
            // The adapter and its click listener are created once; later calls reuse it and only
            // swap in the nodes.
            nodeTreeAdapter=new NodeTreeAdapter(HomeActivity.this,null,nodes,mPresenter,0);
            nodeTreeAdapter.setOnNodeItemClickListener(new NodeTreeAdapter.OnNodeItemClickListener() {
                @Override
                public void onItemClick(int position, Node node, int type) {

                    // Only leaves open content; clicks on branch nodes do nothing here.
                    if (node.isLeaf()) {

                        String id=""+node.get_id();
                        String pid=""+node.get_parentId();
                        if (id.equals(Constants.PS_CHANNEL_ID[0])){
                            Bundle bundle=new Bundle();
                            // The data type passed to PsFragment is a fixed value; PsFragment's
                            // own code decides what it means.
                            bundle.putInt("dataType",65539);
                            BaseFragment baseFragment=PsFragment.newInstance(bundle);
                            showFragment2(baseFragment,true);

                        }else if (pid.equals(Constants.PS_CHANNEL_ID[1])){
                            // A null name with flag 0 pops just the top back-stack entry before
                            // the real-time fragment is stacked.
                            fragmentManager.popBackStackImmediate(null,0);
                            Bundle bundle=new Bundle();
                            bundle.putString("MDC",id);
                            BaseFragment baseFragment=PsRealTimeDataFragment.newInstance(bundle);
                            showFragment2(baseFragment,true);

                        }else if (pid.equals("m_menu_zx")){  //咨询相关
                            Bundle bundle = new Bundle();
                            if (id.equals("1010")) {
                                // The bundle fields are copied to the keys the detail fragment
                                // reads, such as jumurl to url and id to newsId. The same bundle
                                // object is then passed on and the static field is nulled, so
                                // later clicks on "1010" open the hot news list instead.
                                if (data != null){
                                    String newid=data.getString("id");
                                    String title=data.getString("title");
                                    String date=data.getString("date");
                                    String url=data.getString("jumurl");
                                    data.putString("","hot");
                                    data.putString("url", url);
                                    data.putBoolean("pingjia",true);
                                    data.putString("newsType","n");
                                    data.putString("newsId",newid);
                                    data.putString("newsdate",date);
                                    data.putString("newstitle",title);
                                    NewsDetailHTMLFragment fragment=NewsDetailHTMLFragment.newInstance(data);
                                    showFragment2(fragment, true);
                                    data=null;
                                }else {
                                    HotNewListFragment fragment=HotNewListFragment.newInstance(getIntent().getExtras());
                                    showFragment2(fragment, true);
                                }



                            }else {
                                bundle.putString("Channelid", id);
                                InformationFragment fragment=InformationFragment.newInstance(bundle);
                                showFragment2(fragment, true);
                            }

                        }else  if (pid.equals("m_menu_hq")){  //行情这一块的
                            Bundle bundle=new Bundle();
                            // This branch uses the key "channelId", while the news branch uses
                            // "Channelid"; each fragment reads its own key.
                            bundle.putString("channelId",id);
                            HangQingChooseFragment fragment = HangQingChooseFragment.newInstance(bundle);
                            showFragment2(fragment,true);
                        }else {
                            // Any other leaf is handed back to the presenter, which chooses the
                            // fragment from position, node and type.
                            mPresenter.getFragment(position, node, type);
                        }

                    }


                }
            });
            expandedMenu.setAdapter(nodeTreeAdapter);
        }else {
            nodeTreeAdapter.setStrMatchers(null);
           if (data!=null){
                // The second argument is 10 while a news bundle is pending and 0 otherwise,
                // matching the node expanded below.
                nodeTreeAdapter.setData(nodes,10);
            } else {
                nodeTreeAdapter.setData(nodes,0);
            }
        }
        //默认的展开
        if (data!=null){
           // Needs at least 11 nodes when a bundle is present, and at least one otherwise.
           nodeTreeAdapter.autoExpand(nodes.get(10));

        }else {
            nodeTreeAdapter.autoExpand(nodes.get(0));
        }

    }

    @Override
    public void UpdateSecondMenu(LinkedList<Node> nodes, int type) {
        // Only type 4 is passed through to the adapter; every other type is loaded as 0.
        if (type==4){
            nodeTreeAdapter.setData(nodes,type);
        }else {
            nodeTreeAdapter.setData(nodes,0);
        }

    }

    public void showFragment3() {  //再来一个这样的可以从通知栏进入资讯详情
        boolean isPing = true;
        // Needs the static data bundle to be set, since its fields are read without a null check.
        String newid = data.getString("id");
        String title = data.getString("title");
        String date = data.getString("date");
        String url;
        // Example result: base +
        // "news.php?action=GetDcPushMessageHtml&SignCS=<imei>&GUID=<guid>&id=<id>&mode=2&AppMode=1".
        url = ProjectConfig.GZJBASEURL+"news.php?action=GetDcPushMessageHtml&SignCS="+App.mDevice.getImei()
                +"&GUID="+App.mGUID+"&id="+newid+"&mode="+2;
        url =url+"&AppMode="+1;
        data.putString("url", url);
        data.putBoolean("pingjia",isPing);
        data.putString("newsType","n");
        data.putString("newsId",newid);
        data.putString("newsdate",date);
        data.putString("newstitle",title);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment fragment = NewsDetailHTMLFragment.newInstance(data);
        String tag = fragment.getClass().getSimpleName();
        // Unlike showFragment2, replace removes the fragments already in the container before
        // adding the detail page.
        transaction.replace(R.id.fl_data_content, fragment, tag);
        /**只需添加的fragment加入管理队列管理就行了*/
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void showType(String typeName,int drawableId) {
        tvDataType.setText(typeName);
        if(drawableId==0){
            tvDataType.setCompoundDrawables(null,null,null,null);
        }else{
            Drawable leftDrawable = getResources().getDrawable(drawableId);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized
            // to its minimum width and height first.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            // The padding is a plain pixel value.
            tvDataType.setCompoundDrawablePadding(10);
            tvDataType.setCompoundDrawables(leftDrawable,null,null,null);
        }

    }

    @Override
    public void showCommonDataMenu(LinkedList<Node> nodes, int type) {
        nodeTreeAdapter.setData(nodes,type);
        // After the common-data tree is loaded, every DataMainFragment is shown and all other
        // fragments are hidden.
        showAllFragemnt();
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        List<Fragment> allFragment = fragmentManager.getFragments();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // An instance the manager already holds is acted on only if it is a DataMainFragment;
        // other known fragments get an empty commit.
        if (allFragment.contains(fragment)) {
            if (fragment instanceof DataMainFragment){
                if (!fragment.isVisible()) {
                    // showAllFragemnt commits its own transaction before this one shows the
                    // fragment, and the data reload below runs whether or not it was hidden.
                    showAllFragemnt();
                    transaction.show(fragment);
                }
                fragment._initData();
            }

        } else {
          // The permission string saved in preferences; an empty value lets a DataMainFragment be
          // added without hiding anything.
          String qx_str= App.getAppComponent().getPreferencesHelper().getXgQuanxian();
            if (fragment instanceof DataMainFragment){
            }


            // && binds tighter than ||, so this reads: no fragment yet, WebViewFragment, or (empty
            // permission string and DataMainFragment). In those cases the new fragment is stacked
            // without hiding anything.
            if (allFragment.isEmpty() || fragment instanceof WebViewFragment || qx_str.equals("") && fragment instanceof DataMainFragment) {
                System.out.println("-----add_this="+this);
                transaction.add(R.id.fl_data_content, fragment, tag);
            } else {
                // Hides the last fragment the manager lists.
                Fragment tmpFragment = allFragment.get(allFragment.size() - 1);
                transaction.hide(tmpFragment);
                transaction.add(R.id.fl_data_content, fragment, tag);
            }
        }
        // Neither branch adds to the back stack, so the full pop in the top-menu listener leaves
        // these fragments in place.
        transaction.commit();
    }

    private void showFragment2(BaseFragment fragment,boolean addStack){
        // With addStack false the call does nothing.
        if (addStack){
            // The tag is the class's simple name, so the lookup finds an existing instance of the
            // same class.
            String tag = fragment.getClass().getSimpleName();
            FragmentTransaction transaction=fragmentManager.beginTransaction();
            // If an instance with this tag exists, the fragment passed in is dropped. The existing
            // one takes its arguments, is refreshed and the stack is popped back to its entry, with
            // flag 0 keeping that entry itself.
            BaseFragment tmpFragment= (BaseFragment) fragmentManager.findFragmentByTag(tag);
            if (tmpFragment!= null ) {
                //说明有和tag一样的fragment
                tmpFragment.setArguments(fragment.getArguments());
                tmpFragment._initData();
                boolean flag = fragmentManager.popBackStackImmediate(tag,
                            0); /*有回退栈的才行*/
                if (flag==false)Log.e(TAG, "showFragment2: 出栈失败sss"+tag );
                else {
                    Log.e(TAG, "showFragment2: 出栈成功sss"+tag );
                }
                // Checked after the pop, which may already have made the existing fragment visible
                // again.
                if (!tmpFragment.isVisible()) {
                    transaction.show(tmpFragment);
                }
                Log.e(TAG, "showFragment2: " );
            } else {
                if (!fragment.isAdded()) {
                    //added 为false
                        transaction.add(R.id.fl_data_content, fragment, tag );
                        transaction.addToBackStack(tag);
                } else {
                    transaction.show(fragment);
                }
            }
            transaction.commit();
        }

    }

    @Override
    public void showSearchDataMenu(LinkedList<Node> nodes, String[] keys) {
        // The keys are set before the nodes so the adapter can mark matches as it loads; every
        // other menu path clears them with null.
        nodeTreeAdapter.setStrMatchers(keys);
        nodeTreeAdapter.setData(nodes,0);
    }


    @OnClick({R.id.tv_commonData, R.id.tv_dataChoose,R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commonData:
                nodeTreeAdapter.setStrMatchers(null);
                mPresenter.setCommonDataMenu(null);
                break;
            case R.id.tv_dataChoose:
                nodeTreeAdapter.setStrMatchers(null);
                // Rebuilds the tree for the last chosen top item; before any top click that is
                // null at position 0.
                mPresenter.setMenu(currentTreeFirstBean,treeFirstPosition);
                break;
            case R.id.iv_search:
                // Opens the input dialog from BaseActivity; the entered text comes back through
                // doSearch.
                inputTitleDialog(this);
                break;
        }
    }

    @Override
    public void doSearch(String keywords) {
        // Input made only of whitespace shows a toast instead of searching.
        if(keywords.trim().length()>0){
            showType(getResources().getString(R.string.searchConditon)+keywords,0);
            // Splitting on runs of whitespace turns "solar  price" into ["solar", "price"]. Input
            // with leading spaces, such as " a b", yields ["", "a", "b"], because the split starts
            // with an empty piece.
            String[] keys=keywords.split("\\s+");
            mPresenter.searchMenu(keys);
        }else{
            ToastUtil.showMsg_By_String(this,getResources().getString(R.string.toast_please_keys),Toast.LENGTH_SHORT);
        }
    }

    private void hideAllFragment() {
        // Hides every fragment the manager lists in one commit.
        List<Fragment> allFragment = fragmentManager.getFragments();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        for (Fragment fragment : allFragment) {
            transaction.hide(fragment);
        }
        transaction.commit();
    }
    private void showAllFragemnt(){
        List<Fragment> allFragment = fragmentManager.getFragments();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        for (Fragment fragment : allFragment) {
            // Leaves only DataMainFragment instances visible. The commit is scheduled rather than
            // run at once, so later transactions in the same call queue behind it.
            if (fragment instanceof DataMainFragment){
                transaction.show(fragment);
            }else {
                transaction.hide(fragment);
            }

        }
        transaction.commit();


    }

    @Override
    protected void onDestroy() {
        // Prints the instance identity so separate instances can be told apart in the logs, since
        // the static fields outlive any one of them.
        System.out.println("-----onDestroy_this="+this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        System.out.println("-----onCreate_this="+this);
        super.onCreate(savedInstanceState);
    }
}

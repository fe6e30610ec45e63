/*
 * Shows a single information or market page above the bottom menu. _init reads PAGE_type from the
 * launching intent's extras, builds InformationFragment or HangQingChooseFragment from that same
 * bundle, and places it in fl_data_content with a back-stack entry. HomeActivityPhone launches it
 * with one of the two constants declared here.
 */
package cn.bravidor.www.nggf.ui.Activity.v2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.SimpleActivity;
import cn.bravidor.www.nggf.ui.fragment.v2.HangQingChooseFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.InformationFragment;
import cn.bravidor.www.nggf.view.menu.BottomMenuView;

/**
 * 资讯信息
 *
 */
public class NewsActivity extends SimpleActivity {

    /**
     * Only needs to match what callers put under PAGE_type; _init switches on it.
     */
    public static final int PAGE_TYPE_INFORMATION = 135952; //资讯

    public static final int PAGE_TYPE_MARKET = 135953;//行情

    private BottomMenuView buttomMenu;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_market;
    }

    @Override
    protected void _init() {
        buttomMenu = findViewById(R.id.buttom_menu);
        buttomMenu.setVisibility(View.VISIBLE);
        ButterKnife.bind(this);
        // Callers must supply extras whose PAGE_type is one of the two constants; no fragment is
        // built for any other value.
        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("PAGE_type", 0); //获取页面的类型

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment fragment = null;
        //1,根据页面的类型来决定要显示的Fragment
        switch (type) {
            case PAGE_TYPE_INFORMATION: {  //获取资讯Fragment
                fragment = InformationFragment.newInstance(bundle);
            }
            break;
            case PAGE_TYPE_MARKET: { //获取行情Fragment
                fragment = HangQingChooseFragment.newInstance(bundle);
            }
            break;
            default:
                break;
        }
        //2，用该fragment替换容器中的内容
        String tag = fragment.getClass().getSimpleName();
        // Replace clears whatever the container held, and the entry is stacked under the
        // fragment's class name.
        transaction.replace(R.id.fl_data_content, fragment, tag);
        //将fragment压入栈
        transaction.addToBackStack(tag);
        //提交修改
        transaction.commit();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

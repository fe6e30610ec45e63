/*
 * Hosts one fragment chosen from the launching intent's extras. The whole extras bundle is passed
 * on to that fragment as its arguments.
 */
package cn.bravidor.www.nggf.ui.Activity.v2;

import android.os.Bundle;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.SimpleActivity;
import cn.bravidor.www.nggf.ui.fragment.v2.PsFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.PsRealTimeDataFragment;

/**
 * 普氏页面：extras含"MDC"时显示实时数据，否则按"dataType"显示普氏资讯
 */
public class PsSimpleActivity extends SimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_simple;
    }

    @Override
    protected void _init() {
        Bundle bundle = getIntent().getExtras();
        BaseFragment fragment;
        // Only the presence of the "MDC" key decides the fragment, not its value. The extras must
        // be non-null, because containsKey is called on them directly.
        if (bundle.containsKey("MDC")) {
            fragment = PsRealTimeDataFragment.newInstance(bundle);
        } else {
            fragment = PsFragment.newInstance(bundle);
        }
        // The tag is the fragment class's simple name, so the shown fragment can be looked up
        // later by that name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_data_content, fragment, fragment.getClass().getSimpleName()).commit();
    }
}

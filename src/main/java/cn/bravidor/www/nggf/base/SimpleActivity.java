package cn.bravidor.www.nggf.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity without a presenter: the layout is set before _init runs.
 */
public abstract class SimpleActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    protected abstract void _init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        _init();
    }
}

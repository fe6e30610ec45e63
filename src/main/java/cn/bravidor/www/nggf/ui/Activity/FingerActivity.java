package cn.bravidor.www.nggf.ui.Activity;

import android.app.Activity;
import android.os.Bundle;

import cn.bravidor.www.nggf.R;

/**
 * 指纹登录
 */
public class FingerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger);
    }
}

/*
 * Runs one fingerprint check, started in onCreate through BiometricPromptManager after the layout
 * is set. A match records fingerprint login in two places, the static App.OPEN_FINGER flag and the
 * stored preference, and then closes the screen.
 */
package cn.bravidor.www.nggf.ui.Activity;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.widget.Toast;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.manager.BiometricPromptManager;
import cn.bravidor.www.nggf.util.ToastUtil;

/**
 * 指纹登录：识别成功即开通指纹登录并关闭；失败时提示并继续等待
 */
public class FingerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger);
        BiometricPromptManager.from(this).authenticate(new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The static flag serves the running process, and the preference on the next line
                // is the stored copy. Both are set, so code reading either one sees fingerprint
                // login switched on.
                App.OPEN_FINGER = true;
                App.getAppComponent().getPreferencesHelper().setOpenFinger(true);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // FingerprintManager reports a print that was read but not recognised here. The
                // activity stays open, so the same authentication can accept another try.
                ToastUtil.showMsg_By_String(FingerActivity.this, getString(R.string.finger_failed), Toast.LENGTH_SHORT);
            }
        });
    }
}

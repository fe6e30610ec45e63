package cn.bravidor.www.nggf.ui.Activity;

import android.app.Activity;

/**
 * Legacy name with no behaviour: only NodeTreeAdapter's instanceof check names this old home
 * screen; the app uses ui.Activity.v2.HomeActivityPhone.
 */
public class HomeActivity extends Activity {
}

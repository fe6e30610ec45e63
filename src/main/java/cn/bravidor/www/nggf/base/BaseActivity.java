/*
 * Base for activities with a presenter. onCreate sets the subclass layout, binds its views with
 * ButterKnife, then calls _init, so bound fields are ready there. It also offers a reusable
 * progress dialog, toast errors, and a keyword dialog that hands its result to a listener. Dagger
 * fills mPresenter when the subclass passes itself to an inject method of getActivityComponent.
 */
package cn.bravidor.www.nggf.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.app.App;
import cn.bravidor.www.nggf.di.component.ActivityComponent;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.util.ToastUtil;
import cn.bravidor.www.nggf.view.treeview.Node;

import javax.inject.Inject;

/**
 * Activity with an injected presenter: the layout is set and bound before _init runs.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity {

    @Inject
    protected P mPresenter;

    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void _init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        _init();
    }

    public ActivityComponent getActivityComponent() {
        // Needs App.onCreate to have built the app component; before that, getAppComponent returns
        // null.
        return App.getAppComponent().activityComponent();
    }

    public void showInitDialog(String msg) {
        // One dialog is created lazily and reused, so a second call only changes the message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideInitDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showErrorMsg(String msg) {
        ToastUtil.showMsg_By_String(this, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 输入搜索关键字
     */
    public void inputTitleDialog(final OnSearchListenser listenser) {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_custom_name_title2)).setView(input)
                .setNegativeButton(getString(R.string.dialog_cancel), null)
                .setPositiveButton(getString(R.string.dialog_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so spaces alone arrive as an empty string; Cancel
                        // calls no listener.
                        listenser.doSearch(input.getText().toString().trim());
                    }
                }).show();
    }

    public interface OnSearchListenser {
        void doSearch(String keywords);
    }

    public interface OnDataExChangeFromFragmentListenser {
        void onExChangeSecondeMenu(TreeFirstBean treeFirstBean, int position);

        void onExChangeData(int position, Node<String> node, int type);

        void onSearchMenu(String keys);
    }
}

/*
 * Base fragment that switches pages inside the host activity's container. startFragment hides this
 * page and adds a new one, tagged with its class simple name. showFragment hides this page and
 * shows one added earlier. onDestroyView releases any ButterKnife binding a subclass stored in
 * unbinder.
 */
package cn.bravidor.www.nggf.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.Unbinder;

import cn.bravidor.www.nggf.util.ToastUtil;

public class BaseFragment extends Fragment {

    protected Unbinder unbinder;

    /**
     * Reloads the page; pages that show data override it.
     */
    public void _initData() {
    }

    /**
     * Adds the fragment to the host activity's container, over the current page.
     */
    public void startFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        // Hiding rather than replacing keeps this fragment's view alive for coming back. Two
        // fragments of one class get the same tag.
        transaction.hide(this).add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /**
     * Shows an already added fragment again.
     */
    public void showFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).show(fragment).commit();
    }

    public void showErrorMsg(String msg) {
        ToastUtil.showMsg_By_String(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind twice.
            unbinder = null;
        }
    }
}

/*
 * Bottom bar of four text tabs, each opening a page in the content container. A click calls
 * setFragmentByIndex, which colours that tab red, creates its page on first use and keeps it in
 * fragments. On HomeActivityPhone the 首页 page is shown by hiding every other fragment and stays
 * off the back stack, while the other tabs go through the activity's setFragment. On other hosts
 * tabs replace the container, and 首页 finishes the activity. The menus list from the last
 * setFragmentByIndex call is reused by tab clicks and by the back-stack listener.
 */
package cn.bravidor.www.nggf.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;
import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivityPhone;
import cn.bravidor.www.nggf.ui.fragment.v2.FirstMenuFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HangQingChooseFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.HotNewListFragment;
import cn.bravidor.www.nggf.ui.fragment.v2.InformationFragment;

import java.util.List;

/**
 * 底部菜单：首页、资讯、行情、推送。Each tab keeps one page instance.
 */
public class BottomMenuView extends LinearLayout {

    /**
     * tabs and fragments share one index: 0 to 3, in the order of createFragment and of the
     * bottom_menu_tabs array.
     */
    private final TextView[] tabs = new TextView[4];
    private final BaseFragment[] fragments = new BaseFragment[4];
    /**
     * Container for adds and replaces; setFragmentLayout changes it for later calls only.
     */
    private int containerId = R.id.fl_data_content;
    /**
     * Null until the first setFragmentByIndex call; a tab click before then passes null on to the
     * 首页 page.
     */
    private List<TreeFirstBean> menus;

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.colorTopMeun1));
        // The array needs at least four names, or names[i] throws ArrayIndexOutOfBoundsException.
        String[] names = getResources().getStringArray(R.array.bottom_menu_tabs);
        for (int i = 0; i < tabs.length; i++) {
            // A final copy per loop pass, so each listener keeps its own tab index.
            final int index = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(names[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, 24, 0, 24);
            tabs[i].setTextColor(getResources().getColor(R.color.colorBlack));
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFragmentByIndex(index, menus);
                }
            });
            // Width 0 with weight 1 splits the bar evenly between the four tabs.
            addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Only on the phone home does an emptied back stack bring 首页 back.
        if (context instanceof HomeActivityPhone) {
            final FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // The listener fires on every change; a count of 0 means the last stacked page
                    // has left, whether by Back or by the 首页 tab's pop.
                    if (fm.getBackStackEntryCount() == 0) {
                        setFragmentByIndex(0, menus);
                    }
                }
            });
        }
    }

    public void setFragmentLayout(int containerId) {
        this.containerId = containerId;
    }

    /**
     * HomeActivityPhone shows the pages with its own setFragment (back handling, bar visibility),
     * except 首页: it stays off the back stack, comes back when Back has emptied the stack, and
     * its tab empties the stack.
     * Other hosts replace the container, and their 首页 tab returns to the home activity.
     */
    public void setFragmentByIndex(int index, List<TreeFirstBean> menus) {
        this.menus = menus;
        FragmentActivity host = (FragmentActivity) getContext();
        // Other hosts have no 首页 page of their own, so the tab just closes the host activity
        // without recolouring tabs or creating a page.
        if (index == 0 && !(host instanceof HomeActivityPhone)) {
            host.finish();
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.RED : getResources().getColor(R.color.colorBlack));
        }
        // Each tab's page is created once and reused, keeping its state across tab switches.
        if (fragments[index] == null) {
            // The bar's own pages: the channel pages' newInstance hands out one shared instance.
            fragments[index] = createFragment(index);
            // Replaces any arguments with an empty Bundle, including those set by newInstance for
            // index 3.
            fragments[index].setArguments(new Bundle());
        }
        // The current menus go to 首页 on every call, so it always sees the latest list, even null.
        if (index == 0) {
            ((FirstMenuFragment) fragments[0]).setMenus(menus);
        }
        BaseFragment fragment = fragments[index];
        if (index == 0) {
            FragmentManager fm = host.getSupportFragmentManager();
            // With pages stacked, popping everything is enough. The listener then calls
            // setFragmentByIndex(0) again at count 0, and that call takes the show path below;
            // returning here avoids showing 首页 twice.
            if (fm.getBackStackEntryCount() > 0) {
                // The other tabs' pages leave the stack, so Back from a page opened here returns
                // here; the listener shows 首页 once the stack is empty.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            // Every fragment in the manager is hidden, including 首页 itself, which show() makes
            // visible again in the same transaction.
            for (Fragment f : fm.getFragments()) {
                transaction.hide(f);
            }
            // Added only the first time; later calls just show the existing instance.
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
            }
            transaction.show(fragment).commit();
            // Makes the bar visible again in case the host hid it on another page.
            setVisibility(VISIBLE);
        } else if (host instanceof HomeActivityPhone) {
            ((HomeActivityPhone) host).setFragment(fragment, false);
        } else {
            // Replace removes whatever the container holds; the tag is the page's simple class
            // name.
            host.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, fragment.getClass().getSimpleName()).commit();
        }
    }

    /**
     * Called only with 0 to 3, because a larger index fails at fragments[index] first, so default
     * covers index 3.
     */
    private BaseFragment createFragment(int index) {
        switch (index) {
            case 0:
                return new FirstMenuFragment();
            case 1:
                return new InformationFragment();
            case 2:
                return new HangQingChooseFragment();
            default:
                return HotNewListFragment.newInstance(new Bundle());
        }
    }
}

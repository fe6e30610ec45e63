/*
 * Shows the sname of each TreeFirstBean in a list. A tap is forwarded, with the tapped bean and
 * its position, to the host activity, which must implement
 * BaseActivity.OnDataExChangeFromFragmentListenser or the cast fails. The menus must be set before
 * the view is created, because onCreateView draws them at once.
 */
package cn.bravidor.www.nggf.ui.fragment.v2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseActivity;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.model.bean.TreeFirstBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级目录列表；点击后交给宿主activity打开二级目录
 */
public class FirstMenuFragment extends BaseFragment {

    @BindView(R.id.lv_first_menu)
    ListView lvFirstMenu;
    private List<TreeFirstBean> menus;

    public void setMenus(List<TreeFirstBean> menus) {
        this.menus = menus;
        // lvFirstMenu is bound only once onCreateView has run; before that, the list is stored and
        // drawn later by onCreateView.
        if (lvFirstMenu != null) {
            _initData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        lvFirstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BaseActivity.OnDataExChangeFromFragmentListenser) getActivity()).onExChangeSecondeMenu(menus.get(position), position);
            }
        });
        _initData();
        return view;
    }

    @Override
    public void _initData() {
        List<String> names = new ArrayList<>();
        // The loop reads menus without a null check, so setMenus must have been called before the
        // view is made.
        for (TreeFirstBean bean : menus) {
            names.add(bean.getSname());
        }
        // A new adapter replaces the old one on each call, so tap positions always index the
        // current menus.
        lvFirstMenu.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_first_menu, names));
    }
}

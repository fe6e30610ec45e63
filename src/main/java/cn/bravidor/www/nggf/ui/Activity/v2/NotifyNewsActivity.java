/*
 * Shows the article behind a push notification. _init builds nothing; when the window gains focus
 * and no detail fragment is tagged yet, showFragment runs. It takes the hotnews bundle from the
 * intent, copies its fields under the keys passed to the fragment, and places a new
 * NewsDetailHTMLFragment in hotnews_data with a back-stack entry.
 */
package cn.bravidor.www.nggf.ui.Activity.v2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.bravidor.www.nggf.R;
import cn.bravidor.www.nggf.base.BaseFragment;
import cn.bravidor.www.nggf.base.SimpleActivity;
import cn.bravidor.www.nggf.ui.fragment.v2.NewsDetailHTMLFragment;

/**
 *
 * 处理推送消息
 */
public class NotifyNewsActivity extends SimpleActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotinformation;
    }

    @Override
    protected void _init() {

    }

    // 首次获得焦点时显示内容
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The detail page is built once; a loss of focus, such as a dialog, keeps it.
        if(hasFocus && getSupportFragmentManager().findFragmentByTag(NewsDetailHTMLFragment.class.getSimpleName()) == null) showFragment();
    }

    /**
     * 显示推送的新闻或者行情信息
     */
    public void showFragment(){
        // The intent must carry a hotnews bundle. Its id, title, date and jumurl are copied to
        // newsId, newstitle, newsdate and url, with newsType "n" and pingjia true added. The same
        // bundle becomes the fragment's arguments, so the original keys stay in it as well.
        Bundle data = getIntent().getBundleExtra("hotnews");
        String newid = data.getString("id");
        String title = data.getString("title");
        String date = data.getString("date");
        String url = data.getString("jumurl");
        data.putString("","hot");
        data.putString("url",url);
        data.putBoolean("pingjia",true);
        data.putString("newsType","n");
        data.putString("newsId",newid);
        data.putString("newsdate",date);
        data.putString("newstitle",title);

        //1，获取FragmentManager对象
        FragmentManager fm = getSupportFragmentManager();
        //2，获取FragmentTransaction对象
        FragmentTransaction transaction = fm.beginTransaction();
        //3,获取要跳转的fragment
        // Its own page: the one newInstance shares may still be held by the home screen.
        BaseFragment fragment = new NewsDetailHTMLFragment();
        fragment.setArguments(data);
        //4，用该fragment替换容器中的内容
        String tag = fragment.getClass().getSimpleName();
        // The tag is the simple class name, the same tag that onWindowFocusChanged looks up.
        transaction.replace(R.id.hotnews_data, fragment, tag);
        //将fragment压入栈
        transaction.addToBackStack(tag);
        //5,提交修改
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

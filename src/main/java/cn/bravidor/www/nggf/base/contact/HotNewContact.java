/*
 * View contract for the news list: show the news results or an error message.
 */
package cn.bravidor.www.nggf.base.contact;

import cn.bravidor.www.nggf.model.bean.NewsResults;

public interface HotNewContact {

    interface View {
        void showNews(NewsResults newsResults);

        void showErrorMsg(String msg);
    }
}

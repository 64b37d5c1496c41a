/*
 * Declares view callbacks for a published-news screen, covering messages, loading, counts, toasts,
 * failures, the news list and the empty state, plus a presenter interface with no methods.
 */
package com.mitebex.mobile1.information.ui.personal.vm.info;

import com.mitebex.mobile1.information.data.InfoNews;

import java.util.List;

public class InfoPersonalPublishContract {
    public interface InfoPublishView {

        void showMessage(String message);

        void hideLoading();

        void showCount(int count);

        void showToast(String toast);

        void showFailure(int errorCode, String errorMsg);

        void showNews(List<InfoNews> newsList, int size);

        void showEmpty();
    }

    public interface InfoPublishPresenter {

    }
}

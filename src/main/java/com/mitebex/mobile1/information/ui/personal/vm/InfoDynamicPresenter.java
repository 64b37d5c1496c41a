/*
 * Loads a user's published news page by page for an InfoPublishView, with an optional media type
 * filter. refresh asks for page 1, and loadMore asks for the page after the last one that returned
 * items. page moves forward only on a non-empty reply, so a failed or empty load-more asks for the
 * same page next time. attachView must be called before any request, because every callback writes
 * to the view.
 */
package com.mitebex.mobile1.information.ui.personal.vm;

import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.personal.vm.info.InfoPersonalPublishContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态：按页取 userId 发布的资讯（PersonalHttpApi.loadPublishedNews），结果交给 InfoPublishView。
 */
public class InfoDynamicPresenter implements InfoPersonalPublishContract.InfoPublishPresenter {

    private static final int PAGE_SIZE = 20;

    private final PersonalHttpApi httpApi = new PersonalHttpApi();

    private final String userId;

    private InfoPersonalPublishContract.InfoPublishView view;

    // 资讯类型，0 为全部
    private int listType;

    // 已加载到的页码
    private int page = 1;

    public InfoDynamicPresenter(String userId) {
        this.userId = userId;
    }

    public void attachView(InfoPersonalPublishContract.InfoPublishView view) {
        this.view = view;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void refresh() {
        requestData(1);
    }

    public void loadMore() {
        requestData(page + 1);
    }

    /**
     * 第 1 页替换列表（空时显示空页面，失败时显示错误）；之后的页接在后面。
     */
    public void requestData(int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // Example: listType 2 adds mediaType=2, while 0 leaves the filter out so every type is
        // returned.
        if (listType != 0) {
            params.put("mediaType", String.valueOf(listType));
        }
        httpApi.loadPublishedNews(params, new ScopeCallback<ResponseListBean<InfoNews>>(null) {
            @Override
            public void onSuccess(ResponseListBean<InfoNews> data) {
                List<InfoNews> list = data == null ? null : data.list;
                boolean empty = list == null || list.isEmpty();
                if (!empty) {
                    // Example: page is 3 and loadMore asks for 4; an empty reply leaves page at 3.
                    page = pageNum;
                }
                if (pageNum <= 1) {
                    view.hideLoading();
                    if (empty) {
                        // An empty first page is reported with failure code 1, while a failed
                        // request uses code 0.
                        view.showFailure(1, "");
                        return;
                    }
                } else {
                    view.showToast("");
                }
                if (!empty) {
                    view.showNews(list, pageNum);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // showMessage runs on every failure, before the handling that depends on the page.
                view.showMessage(msg);
                if (pageNum <= 1) {
                    view.showFailure(0, msg);
                } else {
                    view.showToast(msg);
                }
            }
        });
    }
}

/*
 * Sends a like for either a news item or a comment and reports the result to an optional
 * PraiseCallbackListener. The two types go to different HTTP clients with different reply shapes,
 * so success is judged differently. The comment call counts as done when its callback succeeds,
 * while the news call counts only when its Response carries code 200. Any type other than
 * TYPE_COMMENT is sent as a news like.
 */
package com.mitebex.mobile1.information.ui.personal.vm;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.personal.constant.PraiseCallbackListener;

import rxhttp.wrapper.entity.Response;

/**
 * 个人空间列表里的点赞：type 0 给资讯点赞，1 给评论点赞。
 */
public class ItemPraisePresenter {

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_COMMENT = 1;

    private final InfoHttpApi infoHttpApi = new InfoHttpApi();
    private final InforMationHttpApi informationHttpApi = new InforMationHttpApi();

    /**
     * 资讯点赞的应答码为 200 时算成功；评论点赞没有 Response 体，成功时回调的 response 为 null。
     */
    public void praise(String id, int type, PraiseCallbackListener listener) {
        if (type == TYPE_COMMENT) {
            // The comment endpoint takes a numeric id, so the string id is converted.
            informationHttpApi.likeComment(StringParser.toInt(id), new ApiCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    if (listener != null) {
                        // The String reply is not passed on; listeners get null for a comment
                        // like.
                        listener.onPraiseSuccess(null);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (listener != null) {
                        listener.onPraiseFailed(msg);
                    }
                }
            });
            // Returning here stops a comment like from also reaching the news request below.
            return;
        }
        infoHttpApi.praise(id, new OnUICallback<Response>() {
            @Override
            public void onUISuccess(Response response) {
                if (listener == null) {
                    return;
                }
                // A Response with any other code, or no Response, is a failure; its message, or an
                // empty string, goes to the listener.
                if (response != null && response.getCode() == 200) {
                    listener.onPraiseSuccess(response);
                } else {
                    listener.onPraiseFailed(response == null ? "" : response.getMsg());
                }
            }

            @Override
            public void onUIFailed(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onPraiseFailed(errorMsg);
                }
            }
        });
    }
}

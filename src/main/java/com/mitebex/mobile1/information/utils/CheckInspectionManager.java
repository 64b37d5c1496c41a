/*
 * Sends a piece of user text to the inspection endpoint of MaterialApi and turns the JSON reply
 * into a result for the caller. Both public methods follow the same path: show a loading dialog,
 * call materialApi.inspection, dismiss the dialog in whichever callback arrives, then parse the
 * body. checkInspection returns the input text with each reported word painted red through
 * TextHighLightUtil, while checkInspectionSingle returns the reported words themselves as an
 * array. The single shared instance holds one MaterialApi that every request goes through.
 */
package com.mitebex.mobile1.information.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mitebex.mobile1.common.dialog.LoadingNewDialog;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.InspectionType;
import com.mitebex.mobile1.common.utils.CommondUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.player.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 敏感词检测管理类
 */
public class CheckInspectionManager {
    /**
     * Created by getInstance on its first call and kept in this static field for later calls.
     */
    private static CheckInspectionManager instance;
    private MaterialApi materialApi = new MaterialApi();

    private CheckInspectionManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CheckInspectionManager getInstance() {
        if (instance == null) {
            instance = new CheckInspectionManager();
        }
        return instance;
    }

    /**
     * 判断输入的文本是否包含敏感词
     */
    public void checkInspection(final int dele1, final String inspectionType, final String inspectionStr,
                                final AppCompatActivity context, final InsCallBack callBack) {
        // The dialog is shown before the request starts, and both onFailed and onSuccess dismiss
        // it before doing anything else, so any reply closes it.
        final LoadingNewDialog progressDialog = new LoadingNewDialog(context);
        progressDialog.show();
        materialApi.inspection(inspectionType, inspectionStr, new LifecycleCallback<String>(context) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                progressDialog.dismiss();
                // A request failure passes the callback's own error code through, then shows its
                // message as a toast.
                callBack.onError(errCode);
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(String strings) {
                progressDialog.dismiss();
                // An empty body is reported as onError(200), the same code used for an empty data
                // field and for a parse error.
                if (!TextUtils.isEmpty(strings)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strings);
                        // The data field is read when there is no code key, when code is 200, or,
                        // for the CMS_POST, HEADLINE_POST and MATERIAL_COMMENT types, whatever the
                        // code is. A code that is not an integer makes getInt throw, which ends in
                        // the catch below.
                        if (!jsonObject.has("code") ||
                                (jsonObject.has("code") && jsonObject.getInt("code") == 200
                                        || InspectionType.CMS_POST.equals(inspectionType)
                                        || InspectionType.HEADLINE_POST.equals(inspectionType)
                                        || InspectionType.MATERIAL_COMMENT.equals(inspectionType))) {
                            // get throws when data is absent; a JSON null turns into the text
                            // null, which the next check treats like an empty value.
                            String data = jsonObject.get("data").toString();
                            if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                                // The data text is cut on commas by CommondUtil.splitBracketed and
                                // copied into an array in the same order, one entry per reported
                                // word.
                                String[] delhtnum = CommondUtil.splitBracketed(data, ",");
                                List<String> wordList = CommondUtil.toList(delhtnum);
                                String[] extractStr = new String[wordList.size()];
                                for (int i = 0; i < wordList.size(); i++) {
                                    extractStr[i] = wordList.get(i);
                                }
                                // Each word is used as a pattern over the original input, so every
                                // match is colored with color_ff0000.
                                SpannableString searchContent = TextHighLightUtil.highlight(
                                        context.getResources().getColor(R.color.color_ff0000), inspectionStr, extractStr);
                                Log.e("===z", "searchContent = " + searchContent);
                                // dele1 equal to 1 selects the inspection_tip_secondary message;
                                // any other value shows inspection_tip.
                                if (dele1 == 1) {
                                    ToastUtils.show(context.getResources().getString(R.string.inspection_tip_secondary));
                                } else {
                                    ToastUtils.show(context.getResources().getString(R.string.inspection_tip));
                                }
                                callBack.onSuccess2(searchContent);
                            } else {
                                // No reported words: the caller gets onError(200) instead of
                                // onSuccess2.
                                callBack.onError(200);
                            }
                        } else {
                            // For any other code the server's msg is shown, or the fixed fallback
                            // text when msg is missing or empty; no callback method is called on
                            // this branch.
                            ToastUtils.show(jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))
                                    ? jsonObject.getString("msg") : "发布的内容涉嫌广告嫌疑,请修改后重试");
                        }
                    } catch (Exception e1) {
                        // A parse error here is logged and reported as onError(200), the same way
                        // checkInspectionSingle reports it.
                        try {
                            e1.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onError(200);
                        }
                        callBack.onError(200);
                    }

                } else {
                    callBack.onError(200);
                }
            }
        });
    }


    /**
     * 调用接口获取敏感词相关数据,返回的数据进行处理
     *
     * @param inspectionType   接口检查类型
     * @param inspectionStr    检查的文本内容
     * @param callBack 回调
     */
    public void checkInspectionSingle(final String inspectionType, String inspectionStr,
                                      final AppCompatActivity context, final InsSingleCallBack callBack) {
        // Same request, dialog handling and parsing as checkInspection; only the result passed to
        // the caller differs.
        final LoadingNewDialog progressDialog = new LoadingNewDialog(context);
        progressDialog.show();
        materialApi.inspection(inspectionType, inspectionStr, new LifecycleCallback<String>(context) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                progressDialog.dismiss();
                callBack.onError(errCode);
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(String strings) {
                progressDialog.dismiss();
                if (!TextUtils.isEmpty(strings)) {
                    try {
                        JSONObject jsonObject = new JSONObject(strings);
                        if (!jsonObject.has("code") ||
                                (jsonObject.has("code") && jsonObject.getInt("code") == 200
                                        || InspectionType.CMS_POST.equals(inspectionType)
                                        || InspectionType.HEADLINE_POST.equals(inspectionType)
                                        || InspectionType.MATERIAL_COMMENT.equals(inspectionType))) {
                            String data = jsonObject.get("data").toString();
                            if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {
                                String[] delhtnum = CommondUtil.splitBracketed(data, ",");
                                List<String> wordList = CommondUtil.toList(delhtnum);
                                String[] extractStr = new String[wordList.size()];
                                for (int i = 0; i < wordList.size(); i++) {
                                    extractStr[i] = wordList.get(i);
                                }
                                // Always the inspection_tip message here, since this method takes
                                // no dele1 value.
                                ToastUtils.show(context.getResources().getString(R.string.inspection_tip));
                                // The caller receives the word array itself instead of highlighted
                                // text.
                                callBack.onSuccess3(extractStr);
                            } else {
                                callBack.onError(200);
                            }
                        } else {
                            // As in checkInspection, this branch only shows a toast and leaves the
                            // callback uncalled.
                            ToastUtils.show(jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))
                                    ? jsonObject.getString("msg") : "发布的内容涉嫌广告嫌疑,请修改后重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onError(200);
                    }
                } else {
                    callBack.onError(200);
                }
            }
        });
    }

    /**
     * Result of checkInspection: onError gets either the request's failure code or 200, and
     * onSuccess2 gets the highlighted copy of the input.
     */
    public interface InsCallBack {
        void onError(int i);
        void onSuccess2(SpannableString spannableString);
    }


    /**
     * Result of checkInspectionSingle: onError as for InsCallBack, and onSuccess3 gets the
     * reported words in the order the server sent them.
     */
    public interface InsSingleCallBack {
        void onError(int i);
        void onSuccess3(String[] extractStr);
    }
}

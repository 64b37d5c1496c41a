/*
 * Checks user content for flagged words through LiveHttpApi.inspection while a loading dialog is
 * shown, then reports through InsCallBack. A successful reply is parsed as JSON. A non-200 code
 * shows a toast for most content types. Flagged words in the data field are split on commas,
 * colored red in the content by regex matching, and passed to onSensitiveText. An empty reply or
 * no flagged words yields onCodeResult(200), and a network failure passes its code instead.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.dialog.LoadingNewDialog;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.InspectionType;
import com.player.util.ToastUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CheckInspectionManager {

    private   LiveHttpApi liveHttpApi;


    private CheckInspectionManager() {
        liveHttpApi = new LiveHttpApi();
    }

    private static CheckInspectionManager instance;

    public static CheckInspectionManager getInstance() {
        // Created on the first call; later calls return the same instance and share its
        // LiveHttpApi.
        if (instance == null) {
            instance = new CheckInspectionManager();
        }
        return instance;
    }

    /**
     * Wraps the array in a fixed-size list backed by it, or gives null for a null array, which
     * checkInspection treats as no flagged words.
     */
    private static <T> List<T> toList(T[] array) {
        return array != null ? Arrays.asList(array) : null;
    }


    /**
     * 高亮关键词
     * @param color 关键词颜色
     * @param text  整个文本
     * @param keywords  关键词
     */
    private static SpannableString highlightKeywords(int color, String text, String[] keywords) {
        SpannableString spannableString = new SpannableString(text);

        try {
            // Each keyword is compiled as a regular expression, so characters such as a dot act as
            // pattern syntax. A null array or an invalid pattern throws into the catch, which
            // returns the text with the spans set so far.
            for (int i = 0; i < keywords.length; i++) {
                Pattern pattern = Pattern.compile(keywords[i]);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }


    /**
     * With a separator, square brackets are stripped and the rest is split as a regex: "[ad,spam]"
     * with "," gives {"ad","spam"}. Without one the string is kept whole. A string that is empty
     * after stripping, such as "[]", gives null.
     */
    private static String[] splitKeywords(String keywords, String separator){
        if(!TextUtils.isEmpty(separator)) {
            keywords = keywords.replace("[","").replace("]","");
        }
        if(!TextUtils.isEmpty(keywords)) {
            return TextUtils.isEmpty(separator) ? new String[]{keywords} : keywords.split(separator);
        }else {
            return null;
        }
    }

    /**
     * 校验敏感词
     */
    public void checkInspection(int contentType, String contentType1, String content, AppCompatActivity activity, InsCallBack insCallBack) {
        LoadingNewDialog dialog = new LoadingNewDialog(activity);
        dialog.show();
        liveHttpApi.inspection(contentType1, content, new LifecycleCallback<String>(activity) {
            @Override
            public void onSuccess(String data) {
                dialog.dismiss();
                if(!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // This branch applies only to types other than the three listed, and it
                        // shows a toast without calling any callback method. For those three
                        // types, a non-200 reply falls through to the keyword check.
                        if ((jsonObject.has("code") && jsonObject.getInt("code") != 200) &&
                                (
                                        !InspectionType.CMS_POST.equals(contentType1)&&
                                                !InspectionType.HEADLINE_POST.equals(contentType1) &&
                                                !InspectionType.MATERIAL_COMMENT.equals(contentType1)
                                )
                        ) {
                            String code = "发布的内容涉嫌广告嫌疑,请修改后重试";
                            if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                code = jsonObject.getString("msg");
                            }
                            ToastUtils.show(code);
                        } else {
                            //检测到敏感词
                            String keyword = jsonObject.get("data").toString();
                            // The data field is read as text, so a JSON null arrives as "null" and
                            // counts as a pass.
                            if (!TextUtils.isEmpty(keyword) && !"null".equalsIgnoreCase(keyword)) {
                                List list = toList(splitKeywords(keyword, ","));
                                if (list == null) {
                                    // An empty keyword list means the content passed.
                                    insCallBack.onCodeResult(200);
                                    return;
                                }
                                // Copies the list into a String array for highlightKeywords.
                                String[] keywords = new String[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    keywords[i] = (String) list.get(i);
                                }

                                SpannableString ss = highlightKeywords(activity.getResources().getColor(R.color.color_ff0000), content, keywords);
                                ToastUtils.show("发布的内容涉嫌广告嫌疑,请修改后重试");
                                insCallBack.onSensitiveText(ss);
                            }else {
                                insCallBack.onCodeResult(200);
                            }
                        }
                    } catch (Exception e) {
                        // A JSON error, including a missing data field, is printed here, and no
                        // callback method runs.
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            insCallBack.onCodeResult(200);
                        }
                    }
                }else {
                    insCallBack.onCodeResult(200);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The dialog closes and the request's error code reaches onCodeResult before the
                // message is toasted.
                dialog.dismiss();
                insCallBack.onCodeResult(code);
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * onSensitiveText receives the whole content with flagged words in red. onCodeResult receives
     * 200 on a pass, or the failure code from the request.
     */
    public interface InsCallBack {
        void onSensitiveText(SpannableString text);
        void onCodeResult(int code);
    }
}

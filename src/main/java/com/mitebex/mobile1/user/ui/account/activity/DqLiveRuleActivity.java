/*
 * Shows the live chat comment rules page. initView finds the title bar and sets a title formatted
 * with the app name, and initData builds the rule body as one SpannableStringBuilder: a plain
 * intro paragraph, eight rule lines styled through buildRuleText, and a plain closing paragraph.
 * The app name is read again in initData and inserted into the sixth rule.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;

public class DqLiveRuleActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView ruleContentText;

    /**
     * Applies bold and a foreground color to the whole string, from 0 to its length. The color is
     * looked up through SkinCompatResources when the text is built, and the span keeps that int
     * value, so it reflects the skin active at that moment.
     */
    private SpannableString buildRuleText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorRes = SkinCompatResources.getColor(this, R.color.skin_2C2A29_E5FFFFFF);
        spannableString.setSpan(new ForegroundColorSpan(colorRes), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DqLiveRuleActivity.class));
    }

    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String titleName) {
                // Both action 1 and action 2 close the page.
                if (action == 2 || action == 1) {
                    finish();
                }
            }
        });
    }

    /**
     * Hands the title bar found in initView to the base class.
     */
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    public int getLayoutId() {
        return R.layout.q_4q;
    }

    protected void initData() {
        String appName = AppUtils.getAppName();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定， " +
                "望大家严格遵守，共创和谐文明的直播氛围。\n");
        stringBuilder.append(buildRuleText("\n1、严禁发送广告类弹幕；\n"));
        stringBuilder.append(buildRuleText("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        stringBuilder.append(buildRuleText("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        stringBuilder.append(buildRuleText("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        stringBuilder.append(buildRuleText("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        // The app name is concatenated in before styling, so it gets the same bold and color as
        // the rest of the rule.
        stringBuilder.append(buildRuleText("\n6、严禁假冒" + appName + "官方工作人员发送弹幕；\n"));
        stringBuilder.append(buildRuleText("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        stringBuilder.append(buildRuleText("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        stringBuilder.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，" +
                "积极举报，共同建立一个纯净文明的直播平台。");
        ruleContentText.setText(stringBuilder);
    }

    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // The title string resource takes the app name as its format argument.
        String title = AppUtils.getString(R.string.q_wp, AppUtils.getAppName());
        titleBar.setCenterTitle(title);
        ruleContentText = findViewById(R.id.tv_rule_content);
    }

    protected void processClick(View v) {

    }
}

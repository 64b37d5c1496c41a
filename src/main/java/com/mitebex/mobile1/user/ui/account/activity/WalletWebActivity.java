/*
 * Hosts a WalletWebFragment under a back arrow and a title. The start method packs the wallet URL
 * and other values into the intent. getIntentData turns the URL into the fragment's argument
 * Bundle, and initView attaches the fragment to flContainer with those arguments. setTitleText
 * lets other code change the title after launch.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.fragment.WalletWebFragment;

public class WalletWebActivity extends SystemBarActivity {

    private ImageView backButton;
    private TextView titleText;
    private WalletWebFragment webFragment;
    private Bundle webArgs;

    /**
     * getIntentData reads only wallUrl back from these extras.
     */
    public static void start(Activity activity, String wallUrl, String amount, String recharge) {
        Intent intent = new Intent(activity, WalletWebActivity.class);
        intent.putExtra("wallUrl", wallUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("recharge", recharge);
        activity.startActivity(intent);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Does nothing if it is called before initView has found the title view.
     */
    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    protected void bindEvent() {
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClicked);
        }
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent the activity finishes, and webArgs stays null.
        if (intent == null) {
            finish();
            return;
        }
        String wallUrl = intent.getStringExtra("wallUrl");
        // The Bundle carries the URL, an empty title and the fixed JS type 206. initView passes it
        // to the fragment, so it must be built first.
        webArgs = new Bundle();
        webArgs.putString("KEY_WEB_URL",wallUrl);
        webArgs.putString("KEY_WEB_TITLE","");
        webArgs.putInt("KEY_WEB_JS_TYPE",206);
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_cd;
    }

    @Override
    protected void initView() {
        backButton = findView(R.id.ivBack);
        titleText = findView(R.id.tv_title);
        // If creating or committing the fragment throws, the stack trace is printed and the
        // container stays empty.
        try {
            webFragment = new WalletWebFragment();
            webFragment.setArguments(webArgs);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flContainer, webFragment);
            transaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}

/*
 * Bridges JavaScript calls from the anchor application web page to AnchorApplyWebActivity. attach
 * stores the host activity (through init) and the WebView. Most bridge methods act only when that
 * activity is set and not finishing. The loading, toast, login, back-callback and title calls move
 * to the UI thread through the private run* helpers, because JavascriptInterface methods are
 * invoked off the main thread. Camera and album requests go to the activity, which later hands the
 * uploaded image URL back to the page. back() also posts a state-change event that
 * AnchorApplyResultActivity listens for, so it reloads its result.
 */
package com.mitebex.mobile1.main.anchor.activity;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.web.provider.AnchorApplyJsProvider;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so it can be obtained through ARouter by path instead
 * of by class.
 */
@Route(path = "/LIVE/AnchorApplyJsInterface")
public class AnchorApplyJsInterface implements AnchorApplyJsProvider {

    private WebView webView;
    /**
     * Host activity; it stays null when init gets a context of another type, and then most bridge
     * calls do nothing.
     */
    private AnchorApplyWebActivity activity;

    @Override
    public void init(Context context){
        if (context != null){
            // A context that is not an AnchorApplyWebActivity throws ClassCastException here; it
            // is printed and swallowed, and activity keeps its previous value.
            try {
                activity = (AnchorApplyWebActivity)context;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attach(Context context, WebView webView) {
        // Resolves the host activity from the same context the WebView belongs to.
        init(context);
        this.webView = webView;
    }

    @Override
    public void onDestroy(){
        // Drops both references so the bridge holds neither the activity nor the WebView after
        // teardown; later bridge calls then see a null activity and do nothing.
        webView = null;
        if (activity != null){
            activity = null;
        }
    }

    @Override
    @JavascriptInterface
    public void forward(String url) {
        try {
            if (activity != null && !activity.isFinishing()){
                // The default title is string resource p_x formatted with the app name; the page
                // can pick its own title with the two-argument overload.
                String webTitle = AppUtils.getString(R.string.p_x, AppUtils.getAppName());
                WebActivity.start(activity, url, webTitle, true, WebActivity.RIGHT_CLOSE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void forward(String url, String title) {
        try {
            if (activity != null && !activity.isFinishing()){
                WebActivity.start(activity, url, title, true, WebActivity.RIGHT_CLOSE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void back() {
        try {
            if (activity != null && !activity.isFinishing()){
                // Finishing is skipped when the activity is gone, but the event below is still
                // posted in that case.
                activity.finish();
            }
            // Posts true on the key AnchorApplyResultActivity observes, so that screen asks for
            // the application result again once the web flow is left.
            LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class)
                    .post(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void showPageLoading(){
        try {
            if (activity != null && !activity.isFinishing()){
                // JavascriptInterface calls arrive on a WebView background thread, so the view
                // work is posted to the UI thread; the methods below use the same pattern.
                activity.runOnUiThread(this::runShowPageLoading);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void hidePageLoading(){
        try {
            if (activity != null && !activity.isFinishing()){
                activity.runOnUiThread(this::runHidePageLoading);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void showDialogLoading(){
        try {
            if (activity != null && !activity.isFinishing()){
                activity.runOnUiThread(this::runShowDialogLoading);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void hideDialogLoading(){
        try {
            if (activity != null && !activity.isFinishing()){
                activity.runOnUiThread(this::runHideDialogLoading);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void showToastMsgShort(String msg){
        try {
            if (activity != null && !activity.isFinishing()){
                activity.runOnUiThread(() -> runShowToastMsgShort(msg));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void showToastMsgLong(String msg){
        try {
            if (activity != null && !activity.isFinishing()){
                activity.runOnUiThread(() -> runShowToastMsgLong(msg));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void login(){
        try {
            if (activity != null && !activity.isFinishing()){
                // runLogin opens the login/register route for a result on the host activity, with
                // request code 3000.
                activity.runOnUiThread(this::runLogin);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public String getAnchorApplySaveParams(){
        // Stays empty if building the JSON throws, so the page gets an empty string instead of an
        // error.
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The login manager's token is used first; when it is empty and a user exists, the
            // user's own token replaces it.
            String token = LoginManager.getToken();

            UserInfo user = LoginManager.getUserInfo();
            // With no logged-in user, userId is left out and only the token is written.
            if (user != null){
                jsonObject.put("userId", user.getUid());

                if (TextUtils.isEmpty(token)) {
                    token = user.getToken();
                }
            }

            // org.json removes a key whose value is null, so a null token is simply absent; for
            // example uid 42 with an empty manager token and user token abc yields an object
            // holding userId 42 and token abc.
            jsonObject.put("token", token);

            value = jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    @Override
    @JavascriptInterface
    public void setOnBackPressed(String callbackName){
        try {
            if (activity != null && !activity.isFinishing()){
                // Registers the JavaScript function that the activity calls in place of its normal
                // back handling.
                activity.runOnUiThread(() -> runSetOnBackPressed(callbackName));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void setPageTitle(String title) {
        try {
            if (activity != null && !activity.isFinishing()){
                activity.runOnUiThread(() -> runSetPageTitle(title));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void runCamera(String imgCallback) {
        try {
            if (activity != null && !activity.isFinishing()){
                // Hands the callback name to the activity, which checks permissions, lets the user
                // pick an image, uploads it and then calls back into the page.
                activity.requestCamera(imgCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void runAlbum(String imgCallback) {
        try {
            if (activity != null && !activity.isFinishing()){
                activity.requestAlbum(imgCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void runShowPageLoading(){
        activity.showPageLoading();
    }

    private void runHidePageLoading(){
        activity.hidePageLoading();
    }

    private void runShowDialogLoading(){
        activity.showDialogLoading();
    }

    private void runHideDialogLoading(){
        activity.hideDialogLoading();
    }

    private void runShowToastMsgShort(String msg){
        activity.showToastMsgShort(msg);
    }

    private void runShowToastMsgLong(String msg){
        activity.showToastMsgLong(msg);
    }

    private void runLogin() {
        // Starts the login/register route for a result on the host activity, using request code
        // 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }

    private void runSetOnBackPressed(String callbackName) {
        activity.setBackCallback(callbackName);
    }

    private void runSetPageTitle(String title){
        activity.setTitleText(title);
    }

    @Override
    public String getName() {
        return "anchorApplyJs";
    }
}

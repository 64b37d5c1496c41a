/*
 * Embeds the private-chat web page in the live room, with the title bar, back and swipe-back
 * turned off. initData takes the private link from AnchorDetailConfig, stores it with setUrl and
 * loads it. loadWebUrl uses that same link when it is given an empty URL, and it loads nothing
 * when the link is empty too or no web view exists. initView paints the window's content view with
 * a skin color.
 */
package com.mitebex.mobile1.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.newWeb.WebNewNavFragment;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.config.anchor.AnchorDetailConfig;
import com.mitebex.mobile1.main.R;

public class LivePrivateChatFragment extends WebNewNavFragment {

    /**
     * Found in initData after super.initData, so getPlaceholderView returns null before then.
     */
    private PlaceholderView placeholderView2;

    /**
     * Both flags are false, which disables back and swipe-back for the embedded page.
     */
    public static LivePrivateChatFragment newInstance(final String url) {
        final LivePrivateChatFragment fragment = new LivePrivateChatFragment();
        final Bundle args = new Bundle();
        args.putBoolean("KEY_WEB_BACK", false);
        args.putBoolean("KEY_WEB_SWIPE_BACK", false);
        args.putString("KEY_WEB_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView2;
    }

    @Override
    public void loadWebUrl(@Nullable final String url) {
        String httpUrl = url;
        // An empty or null URL falls back to the configured private link.
        if(TextUtils.isEmpty(url)){
            httpUrl = AnchorDetailConfig.getPrivateLink();
        }
        if (TextUtils.isEmpty(httpUrl)) {
            return;
        }
        // Skips loading when the web view is not available yet.
        if (hasWebView()) {
            getWebView().loadUrl(httpUrl);
        }
    }

    @Override
    public void initData() {
        super.initData();
        placeholderView2 = findViewById(R.id.placeholder_web);

        String privateChatLink = AnchorDetailConfig.getPrivateLink();
        setUrl(privateChatLink);

        loadWebUrl(privateChatLink);
    }

    @Override
    protected void initView() {
        super.initView();

        // Uses the window content view's context, so the color is resolved from the current skin.
        ViewGroup contentView = getHostActivity().getWindow().findViewById(android.R.id.content);
        int color = SkinCompatResources.getColor(contentView.getContext(), R.color.skin_ffffff_181920);
        contentView.setBackgroundColor(color);

    }

    @Override
    protected boolean isEmbeddedPage() {
        return true;
    }

    @Override
    protected boolean enableTitleBar() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}

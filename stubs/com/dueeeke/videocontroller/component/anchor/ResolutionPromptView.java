// Stand-in for com.dueeeke.videocontroller.component.anchor.ResolutionPromptView (private player
// fork, not served): the prompt that names the definition the live stream has switched to.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class ResolutionPromptView extends BaseComponentView {

    private final TextView mPrompt;

    public ResolutionPromptView(Context context) {
        super(context);
        mPrompt = new TextView(context);
        addView(mPrompt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void show(String definition) {
        mPrompt.setText(definition);
        setVisibility(VISIBLE);
    }
}

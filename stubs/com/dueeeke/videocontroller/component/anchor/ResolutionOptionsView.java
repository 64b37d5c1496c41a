// Stand-in for com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView (private player
// fork, not served): the list of definitions the live stream offers, one text row each, the
// current one selected. A tap on a row asks the app's listener to change to that definition; when
// the listener answers true it becomes the current one and the list closes.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videocontroller.component.BaseComponentView;

import java.util.List;

public class ResolutionOptionsView extends BaseComponentView {

    private final LinearLayout mList;
    private String mCurrentDefinition;
    private OnDefinitionClickListener mOnDefinitionClickListener;

    public ResolutionOptionsView(Context context) {
        super(context);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        addView(mList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setResolutionList(List<ControllerResolution> resolutions) {
        mList.removeAllViews();
        if (resolutions == null) {
            return;
        }
        for (ControllerResolution resolution : resolutions) {
            TextView row = new TextView(getContext());
            String name = resolution.getName();
            row.setText(name);
            row.setSelected(TextUtils.equals(name, mCurrentDefinition));
            row.setOnClickListener(v -> onPick(name));
            mList.addView(row);
        }
    }

    public void setCurrentDefinition(String definition) {
        mCurrentDefinition = definition;
        for (int i = 0; i < mList.getChildCount(); i++) {
            TextView row = (TextView) mList.getChildAt(i);
            row.setSelected(TextUtils.equals(row.getText(), definition));
        }
    }

    public void showResolutionOptions(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        mOnDefinitionClickListener = listener;
    }

    private void onPick(String definition) {
        if (mOnDefinitionClickListener != null && mOnDefinitionClickListener.onChangeDefinition(definition)) {
            setCurrentDefinition(definition);
            showResolutionOptions(false);
        }
    }

    public interface OnDefinitionClickListener {
        /**
         * @return true when the definition was changed
         */
        boolean onChangeDefinition(String definition);
    }
}

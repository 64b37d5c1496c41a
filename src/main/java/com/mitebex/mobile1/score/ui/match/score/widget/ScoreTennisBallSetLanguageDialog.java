/*
 * A bottom-sheet dialog for picking the tennis display language among simplified, traditional and
 * English. It inflates dialog_score_set_language and checks the option matching the stored
 * t_language_tenis value, where 1 is simplified, 2 traditional and 3 English. A tap maps the view
 * id back to 1, 2 or 3 and passes it to MatchHelper.setLanguage with sport code 5, the value the
 * reminder dialog uses for tennis. It then shows a toast and closes.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.widget.CheckableTextView;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.MatchHelper;
import com.player.util.ToastUtils;

/**
 * 网球赛事语言设置
 */
public class ScoreTennisBallSetLanguageDialog extends Dialog implements View.OnClickListener {

    public ScoreTennisBallSetLanguageDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initLanguageViews() {
        // These views exist only after setContentView, which is why onCreate calls this method
        // last.
        CheckableTextView tvSimple = findViewById(R.id.tv_simple);
        CheckableTextView tvTraditional = findViewById(R.id.tv_traditional);
        CheckableTextView tvEnglish = findViewById(R.id.tv_english);

        tvSimple.setOnClickListener(this);
        tvTraditional.setOnClickListener(this);
        tvEnglish.setOnClickListener(this);

        // Defaults to 1, simplified, when nothing is stored. A stored value outside 1 to 3 leaves
        // every option unchecked.
        int language = SpUtil.getInt("t_language_tenis", 1);
        switch (language){
            case 1:
                tvSimple.setChecked(true);
                break;
            case 2:
                tvTraditional.setChecked(true);
                break;
            case 3:
                tvEnglish.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Starts at 1, so a click from any other view saves simplified.
        int language = 1;
        if (R.id.tv_simple == id) {
            language = 1;
        } else if (R.id.tv_traditional == id) {
            language = 2;
        } else if (R.id.tv_english == id) {
            language = 3;
        }

        MatchHelper.setLanguage(5, language);
        ToastUtils.show(R.string.setting_saved);

        // Dismisses after every click, including a click on the already selected option.
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_language);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);

        initLanguageViews();

    }
}

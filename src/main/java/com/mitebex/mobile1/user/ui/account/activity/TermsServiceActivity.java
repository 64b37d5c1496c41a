/*
 * Shows one of two fixed texts, each with its own title, chosen by the type passed to launch. The
 * type is read in initData, after initView has found the title bar and the text view. A value of 0
 * selects one pair of strings and any other value selects the other. A title bar click with id 2
 * closes the page.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;

/**
 * 用户服务协议页面
 */

public class TermsServiceActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView contentView;
    private int type;

    public static void launch(Context context, int type){
        Intent intent = new Intent();
        intent.setClass(context,TermsServiceActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void bindEvent() {
        titleBar.setListener((view, viewId, content) -> onTitleBarAction(view,viewId,content));
    }

    private void onTitleBarAction(View view, int viewId, String content){
        if(viewId == 2){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_tl;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is the same as launching with type 0.
        type = getIntent().getIntExtra("type",0);
        TextView titleCenter = titleBar.getCenterTextView();
        // For example, type 1 and type -1 both take the else branch.
        if(type == 0){
            if(titleCenter!=null){
                // A failure setting the title is printed and skipped, so the content line below
                // still runs.
                try{
                    titleCenter.setText(getResources().getString(R.string.q_xy));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            contentView.setText(getResources().getString(R.string.q_xh));
        }else{
            if(titleCenter!=null){
                try{
                    titleCenter.setText(getResources().getString(R.string.q_xg));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            contentView.setText(getResources().getString(R.string.q_xq));
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    protected void processClick(View view) {

    }
}

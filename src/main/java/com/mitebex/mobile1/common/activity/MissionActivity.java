/*
 * Portrait activity that hosts a check-in mission dialog and closes when that dialog does. launch
 * passes a MissionBean list and a check-in value as extras. getIntentData copies them into
 * missionList and checkIn, and finishes early if the list extra is absent. initView calls
 * showDialog, which builds MissionDialog1 when checkIn parses above 7 and MissionDialog otherwise.
 * The dialog's dismiss listener finishes the activity, and finish suppresses the closing
 * animation.
 */
package com.mitebex.mobile1.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.data.bean.MissionBean;
import com.mitebex.mobile1.common.widget.dialog.MissionDialog;
import com.mitebex.mobile1.common.widget.dialog.MissionDialog1;

import java.util.ArrayList;
import java.util.List;

public class MissionActivity extends BaseRefreshActivity {

    /**
     * Starts empty rather than null and is filled once from the intent.
     */
    private List<MissionBean> missionList = new ArrayList<>();
    private String checkIn;
    private Dialog dialog;


    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_x;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The list extra is checked as well as the intent, because addAll would throw on a null
        // list.
        if (getIntent() == null || getIntent().getParcelableArrayListExtra("mission_tabList") == null) {
            finish();
            return;
        }
        checkIn = getIntent().getStringExtra("mission_checkIn");
        missionList.addAll(getIntent().getParcelableArrayListExtra("mission_tabList"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
    }

    @Override
    public void initVM() {
        if (getIntent() == null) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        showDialog();
    }

    private void showDialog() {
        // The dialog is built once and reused; a call while it is already showing returns early.
        if(dialog == null){
            // 签到天数超过 7 时使用另一种弹窗
            if(StringParser.toInt(checkIn)>7) {
                dialog = new MissionDialog1(this, missionList, checkIn);
            }else{
                dialog = new MissionDialog(this, missionList, checkIn);
            }
        }
        if (dialog.isShowing()) {
            return;
        }
        // Dismissal by any route finishes the activity too.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        dialog.show();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }


    public static void launch(Context context, ArrayList<MissionBean> missionList, String checkIn) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MissionActivity.class);
        // These keys must match those read in getIntentData. Unlike the update prompts, no
        // NEW_TASK flag is set.
        intent.putParcelableArrayListExtra("mission_tabList", missionList);
        intent.putExtra("mission_checkIn", checkIn);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}

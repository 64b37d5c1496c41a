/*
 * Shows a two-page ViewPager, with a spend list at position 0 and a recharge list at position 1,
 * and lets the user filter the spend page by year and month through a wheel dialog. The intent
 * extra "index" chooses the starting page. initView builds the fragment list and styles the tabs,
 * and bindEvent wires tab taps, swipes, the title bar and the date selector. Every page change
 * goes through updateTabs, which keeps index, the tab colours and the date selector's visibility
 * in step. The year and month fields remember the last confirmed choice, so the picker reopens on
 * it.
 */
package com.mitebex.mobile1.user.ui.tk;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.baselib.widget.wheel.DateTimeWheelDialog;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.CommonFragmentAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.widget.RechargeFragment;
import com.mitebex.mobile1.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BallSpendDetailActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;//标题
    private TextView spendTab;
    private TextView rechargeTab;
    private TextView withdrawTab;
    private LinearLayout dateLayout;
    private TextView dateText;
    private ViewPager viewPager;
    /**
     * Page currently shown; showDatePicker also uses it to pick which fragment receives the chosen
     * month.
     */
    private int index = 0;
    /**
     * The order here must match positions 0 and 1, which the tab clicks and updateTabs use.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Together with month, holds the last confirmed picker choice, with month 1-based; both stay 0
     * until the first confirmation, and showDatePicker then falls back to the current month.
     */
    private int year;
    private int month;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, this falls back to the spend page.
            index = intent.getIntExtra("index", 0);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.q_t3;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        spendTab = findViewById(R.id.tv_spend_detail);
        rechargeTab = findViewById(R.id.tv_recharge_detail);
        withdrawTab = findViewById(R.id.tv_wd_detail);
        dateLayout = findViewById(R.id.ll_spend_date);
        dateText = findViewById(R.id.tv_date);
        viewPager = findViewById(R.id.vp_spend);
        // The label is built at runtime from a shared string constant followed by 记录.
        withdrawTab.setText(StringChartEncrypt.tx + "记录");

        fragments.add(SpendFragment.newInstance(0));
        fragments.add(new RechargeFragment());
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // updateTabs is called directly so the tab styling matches the starting page without
        // depending on the page-change listener.
        viewPager.setCurrentItem(index);
        updateTabs(index);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        spendTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        rechargeTab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        // Only action code 2 is handled, and it closes the activity.
        titleBar.setListener((v, action, extra) -> handleTitleAction(v, action, extra));
        dateLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePicker();
            }
        });

        // Tab taps only move the pager, so this listener is where both taps and swipes update the
        // tab state.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The active tab gets the orange highlight and the other tab grey; the date selector appears
     * only on the spend page.
     */
    private void updateTabs(int position) {
        this.index = position;
        spendTab.setTextColor(this.index==0?0xffbf7b31:0xff999999);
        rechargeTab.setTextColor(this.index==1?0xffbf7b31:0xff999999);
        dateLayout.setVisibility(this.index==0?View.VISIBLE:View.GONE);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        Date currentDate = calendar.getTime();

        // This sets the earliest selectable month: January 1 at 00:00 of the year ten years before
        // now; if now is year Y, the range starts at Y-10.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.YEAR, nowYear - 10);
        minDate.set(Calendar.MONTH, 0);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        Date minTime = minDate.getTime();

        DateTimeWheelDialog picker = new DateTimeWheelDialog(this);
        picker.setItemHeight((int) getResources().getDimension(R.dimen.dp_30));
        picker.show();
        picker.setTitle("选择时间");
        picker.setShowMode(DateTimeWheelDialog.SHOW_YEAR_MONTH);
        // Cancel only closes the dialog and leaves the stored year, month and label unchanged.
        picker.setCancelButton("取消", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean onClick(View view, @NonNull Date date) {
                if (picker != null) {
                    picker.dismiss();
                }
                return false;
            }
        });
        picker.setOkButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean onClick(View view, @NonNull Date date) {
                if (picker != null) {
                    picker.dismiss();
                }
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                // Calendar months are 0-based, so both sides are shifted to 1-based before they
                // are compared.
                int nowMonth = calendar.get(Calendar.MONTH) + 1;

                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                // The label shows 本月 for the current month, e.g. 3月 for another month of this
                // year, and Y年M月 for an earlier year.
                if (nowMonth == month && nowYear == year) {
                    dateText.setText("本月");
                } else {
                    if (nowYear == year) {
                        dateText.setText(month + "月");
                    } else {
                        dateText.setText(year + "年" + month + "月");
                    }
                }
                // Only the spend page takes a month filter; the type check avoids a failed cast
                // when index points at the recharge page.
                if (fragments.get(index) instanceof SpendFragment) {
                    ((SpendFragment) fragments.get(index)).setYearMonth(year, month);
                }
                return false;
            }
        });
        // Using the current moment as the upper bound keeps future months out of reach.
        picker.setDateRange(minTime, currentDate, true);
        // minDate is reused to build the preselected date: the stored year and month if one was
        // confirmed, otherwise the current month. The stored 1-based month goes back to 0-based,
        // so stored month 3 becomes Calendar.MONTH 2.
        minDate.set(Calendar.DATE, 1);
        minDate.set(Calendar.YEAR, year > 0 ? year : nowYear);
        minDate.set(Calendar.MONTH, month > 0 ? month - 1 : nowMonth);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        picker.setSelectedDate(minDate.getTime());
        picker.show();
    }

    private void handleTitleAction(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

}

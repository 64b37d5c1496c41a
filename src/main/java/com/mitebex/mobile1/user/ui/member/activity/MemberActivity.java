/*
 * Builds the member benefits page: a looping horizontal gallery of member levels, a benefits list
 * for the selected level, the user's level icon and experience, and a task fragment below.
 * initData requests both the level and the privilege data from MemberVM. The level observer sets
 * currentLevel and the experience text, while the privilege observer builds gallyBeans and
 * levelValuesMap and then runs setupGallery, updateBenefits and updateLevelProgress in that order.
 * currentLevel is shared state that these steps and gallery selection all overwrite, and it
 * indexes both levelIcons and gallyBeans.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.manager.RouteManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.databinding.ActivityMemberBinding;
import com.mitebex.mobile1.user.ui.member.adapter.MemberBenefisAdapter;
import com.mitebex.mobile1.user.ui.member.adapter.MemberGllayLoopAdapter;
import com.mitebex.mobile1.user.ui.member.bean.GallyBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberLevelBean;
import com.mitebex.mobile1.user.ui.member.bean.MemberQuanYiBean;
import com.mitebex.mobile1.user.ui.member.fragment.MyMemberTaskFragment;
import com.mitebex.mobile1.user.ui.member.vm.MemberVM;
import com.mitebex.mobile1.user.ui.member.weight.gally.GalleryLayoutManager;
import com.mitebex.mobile1.user.ui.member.weight.gally.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员权益
 */
@Route(path = "/USER/MyMemberActivity")
public class MemberActivity extends BaseRefreshActivity {
    private ActivityMemberBinding binding;
    private MemberVM viewModel;
    private MemberBenefisAdapter benefitsAdapter;

    @Autowired
    public boolean ischangeDailyTask = false;

   /**
    * One icon per level 0 to 9; updateLevelProgress indexes this array directly with currentLevel.
    */
   private int[] levelIcons = {
           R.drawable.ic_member_level_0, R.drawable.ic_member_level_1,
           R.drawable.ic_member_level_2, R.drawable.ic_member_level_3,
           R.drawable.ic_member_level_4, R.drawable.ic_member_level_5,
           R.drawable.ic_member_level_6, R.drawable.ic_member_level_7,
           R.drawable.ic_member_level_8, R.drawable.ic_member_level_9
   };
    private int currentLevel = 0;

    /**
     * Benefit rows per level number, filled from the privilege data and read by updateBenefits;
     * entries are overwritten, not cleared, when the data arrives again.
     */
    HashMap<Integer, List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean>> levelValuesMap = new HashMap<>();

    private MemberGllayLoopAdapter loopAdapter;
    private List<GallyBean> gallyBeans;
    private List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetails;

    /**
     * False until the gallery reports its first selection; that first callback only sets it and
     * does not refresh the page.
     */
    private boolean itemSelectedOnce = false;


    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityMemberBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Injection fills ischangeDailyTask before the fragment below is built with it, so this
        // call has to stay first.
        RouteManager.INSTANCE.inject(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_task, MyMemberTaskFragment.newInstance(ischangeDailyTask))
                .commitAllowingStateLoss();
        setupBenefitsList();
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();
        }
    }

    private void setupGallery(MemberQuanYiBean memberQuanYiBean) {
        //初始化画廊布局
        if (memberQuanYiBean != null) {
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        GalleryLayoutManager manager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        // The start position is the current level plus 1000 full rounds of levels: with 10 levels
        // and currentLevel 3 the gallery starts at 10003, and onItemSelected maps that back with
        // the modulo, 10003 % 10 = 3. With no privilege data the offset is 0.
        int galSize = privilegeDetails != null ? 1000 * privilegeDetails.size() : 0;
        manager.attach(binding.galleryList, currentLevel + galSize);
        manager.setItemTransformer(new ScaleTransformer());
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                if (privilegeDetails != null) {
                    // Gallery positions run past the level count, so the modulo recovers the index
                    // into privilegeDetails.
                    int realPosition = (position) % privilegeDetails.size();
                    MemberQuanYiBean.PrivilegeDetailsBean currentLevelQuanYi = privilegeDetails.get(realPosition);
                    if (currentLevelQuanYi != null) {
                        currentLevel = currentLevelQuanYi.getLevel();
                    }

                }
                // The first selection is skipped because onChanged already calls updateBenefits
                // and updateLevelProgress with the full bean right after setupGallery. Later
                // selections pass null, which only swaps the benefit rows and level icon for the
                // selected level and leaves the gallery progress untouched.
                if (itemSelectedOnce) {
                    updateBenefits(null);
                    updateLevelProgress(null);
                }
                itemSelectedOnce = true;
            }
        });
        loopAdapter = new MemberGllayLoopAdapter(mContext, gallyBeans);
        binding.galleryList.setAdapter(loopAdapter);
    }

    private void setupBenefitsList() {
        binding.benefitsList.setLayoutManager(new LinearLayoutManager(mContext));
        benefitsAdapter = new MemberBenefisAdapter(new ArrayList<>(), this);
        binding.benefitsList.setAdapter(benefitsAdapter);
    }

    private void updateBenefits(MemberQuanYiBean memberQuanYiBean) {
        if (memberQuanYiBean != null) {
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        // With no rows stored for the level, the list keeps whatever it showed before.
        List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> data = levelValuesMap.get(currentLevel);
        if (data != null) {
            benefitsAdapter.setNewData(data);
        }
    }

    private void updateLevelProgress(MemberQuanYiBean memberQuanYiBean) {
        if (memberQuanYiBean != null) {
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        binding.levelIcon.setImageResource(levelIcons[currentLevel]);
        if (memberQuanYiBean != null) {
            //更新进度数据
            for (int i = 0; i < gallyBeans.size(); i++) {
                if (i <= currentLevel) {
                    gallyBeans.get(i).setGetThisLevel(2);
                    gallyBeans.get(i).setCurrentProgress(100);
                } else {
                    gallyBeans.get(i).setGetThisLevel(1);
                    gallyBeans.get(i).setCurrentProgress(0);
                }
            }
            try {
                int currentLevelValue = memberQuanYiBean.getCurrentLevelValue();
                int currentLevelMinValue = memberQuanYiBean.getCurrentLevelMinValue();
                int nextLevelMinValue = memberQuanYiBean.getNextLevelMinValue();
                int spaceValue = currentLevelValue - currentLevelMinValue;
                int levelSpaceValue = nextLevelMinValue - currentLevelMinValue;
                // Progress within the current level, e.g. value 150, level minimum 100 and next
                // minimum 300 give 50 / 200 = 0.25, so 25 percent.
                float percentage = spaceValue / (float) levelSpaceValue;
                int percent = (int) (percentage * 100);
                gallyBeans.get(currentLevel).setCurrentProgress(percent);
            } catch (Exception e) {
                // If any of the value getters throws, the current level falls back to a full bar.
                gallyBeans.get(currentLevel).setCurrentProgress(100);
            }

            gallyBeans.get(currentLevel).setToNextVlue(memberQuanYiBean.getRemainValue());
            // The current level gets its own state 0 after the loop above set it to 2.
            gallyBeans.get(currentLevel).setGetThisLevel(0);

            // The last gallery entry counts as the top level: it shows the maximum-level message
            // and a full bar in place of the computed percent.
            if (currentLevel == gallyBeans.size() - 1) {
                gallyBeans.get(currentLevel).setDwonString("您已是最高等级会员啦！！");
                gallyBeans.get(currentLevel).setCurrentProgress(100);
            } else {
                gallyBeans.get(currentLevel).setDwonString("加油! 还有" + memberQuanYiBean.getRemainValue() + "分升为更高级会员");
            }
            // Redraws the whole gallery after the item changes above.
            binding.galleryList.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        // Both requests set currentLevel when their results arrive, so its value depends on
        // arrival order until a gallery selection replaces it.
        viewModel.loadLevel();
        viewModel.loadQuanYi();
    }

    @Override
    protected void bindEvent() {
        viewModel.level.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelLiveDataResult) {
                if (memberLevelLiveDataResult != null) {
                    try {
                        MemberLevelBean memberLevelBean = memberLevelLiveDataResult.getData();
                        if (memberLevelBean != null) {
                            // Only the level number and experience text are taken from this
                            // result; exceptions are printed and otherwise ignored.
                            currentLevel = memberLevelBean.getCurrentLevel();
                            binding.currentExperienceText.setText(memberLevelBean.getCurrentLevelValue() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        viewModel.quanYi.observe(this, new Observer<LiveDataResult<MemberQuanYiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQuanYiBean> memberQuanYiBeanLiveDataResult) {
                try {
                    // A fresh list is built on each result, even when the data turns out empty and
                    // the gallery is not rebuilt.
                    gallyBeans = new ArrayList<>();
                    MemberQuanYiBean memberQuanYiBean = memberQuanYiBeanLiveDataResult.getData();
                    if (memberQuanYiBean != null) {
                        List<MemberQuanYiBean.PrivilegeDetailsBean> quanYis = memberQuanYiBean.getPrivilegeDetails();
                        if (quanYis != null && quanYis.size() > 0) {
                            // Only the first 10 levels are kept, matching the 10 entries in
                            // levelIcons.
                            if (quanYis.size() > 10) {
                                privilegeDetails = quanYis.subList(0, 10);
                            } else {
                                privilegeDetails = quanYis;
                            }
                            for (MemberQuanYiBean.PrivilegeDetailsBean detailsBean : privilegeDetails) {
                                levelValuesMap.put(detailsBean.getLevel(), detailsBean.getPrivilegeNameToValues());
                                GallyBean gallyBean = new GallyBean();
                                gallyBean.setLevel("V" + detailsBean.getLevel());
                                gallyBean.setCurrentProgress(0);
                                gallyBean.setNeedValue(detailsBean.getLevelMinValue());
                                gallyBean.setGetThisLevel(1);
                                gallyBeans.add(gallyBean);
                            }
                            // Order matters: setupGallery creates loopAdapter over gallyBeans
                            // before updateLevelProgress notifies the gallery adapter.
                            setupGallery(memberQuanYiBean);
                            updateBenefits(memberQuanYiBean);
                            updateLevelProgress(memberQuanYiBean);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberActivity.this.finish();
            }
        });
        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level detail screen by its route path.
                RouteManager.navigateWithRequestCode(MemberActivity.this, "/USER/MemberLevelDetailActivity");
            }
        });

    }


}

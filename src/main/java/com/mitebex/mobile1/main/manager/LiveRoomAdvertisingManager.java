/*
 * Drives the live room's activity banner carousel and the per-banner activity managers behind it.
 * Banner lists arrive from AdvertisingVM through LiveData, and each successful result replaces the
 * shown data and appends a lucky-box banner when a group is known. It also rebuilds a map of
 * managers keyed by relate type and transit, keeping managers whose keys persist and destroying
 * the rest. Banner clicks either open the lucky box, go through BannerClickManager, or select and
 * show a mapped manager. show, onPageHidden and onDestroy forward to the selected manager or a
 * default one, while onPageShown reloads banners and notifies every mapped manager.
 */
package com.mitebex.mobile1.main.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesParam;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.vm.AdvertisingVM;
import com.mitebex.mobile1.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveRoomAdvertisingManager implements ILiveActivitiesManager {

    private FragmentActivity activity;
    private AdvertisingVM viewModel;
    private CommonBannerView<CommonBannerInfo> bannerView;
    private RelativeLayout container;
    private ImageView closeView;
    private LiveActivitiesParam liveParam;
    /**
     * These two flags record which tab was active when the close button was pressed; onCloseClick
     * sets them and this class never clears them.
     */
    private boolean chatTabClicked;
    private boolean anchorTabClicked;
    /**
     * initBanner requests banners only while this equals "聊天"; setTab changes the value without
     * loading anything.
     */
    private String tab = "聊天";
    /**
     * True until the first successful banner result is processed; passed to each
     * LiveActivitiesRegisterManager created during that pass.
     */
    private boolean firstLoad;

    private List<CommonBannerInfo> bannerData = new ArrayList<>();
    private LuckyBoxManager luckyBoxManager;
    private LuckyBoxGroup luckyBoxGroup;
    /**
     * Target of show, onPageHidden and onDestroy whenever no banner manager is selected.
     */
    private ILiveActivitiesManager defaultManager = new LiveActivitiesManagerImp();
    private ILiveActivitiesManager currentManager;
    /**
     * Keyed by relateType + "_" + transit; holds managers only for banners whose transit is "1" or
     * "2".
     */
    private Map<String, ILiveActivitiesManager> managerMap = new HashMap<>();

    public LiveRoomAdvertisingManager(FragmentActivity activity, AdvertisingVM viewModel, RelativeLayout container, LiveActivitiesParam liveParam, LuckyBoxManager luckyBoxManager) {
        this.activity = activity;
        this.luckyBoxManager = luckyBoxManager;
        bannerView = container.findViewById(R.id.rvActivities);
        closeView = (ImageView) container.findViewById(R.id.iv_advertising_del);
        bannerView.setDelayTime(3000);
        this.liveParam = liveParam;
        this.container = container;
        this.viewModel = viewModel;
        firstLoad = true;
        // The banner observer is registered before initBanner requests the first load.
        bindListeners();
        initBanner();
    }

    private void bindListeners() {

        viewModel.bannerListData.observe(activity, new Observer<LiveDataResult<List<CommonBannerInfo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CommonBannerInfo>> result) {
                // Results that come after the activity starts finishing are ignored, and failed
                // results leave the current banners and managers unchanged.
                if (result == null || activity == null || activity.isFinishing()) {
                    return;
                }

                if (bannerView == null) {
                    return;
                }

                if (result.isSuccessed()) {
                    bannerData.clear();
                    bannerData.addAll(result.getData());
                    // The close button is shown once non-empty data arrives and is not hidden here
                    // if later data is empty.
                    if (bannerData.size() > 0) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                    // The lucky-box entry is appended before setData, so it appears last in the
                    // carousel.
                    addLuckyBoxBanner();
                    bannerView.setData(bannerData);
                    refreshManagers();
                    firstLoad = false;
                }
            }
        });

        bannerView.setListener((info, pos) -> onBannerClick(info, pos));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
    }

    private ILiveActivitiesManager getCurrentManager() {
        return currentManager == null ? defaultManager : currentManager;
    }

    /**
     * Fields are joined as they are, e.g. relateType "3" with transit "2" gives "3_2", and a null
     * banner gives "_".
     */
    private String buildManagerKey(CommonBannerInfo commonBannerInfo) {
        String relateType = "";
        String transit = "";
        if (commonBannerInfo != null) {
            relateType = commonBannerInfo.getRelateType();
            transit = commonBannerInfo.getTransit();
        }
        return relateType + "_" + transit;
    }

    /**
     * An empty banner list destroys every mapped manager and resets the selection. Otherwise a new
     * map is built in which existing managers are reused by key and only new keys get new
     * managers.
     */
    private void refreshManagers() {
        if (bannerData == null || bannerData.isEmpty()) {
            if (managerMap != null && !managerMap.isEmpty()) {
                Collection<ILiveActivitiesManager> values = managerMap.values();
                if (values != null && !values.isEmpty()) {
                    for (ILiveActivitiesManager manager : values) {
                        manager.onDestroy();
                    }
                }
                managerMap.clear();
                currentManager = defaultManager;
            }
            return;
        }
        Map<String, ILiveActivitiesManager> newMap = new HashMap<>();
        int size = bannerData.size();
        for (int i = 0; i < size; i++) {
            CommonBannerInfo commonBannerInfo = bannerData.get(i);
            // Banners with transit "0" get no manager; a click on them goes through
            // BannerClickManager instead.
            if (commonBannerInfo == null || "0".equals(commonBannerInfo.getTransit())) {
                continue;
            }
            String transit = commonBannerInfo.getTransit();
            String managerKey = buildManagerKey(commonBannerInfo);
            if ("2".equals(transit)) {
                // The first banner with a given key wins; later banners with the same key share
                // its manager and their own data is not passed to it.
                ILiveActivitiesManager manager = newMap.get(managerKey);
                if ((manager == null)) {
                    manager = managerMap.get(managerKey);
                    if (manager == null) {
                        manager = new LiveActivitiesRegisterManager(activity, liveParam.getAnchorId(), commonBannerInfo, firstLoad);
                    } else {
                        // Taking it out of the old map marks it as kept, so the cleanup loop below
                        // does not destroy it.
                        managerMap.remove(managerKey);
                    }
                    newMap.put(managerKey, manager);
                }
            } else if ("1".equals(transit)) {
                ILiveActivitiesManager manager = newMap.get(managerKey);
                if ((manager == null)) {
                    manager = managerMap.get(managerKey);
                    if (manager == null) {
                        manager = new LiveActivitiesInviteManager(activity, commonBannerInfo);
                    } else {
                        managerMap.remove(managerKey);
                    }
                    newMap.put(managerKey, manager);
                }
            }
        }
        // destroy managers whose banners are no longer present
        if (managerMap != null && !managerMap.isEmpty()) {
            Collection<ILiveActivitiesManager> values = managerMap.values();
            if (values != null && !values.isEmpty()) {
                for (ILiveActivitiesManager manager : values) {
                    if (manager != null && !newMap.containsValue(manager)) {
                        // When the selected manager is destroyed, selection falls back to the
                        // default so later show calls do not reach it.
                        if (currentManager != null && currentManager == manager) {
                            currentManager = defaultManager;
                        }
                        manager.onDestroy();
                    }
                }

            }
        }
        managerMap = newMap;
    }

    private void initBanner() {
        // Runs once from the constructor and sets up the carousel before the first load.
        bannerView.setPageTransformer(null);
        bannerView.setUnSelectRes(-1);
        bannerView.setSelectRes(-1);
        bannerView.setDelayTime(3000);
        bannerView.setCurrentType(2);
        bannerView.setLeftRightMargin(0);
        // Only the chat tab loads banners here; onPageShown and onLuckyBoxChanged load them later
        // whatever the tab.
        if ("聊天".equals(tab)) {
            viewModel.loadBanners();
        }
        if (luckyBoxManager == null) {
            return;
        }
        luckyBoxManager.setLuckyBoxListener(group -> onLuckyBoxChanged(group));
        luckyBoxManager.loadLuckyBoxes();
    }

    private void onBannerClick(CommonBannerInfo commonBannerInfo, int pos) {
        // Lucky-box entries are recognised by their group and open the box before any transit
        // handling.
        if (commonBannerInfo.getLuckyBoxGroup() != null) {
            luckyBoxManager.openLuckyBox();
            return;
        }
        String transit = commonBannerInfo.getTransit();
        if (TextUtils.isEmpty(transit) || transit.equals("0")) {
            BannerClickManager.handleClick(activity, commonBannerInfo);
            return;
        }
        // Transit "2" selects the manager for this key and shows it, or the default one when the
        // map has no entry; other values such as "1" do nothing on click.
        if (transit.equals("2")) {
            String managerKey = buildManagerKey(commonBannerInfo);
            switchToManager(managerKey);
            show();
        }
    }

    private void onCloseClick(View v) {
        if ("聊天".equals(tab)) {
            chatTabClicked = true;
        } else if ("主播".equals(tab)) {
            anchorTabClicked = true;
        }
        // Stops auto-scrolling and hides the whole container; nothing in this class shows it
        // again.
        bannerView.setBannerCanLoop(false);
        container.setVisibility(View.GONE);
    }

    private void onLuckyBoxChanged(LuckyBoxGroup group) {
        // With an existing group, the old lucky-box entry is swapped in place and redrawn without
        // a reload. The first group instead triggers a banner reload, whose success handler clears
        // the list and appends the lucky-box entry again.
        if (luckyBoxGroup != null) {
            removeLuckyBoxBanner();
            luckyBoxGroup = group;
            addLuckyBoxBanner();
            refreshBannerView();
        } else {
            luckyBoxGroup = group;
            viewModel.loadBanners();
            addLuckyBoxBanner();
        }
    }

    private void switchToManager(String managerKey) {
        ILiveActivitiesManager manager = managerMap.get(managerKey);
        if (manager != null) {
            currentManager = manager;
        } else {
            currentManager = defaultManager;
        }
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void refreshBannerView() {
        bannerView.setData(bannerData);
    }

    @Override
    public void show() {
        getCurrentManager().show();
    }

    @Override
    public void onPageHidden(boolean gone) {
        getCurrentManager().onPageHidden(gone);
    }

    @Override
    public void onPageShown(boolean firstLoad) {
        if (viewModel != null) {
            viewModel.loadBanners();
        }
        if (managerMap != null && !managerMap.isEmpty()) {
            for (Map.Entry<String, ILiveActivitiesManager> entry : managerMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    entry.getValue().onPageShown(firstLoad);
                }
            }
        }
    }

    public void addLuckyBoxBanner() {
        if (luckyBoxGroup != null) {
            CommonBannerInfo commonBannerInfo = new CommonBannerInfo();
            commonBannerInfo.setLuckyBoxGroup(luckyBoxGroup);
            bannerData.add(commonBannerInfo);
        }
    }

    public void removeLuckyBoxBanner() {
        // Removes only the first lucky-box entry found; addLuckyBoxBanner appends at most one per
        // call.
        for (Iterator<CommonBannerInfo> iterator = bannerData.iterator(); iterator.hasNext(); ) {
            CommonBannerInfo commonBannerInfo = iterator.next();
            if (commonBannerInfo.getLuckyBoxGroup() != null) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Destroys only the selected or default manager; destroyManagers releases the mapped ones.
        getCurrentManager().onDestroy();
    }

    /**
     * Destroys every mapped manager and empties the map, but currentManager still points at the
     * selected one if any was selected.
     */
    public void destroyManagers() {
        if (managerMap != null && !managerMap.isEmpty()) {
            Collection<ILiveActivitiesManager> values = managerMap.values();
            if (values != null && !values.isEmpty()) {
                for (ILiveActivitiesManager manager : values) {
                    manager.onDestroy();
                }
            }

            managerMap.clear();
        }
    }

    public boolean isAnchorTabClicked() {
        return anchorTabClicked;
    }

    public boolean isChatTabClicked() {
        return chatTabClicked;
    }
}

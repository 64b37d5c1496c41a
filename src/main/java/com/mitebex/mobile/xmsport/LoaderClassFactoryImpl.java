/*
 * Maps each screen that shared modules ask for to the fully qualified name of the activity that
 * shows it in this app, using Class.getName so callers receive strings rather than Class objects.
 * FdtyApp.getLoaderClassFactory creates one instance and hands it out on every call.
 */
package com.mitebex.mobile.xmsport;

import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.baseapp.LoaderClassFactory;
import com.mitebex.mobile1.information.ui.detail.NewsTextDetailActivity;
import com.mitebex.mobile1.information.ui.detail.NewsTextDetailActivityLollipop;
import com.mitebex.mobile1.information.ui.detail.NewsVideoDetailActivity;
import com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity;
import com.mitebex.mobile1.match.ui.activity.CsDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.DotaDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.KogDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.LolDetailESportsActivity;
import com.mitebex.mobile1.material.view.ui.activity.MaterialDetailActivity;
import com.mitebex.mobile1.score.ui.detail.activity.BaseballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.activity.BasketballMatchActivity;
import com.mitebex.mobile1.score.ui.detail.activity.FdtyFbActivity;
import com.mitebex.mobile1.score.ui.detail.activity.TennisballMatchActivity;

public class LoaderClassFactoryImpl implements LoaderClassFactory {

    @Override
    public String loadTennisballMatchActivity() {
        return TennisballMatchActivity.class.getName();
    }
    @Override
    public String loadBaseballMatchActivity() {
        return BaseballMatchActivity.class.getName();
    }
    @Override
    public String loadBasketballMatchActivity() {
        return BasketballMatchActivity.class.getName();
    }
    /**
     * Football detail resolves to FdtyFbActivity from the score module.
     */
    @Override
    public String loadFootballMatchActivity() {
        return FdtyFbActivity.class.getName();
    }

    public String loadMaterialDetailActivity() {
        return MaterialDetailActivity.class.getName();
    }

    public String loadNewsTextDetailActivity() {
        return NewsTextDetailActivity.class.getName();
    }

    public String loadNewsVideoDetailActivity() {
        return NewsVideoDetailActivity.class.getName();
    }

    /**
     * Two text-detail activities are offered; the caller chooses between this one and
     * loadNewsTextDetailActivity.
     */
    public String loadNewsTextDetailActivityLollipop() {
        return NewsTextDetailActivityLollipop.class.getName();
    }

    @Override
    public String loadPCLiveActivity() {
        // The PC live screen resolves to FdtyStreamActivity from the live-room module.
        return FdtyStreamActivity.class.getName();
    }

    @Override
    public String loadLolDetailActivity() {
        // Each of the four e-sports detail methods returns its own activity from the match module.
        return LolDetailESportsActivity.class.getName();
    }

    @Override
    public String loadDotaDetailActivity() {
        return DotaDetailESportsActivity.class.getName();
    }

    @Override
    public String loadKogDetailActivity() {
        return KogDetailESportsActivity.class.getName();
    }

    @Override
    public String loadCsDetailActivity() {
        return CsDetailESportsActivity.class.getName();
    }
    @Override
    public String loadMainActivity() {
        // Main screen of this app, from the ui.main package in this module.
        return FdtyMainActivity.class.getName();
    }
}

/*
 * ARouter injector for FootRankingActivity: inject copies the "sport_type" string extra from the
 * activity's Intent into its sportType field.
 */
package com.mitebex.mobile1.score.ui.match.score.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FootRankingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched from ARouter again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a FootRankingActivity, or this cast throws ClassCastException.
    FootRankingActivity substitute = (FootRankingActivity)target;
    // If the extra is absent, getStringExtra returns null and the "" default is kept.
    String sportTypeExtra = substitute.getIntent().getStringExtra("sport_type");
    substitute.sportType = sportTypeExtra != null ? sportTypeExtra : substitute.sportType;
  }
}

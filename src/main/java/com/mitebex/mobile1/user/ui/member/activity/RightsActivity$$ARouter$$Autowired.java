/*
 * Copies the launching intent's "list_data" serializable extra into RightsActivity's listData
 * field, leaving null when the extra is absent. The list is cast without checking its element
 * types, and the target must be a RightsActivity because it too is cast without a check.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class RightsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RightsActivity substitute = (RightsActivity)target;
    substitute.listData = (ArrayList<com.mitebex.mobile1.user.ui.member.bean.MemberQuanRuleAndShuomingBean>) substitute.getIntent().getSerializableExtra("list_data");
  }
}

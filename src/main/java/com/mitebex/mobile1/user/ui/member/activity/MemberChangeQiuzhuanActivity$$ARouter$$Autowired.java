/*
 * Copies the launching intent's "qiupiao_count" string extra into MemberChangeQiuzhuanActivity's
 * qiupiaoCount field, which becomes null when the extra is absent. inject casts its target without
 * a check, so it must only receive that activity.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberChangeQiuzhuanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberChangeQiuzhuanActivity substitute = (MemberChangeQiuzhuanActivity)target;
    substitute.qiupiaoCount = substitute.getIntent().getStringExtra("qiupiao_count");
  }
}

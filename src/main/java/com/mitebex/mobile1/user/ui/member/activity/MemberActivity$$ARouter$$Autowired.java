/*
 * Fills MemberActivity's ischangeDailyTask field from the launching intent's boolean extra of the
 * same name, keeping the field's current value when the extra is absent. The target passed to
 * inject must be a MemberActivity, since it is cast without a check.
 */
package com.mitebex.mobile1.user.ui.member.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberActivity substitute = (MemberActivity)target;
    substitute.ischangeDailyTask = substitute.getIntent().getBooleanExtra("ischangeDailyTask", substitute.ischangeDailyTask);
  }
}

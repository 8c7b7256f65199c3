/*
 * Sets LoanRecordDetailActivity's bean to the intent's "bean" serializable extra. The field is
 * null when the extra is absent, and the cast throws if the extra holds another type.
 */
package com.tencent.game.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.game.main.bean.LoanRecordBean;

public class LoanRecordDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoanRecordDetailActivity substitute = (LoanRecordDetailActivity)target;
    substitute.bean = (com.tencent.game.main.bean.LoanRecordBean) substitute.getIntent().getSerializableExtra("bean");
  }
}

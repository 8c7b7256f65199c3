/*
 * Fills LoanOrRepayActivity's public fields from its launching intent: "isLoan" as a boolean and
 * the three money amounts as strings.
 */
package com.tencent.game.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoanOrRepayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoanOrRepayActivity substitute = (LoanOrRepayActivity)target;
    // The field itself is the default, so a missing extra keeps its prior value, which is false on
    // a fresh instance. A missing string extra leaves its field null.
    substitute.isLoan = substitute.getIntent().getBooleanExtra("isLoan", substitute.isLoan);
    substitute.totalMoney = substitute.getIntent().getStringExtra("totalMoney");
    substitute.loanMoney = substitute.getIntent().getStringExtra("loanMoney");
    substitute.currentMoney = substitute.getIntent().getStringExtra("currentMoney");
  }
}

/*
 * Registers LoginInterceptor, the app's only routing interceptor, with the routing library.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.tencent.game.service.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key 1 is the interceptor's priority; a second interceptor needs a different key, since
    // put replaces entries.
    interceptors.put(1, LoginInterceptor.class);
  }
}

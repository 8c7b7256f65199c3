/*
 * An OkHttp Callback that sends both the failure and the response outcome to one onFinish hook
 * with the same Call; the hook's body here is empty, for subclasses to override.
 */
package com.tencent.game.common.implementation;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallbackImpl implements Callback {
   
    @Override
    public void onFailure(Call call, IOException e) {
        onFinish(call);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        onFinish(call);
    }
    
    public void onFinish(Call call){

    }
}

/*
 * Drives SMS verification and login-phone binding for the personal-info screen by calling the Api
 * service and pushing results back into the view. requestLoginVerify fetches a verification type
 * string into voildType. JudgeVoildType4sm uses that string to choose an image code, a TCaptcha
 * dialog or a Geetest flow, and each successful path calls getLoginPhoneCode, which sends the SMS
 * and starts the button countdown. Geetest results are kept in gt3ResultEntity and reused by
 * getUserInfoSmsCode. A failed login-phone SMS request and a closed or failed Geetest dialog both
 * call requestLoginVerify again to refresh voildType.
 */
package com.tencent.game.user.info.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;
import com.google.gson.Gson;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.game.entity.GT3ResultEntity;
import com.tencent.game.exception.UniteException;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;
import com.tencent.game.user.info.contract.PersonalInfoContract;
import com.tencent.game.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter{

    private PersonalInfoContract.View mView;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Null until requestLoginVerify succeeds. JudgeVoildType4sm treats "IMAGE" specially and
     * otherwise splits the value on commas, using the first part as the captcha type.
     */
    private String voildType=null;

    /**
     * Shared by the login-phone and user-info flows, so getUserInfoSmsCode sends whichever Geetest
     * result was stored last.
     */
    private  GT3ResultEntity gt3ResultEntity=null;

    public PersonalInfoPresenter(PersonalInfoContract.View view) {
        this.mView=view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void getLoginLimit() {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getLoginLimt(), loginLimit -> mView.initView(loginLimit));
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestLoginVerify() {
        // The returned string replaces voildType and immediately decides whether the image-code
        // layout is shown. Errors are ignored, which leaves the previous voildType in place.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getChangeLoginPhoneVerify("", 1,"android",mView.getPhone(),false), (RequestObserver.onNext<String>) voildType -> {
            this.voildType = voildType;
            showVaild();
        },e->{

        }, mView.getContext(),"加载中...");
    }

    private void showVaild() {
         // Only the exact value "IMAGE" shows the image-code layout. Any other type, including
         // null, hides it.
         if(TextUtils.equals("IMAGE",voildType)){
             mView.showVaildLayout();
         }else {
             mView.getValidLayout().setVisibility(View.GONE);
         }

    }

    @Override
    public void JudgeVoildType4sm(String vcode){
        // A non-empty type other than IMAGE opens a captcha dialog, IMAGE sends the typed image
        // code, and a null or empty type sends the SMS request with no captcha data.
        if(!TextUtils.isEmpty(voildType)&&!TextUtils.equals(voildType,"IMAGE")) {
            // For "T_CAPTCHA,abc" this gives type "T_CAPTCHA", and "abc" becomes the dialog's
            // second argument. Types matching neither case send nothing.
            String[] split = voildType.split(",");
            String type = split[0];
            switch (type) {
                case "T_CAPTCHA":
                    if(!TextUtils.isEmpty(split[1])){
                       TCaptchaDialog tCaptchaDialog= new TCaptchaDialog(mView.getContext(), split[1], jsonObject -> {
                            int ret = 0;
                            try {
                                ret = jsonObject.getInt("ret");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A ret of 0 counts as passed, and the callback's ticket and randstr
                            // are forwarded with empty Geetest fields. If reading ret throws, ret
                            // stays 0 and this same path is taken.
                            if (ret == 0) {
                                try {
                                    getLoginPhoneCode(mView.getEtPhone().getEditableText().toString().trim(),vcode,jsonObject.getString("ticket"),jsonObject.getString("randstr"),"","","");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, "");
                       tCaptchaDialog.show();

                    }

                    break;
                case "GEETEST":
                       initGt3(vcode,false);
                    break;
            }
        }else if(TextUtils.equals(voildType,"IMAGE")){

            // An empty image code stops here with a toast, so no SMS request is made.
            if(TextUtils.isEmpty(vcode)){
                AppUtil.showShortToast("请输入验证码！");
                return;
            }

            // This path sends null for all five captcha fields, while the no-captcha path below
            // sends empty strings.
            getLoginPhoneCode(mView.getEtPhone().getEditableText().toString().trim(),vcode,null,null,null,null,null);

        }else{

            getLoginPhoneCode(mView.getEtPhone().getEditableText().toString().trim(),vcode,"","","","","");

        }
    }

    @SuppressLint("CheckResult")
    private void initGt3(String code,boolean isUserInfo) {

        // A new config is built on each call, so the listener captures this call's code and
        // isUserInfo, which decide where a successful result goes.
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);// 点击外部区域不关闭
        gt3ConfigBean.setDebug(false); // 关闭debug模式
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000); // 超时
        gt3ConfigBean.setWebviewTimeout(10000);
        // 设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * api1接口返回数据的回调
             */
            @Override
            public void onApi1Result(String result) {
                Log.e("GT3", "GT3BaseListener-->onApi1Result-->" + result);
            }

            /**
             * 验证码加载成功的回调
             */
            @Override
            public void onDialogReady(String result) {
                Log.e("GT3", "GT3BaseListener-->onDialogReady-->" + result);
            }

            /**
             * 验证码结果返回
             */
            @Override
            public void onDialogResult(String result) {
                Log.e("GT3", "GT3BaseListener-->onDialogResult-->" + result);
                if (!TextUtils.isEmpty(result)) {
                    // The result is parsed into the shared gt3ResultEntity. The login flow
                    // forwards its three fields directly, while the user-info flow rereads them
                    // inside getUserInfoSmsCode. Any exception is only printed.
                    try {
                        mView.getGt3GeetestUtils().showSuccessDialog();
                         gt3ResultEntity= new Gson().fromJson(result, GT3ResultEntity.class);
                        if(gt3ResultEntity!=null){
                            if(!isUserInfo){
                                getLoginPhoneCode(mView.getEtPhone().getEditableText().toString().trim(),code,"","",gt3ResultEntity.getGeetest_challenge(),gt3ResultEntity.getGeetest_validate(),gt3ResultEntity.getGeetest_seccode());
                            }else{
                                getUserInfoSmsCode();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mView.getGt3GeetestUtils().showFailedDialog();
                }
            }

            /**
             * api2接口返回数据的回调
             */
            @Override
            public void onApi2Result(String result) {
                Log.e("GT3", "GT3BaseListener-->onApi2Result-->" + result);
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String result) {
            }

            /**
             * 验证码被关闭的回调
             */
            @Override
            public void onClosed(int arg0) {
                Log.e("GT3", "GT3BaseListener-->onClosed-->" + arg0);
                // Closing the dialog refetches the verification type before the next attempt.
                requestLoginVerify();
            }

            /**
             * 验证码成功的回调
             */
            @Override
            public void onSuccess(String result) {
                Log.e("GT3", "GT3BaseListener-->onSuccess-->" + result);
            }

            /**
             * 验证码失败的回调
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                requestLoginVerify();
                Log.e("GT3", "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            /**
             * 自定义dialog弹出框按钮点击回调方法，在这个方法获取api1数据，或者其他操作
             */
            @Override
            public void onButtonClick() {
                JSONObject api1Json = null;
                try {
                    // Strips the prefix, so "GEETEST,{...}" becomes "{...}", which is parsed and
                    // given new_captcha=true. If parsing fails, api1Json stays null and null is
                    // set as the api1 data.
                    String json = voildType.replace("GEETEST,", "");
                     api1Json = new JSONObject(json);
                    api1Json.put("new_captcha",true);
                }catch (Exception e){
                    e.printStackTrace();
                }
                gt3ConfigBean.setApi1Json(api1Json);
                mView.getGt3GeetestUtils().getGeetest();
            }
        });

        // The helper receives this config and its listener before the custom flow starts.
        // onButtonClick later supplies the api1 data and calls getGeetest.
        mView.getGt3GeetestUtils().init(gt3ConfigBean);
        mView.getGt3GeetestUtils().startCustomFlow();

    }

    @SuppressLint("CheckResult")
    @Override
    public void getLoginPhoneCode(String loginPhone,String validCode,String ticket, String randstr, String geetest_challenge, String geetest_validate, String geetest_seccode) {
        // Success starts the countdown on the login-phone SMS button. Failure calls
        // requestLoginVerify, so the next attempt uses a refreshed verification type.
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getUpdateSMSCode(loginPhone,  validCode, ticket, randstr, geetest_challenge,  geetest_validate,  geetest_seccode), (RequestObserver.onNext<String>) s -> {
            AppUtil.showShortToast("验证码已发送至您的手机");
            mView.smsCodeCountDown(mView.getPhoneSmsBtn());
        },e->{
            requestLoginVerify();
        }, mView.getContext(),"加载中...");
    }



    @SuppressLint("CheckResult")
    @Override
    public void updateOrReleaseLoginPhone(int type,String phone, String code) {
         // Type 0 binds the phone, and any other value releases it.
         if(type==0){
             RequestObserver.buildRequest(RetrofitFactory.get(Api.class).updateLoginPhone(phone,code), (RequestObserver.onNext<String>) s -> {
                 AppUtil.showShortToast("绑定成功");
                 // After a bind, user info is reloaded and the view shows the second "@"-separated
                 // part of the login phone, so "a@b" shows "b". An empty login phone leaves the
                 // view unchanged.
                 UserManager.getInstance().getUserInfo(mView.getContext(), "刷新数据中...", userInfoV0 -> {
                     if(!TextUtils.isEmpty(userInfoV0.getUserInfo().getLoginPhone())){
                         mView.setShowLoginPhone(userInfoV0.getUserInfo().getLoginPhone().split("@")[1]);
                     }
                 },true);
             },e->{

             }, mView.getContext(),"加载中...");
         }else {
             RequestObserver.buildRequest(RetrofitFactory.get(Api.class).releaseLoginPhone(phone,code), (RequestObserver.onNext<String>) s -> {
                 AppUtil.showShortToast("解绑成功");
                 // Releasing clears the displayed login phone without reloading user info.
                 mView.setShowLoginPhone("");
             },e->{

             }, mView.getContext(),"加载中...");
         }

    }

    @SuppressLint("CheckResult")
    @Override
    public void getUserInfoSmsCode() {
        String geetest_challenge="";
        String geetest_validate="";
        String geetest_seccode="";
       // While no Geetest result has been stored, the three fields are sent as empty strings.
       if(gt3ResultEntity!=null){
           geetest_challenge=gt3ResultEntity.getGeetest_challenge();
           geetest_validate=gt3ResultEntity.getGeetest_validate();
           geetest_seccode=gt3ResultEntity.getGeetest_seccode();
       }

        RequestObserver.buildRequest2(RetrofitFactory.get(Api.class).getUserInfoSmsCode(mView.getUserInfoPhone(),"android",geetest_challenge,geetest_validate,geetest_seccode), s -> {

            AppUtil.showShortToast("验证码已发送至您的手机");
            mView.smsCodeCountDown(mView.getUserInfoSmsBtn());
        },e->{
            // Only UniteException errors get feedback. UC/VALICODE_ERROR starts Geetest in
            // user-info mode, and its successful result stores a new gt3ResultEntity and calls
            // this method again. Other codes show the server message.
            if (e instanceof UniteException) {
                UniteException error=  (UniteException)e;
                switch (error.getCode()){
                    case "UC/VALICODE_ERROR":
                        //图形验证码失败
                        initGt3("",true);
                        break;
                    default:
                        AppUtil.showShortToast(error.getMessage());
                        break;
                }
            }
        }, mView.getContext(),"加载中...",false);

    }


    @Override
    public void onDestroy() {

    }
}

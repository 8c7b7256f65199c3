package com.tencent.game.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tencent.game.testing.Jobs.idle;
import static com.tencent.game.testing.Jobs.message;
import static com.tencent.game.testing.Jobs.started;
import static com.tencent.game.testing.Jobs.toast;
import static com.tencent.game.testing.Jobs.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.game.R;
import com.tencent.game.service.UserManager;
import com.tencent.game.testing.Jobs;
import com.tencent.game.user.login.activity.ForgetPwdActivity;
import com.tencent.game.user.login.activity.LoginActivity;
import com.tencent.game.user.login.activity.RegisterActivity;
import com.tencent.game.user.login.activity.TrailUserValidCodeActivity;
import com.tencent.game.util.ConstantManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;
import server.State;

/**
 * Log in, register, trial account and forgotten password against the server stand-in,
 * from the login screen as the app opens it (the Mine tab's Intent, the interceptor's route).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private GameServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Jobs.start();
        app = RuntimeEnvironment.getApplication();
        forgetRegisterLimit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        forgetRegisterLimit();
    }

    @Test
    public void wrongPasswordIsRefusedThenThePictureCodeAndTheRightPasswordLogIn() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.login_account, "demo");
        type(login, R.id.login_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        String[] shown = new String[1];
        waitFor(() -> (shown[0] = toast()) != null);
        assertEquals("UC/PASSWORD_ERROR:\n账号或密码错误", shown[0]);
        assertEquals(1, server.state.users.get("demo").loginErrors);

        // After a wrong password the server asks for the picture code.
        View validLayout = login.findViewById(R.id.validLayout);
        waitFor(() -> validLayout.getVisibility() == View.VISIBLE);
        type(login, R.id.login_password, "demo123");
        // A wrong code brings a new picture, whose code then passes.
        type(login, R.id.et_valid_code, pictureCode() + "9");
        click(login, R.id.btn_login);
        waitFor(() -> "UC/VALICODE_ERROR:\n验证码错误".equals(toast()));
        String code = pictureCode();
        type(login, R.id.et_valid_code, code);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("demo", UserManager.getInstance().getUserInfo().getUserInfo().getAccount());
        assertEquals(0, server.state.users.get("demo").loginErrors);
    }

    @Test
    public void geetestCheckThenRememberedNameAndLogout() throws Exception {
        server.state.loginCaptcha = "GEETEST";
        LoginActivity login = openLogin();
        EditText account = login.findViewById(R.id.login_account);
        account.requestFocus();
        type(login, R.id.login_account, "demo");
        // Leaving the name field asks the server which check this login needs.
        login.findViewById(R.id.login_password).requestFocus();
        type(login, R.id.login_password, "demo123");
        ((CheckBox) login.findViewById(R.id.ck_isRemember)).setChecked(true);
        waitFor(() -> !server.state.captchas.isEmpty());
        idle();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "安全验证") != null);
        Dialog geetest = ShadowDialog.getLatestDialog();
        firstEditText(geetest.getWindow().getDecorView()).setText(server.state.captcha);
        Jobs.find(geetest.getWindow().getDecorView(), "确定").performClick();
        waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());

        // The next login screen shows the remembered name and password.
        LoginActivity again = openLogin();
        assertEquals("demo", text(again, R.id.login_account));
        assertEquals("demo123", text(again, R.id.login_password));
        assertTrue(((CheckBox) again.findViewById(R.id.ck_isRemember)).isChecked());

        // Logging out ends the login at the server too.
        String token = UserManager.getInstance().getToken();
        UserManager.getInstance().logout(again, null);
        waitFor(() -> !UserManager.getInstance().isLogin());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/user/info")
                .header("Cookie", "token=" + token).build()).execute()) {
            assertFalse(response.isSuccessful());
        }
    }

    @Test
    public void registerChecksTheFormThenLogsTheNewAccountIn() throws Exception {
        LoginActivity login = openLogin();
        login.goRegisterImpl(login.findViewById(R.id.btn_login));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(RegisterActivity.class))
                .setup().visible().get();
        View validLayout = register.findViewById(R.id.reg_valid_layout);
        waitFor(() -> validLayout.getVisibility() == View.VISIBLE);
        register.findViewById(R.id.reg_btn_register).performClick();
        assertEquals("账号须为6-16位字母或数字", toast());

        type(register, R.id.reg_account, "newuser1");
        type(register, R.id.reg_password, "abc12345");
        type(register, R.id.reg_confirm_password, "abc12345");
        type(register, R.id.reg_cash_password, "2468");
        type(register, R.id.reg_full_name, "张三");
        register.findViewById(R.id.reg_tv_age).performClick();
        type(register, R.id.reg_valid_code, pictureCode());
        register.findViewById(R.id.reg_btn_register).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "恭喜您，注册成功！".equals(message(ShadowDialog.getLatestDialog())));

        State.User user = server.state.users.get("newuser1");
        assertTrue(user.checkPassword("abc12345"));
        assertEquals("张三", user.fullName);
        assertEquals("2468", user.fundPassword);
        waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        assertEquals("newuser1", UserManager.getInstance().getUserInfo().getUserInfo().getAccount());
    }

    @Test
    public void trialAccountFromACodePlaysWithTheTrialMoney() throws Exception {
        server.state.registerLimit.put("trailUserValidCode", 1);
        LoginActivity login = openLogin();
        login.freePlay(login.findViewById(R.id.btn_login));
        TrailUserValidCodeActivity trial = Robolectric.buildActivity(TrailUserValidCodeActivity.class,
                started(TrailUserValidCodeActivity.class)).setup().visible().get();
        String code = pictureCode();
        trial.findViewById(R.id.registerBtn).performClick();
        assertEquals("请输入密码！", toast());

        type(trial, R.id.login_password, "play123");
        type(trial, R.id.login_vode, code);
        trial.findViewById(R.id.registerBtn).performClick();
        waitFor(trial::isFinishing);
        waitFor(() -> UserManager.getInstance().getUserInfo() != null);
        String account = UserManager.getInstance().getUserInfo().getUserInfo().getAccount();
        State.User user = server.state.users.get(account);
        assertTrue(user.test && user.checkPassword("play123"));
        assertEquals(2000.0, UserManager.getInstance().getUserInfo().getExtInfo().getMoney(), 0.001);
        assertTrue(UserManager.getInstance().isTest());
    }

    @Test
    public void forgottenPasswordSendsARequestForTheAccount() throws Exception {
        server.state.users.get("demo").fundPassword = "1357";
        LoginActivity login = openLogin();
        login.forgetPwd(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, started(ForgetPwdActivity.class))
                .setup().visible().get();
        String code = pictureCode();
        forget.findViewById(R.id.forget_submit).performClick();
        assertEquals("请输入账号！", toast());

        type(forget, R.id.forget_account, "demo");
        type(forget, R.id.forget_cash_password, "1357");
        type(forget, R.id.forget_valid_code, code);
        forget.findViewById(R.id.forget_submit).performClick();
        waitFor(forget::isFinishing);
        assertEquals("[demo]", server.state.findPwdRequests.toString());
    }

    // ------------------------------------------------------------------ helpers

    /** The login screen as the Mine tab opens it. */
    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().visible().get();
    }

    /** The answer of the picture code the screen has shown, once its session cookie is stored. */
    private String pictureCode() {
        String[] code = new String[1];
        waitFor(() -> {
            for (String pair : UserManager.getInstance().getCookie().split(";")) {
                if (pair.startsWith("JSESSIONID=")) {
                    code[0] = server.state.captchas.get(pair.substring("JSESSIONID=".length()));
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** A click on the login button, which takes one click a second. */
    private static void click(LoginActivity login, int id) throws InterruptedException {
        Thread.sleep(1100);
        login.findViewById(id).performClick();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static EditText firstEditText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** ConstantManager keeps the register limits it loaded: each test gets its server's, and leaves none behind. */
    private static void forgetRegisterLimit() throws ReflectiveOperationException {
        Field field = ConstantManager.class.getDeclaredField("registerLimit");
        field.setAccessible(true);
        field.set(ConstantManager.getInstance(), null);
    }
}

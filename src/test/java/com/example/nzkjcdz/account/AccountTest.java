/*
 * Drives the login, register and password-reset screens against a StubServer whose Store each test
 * seeds, then checks the token the app keeps and the member records in the store. setUp starts a
 * fresh server and points the app at it. Verification codes are read back from the store with
 * lastCode by phone and business type, so no message has to be delivered. tearDown clears
 * RequestURL.isBoss, which one test sets to reach password login.
 */
package com.example.nzkjcdz.account;

import static com.example.nzkjcdz.TestBackend.await;
import static com.example.nzkjcdz.TestBackend.click;
import static com.example.nzkjcdz.TestBackend.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.activity.RegisterActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;
import stubserver.StubServer;

/** Log in with a code, choose an identity, register, reset the password, through the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    private StubServer server;
    private Store store;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        store = server.store();
    }

    @After
    public void tearDown() {
        // isBoss is static, so without this reset a later test run in the same process could still
        // see password login enabled.
        RequestURL.isBoss = false;
        TestBackend.stop(server);
    }

    @Test
    public void registeredNumberLogsInWithTheIssuedCode() throws Exception {
        Store.Member m = store.addMember(PHONE);
        // LOGIN is the business type under which the store files the code that tv_get_code
        // requested.
        Activity a = logInWithCode(PHONE, "LOGIN");
        // The login screen finishing is the sign of success; await fails after 10 s if it never
        // does.
        await(a::isFinishing);
        assertEquals(m.token, App.getInstance().getToken());
        assertEquals(m.token, SPUtils.getSharedStringData(App.getInstance(), "token"));
    }

    @Test
    public void unregisteredNumberAndWrongCodeAreRefused() throws Exception {
        Activity a = start(LoginActivity.class);
        type(a, R.id.et_login_tel, PHONE);
        // The first request is refused because PHONE is not yet a member. Adding the member
        // afterwards makes the same button succeed without reopening the screen.
        click(a, R.id.tv_get_code);
        awaitToast("该手机还未注册,请先注册!");
        store.addMember(PHONE);
        click(a, R.id.tv_get_code);
        awaitToast("获取验证码成功,请注意查收!");
        // "x" is not the issued code, so login fails and no token is set.
        type(a, R.id.et_code, "x");
        click(a, R.id.btn_login);
        awaitToast("登录失败,请稍后再试!");
        assertEquals(null, App.getInstance().getToken());
    }

    @Test
    public void memberWithSeveralIdentitiesChoosesOne() throws Exception {
        Store.Member m = store.addMember(PHONE);
        Store.Role role = new Store.Role();
        role.id = "7";
        role.teamName = "车队";
        role.memberNo = PHONE;
        m.roles.add(role);
        Activity a = logInWithCode(PHONE, "LOGIN");
        // With the extra role the screen lists identities instead of finishing; the wait ends once
        // tv_name is in the layout.
        await(() -> text(a, R.id.tv_name) != null);
        assertEquals("车队", text(a, R.id.tv_name));
        a.findViewById(R.id.tv_name).performClick();
        await(a::isFinishing);
        // The store records the picked role on the member, so the role added above is expected.
        assertEquals(role, m.role);
        assertEquals(m.token, App.getInstance().getToken());
    }

    @Test
    public void registerThenLogInWithTheLastSixDigits() throws Exception {
        Activity a = start(RegisterActivity.class);
        type(a, R.id.et_register_tel, PHONE);
        click(a, R.id.btn_get_code);
        awaitToast("获取验证码成功,请注意查收!");
        // Regist is the business type under which registration codes are filed.
        type(a, R.id.et_register_code, store.lastCode(PHONE, "Regist"));
        click(a, R.id.cb_checkBox);
        click(a, R.id.btn_register);
        dialogOk("注册成功,初始密码为账号后6位数!");
        assertTrue(a.isFinishing());
        // 密码登录在 isBoss 时可用
        RequestURL.isBoss = true;
        Activity login = start(LoginActivity.class);
        type(login, R.id.et_login_tel, PHONE);
        // The initial password is the last six digits of the phone: 13800138000 gives 138000.
        type(login, R.id.et_login_pwd, "138000");
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertEquals(store.member(PHONE).token, App.getInstance().getToken());

        // A second registration of the same number is refused already at the code request.
        Activity again = start(RegisterActivity.class);
        type(again, R.id.et_register_tel, PHONE);
        click(again, R.id.btn_get_code);
        awaitToast("该手机已注册会员,无需再注册!");
    }

    @Test
    public void resetPasswordToTheLastSixDigits() throws Exception {
        Store.Member m = store.addMember(PHONE);
        // Setting a different hash first makes the check below prove that the reset rewrote it;
        // the store keeps md5 hashes.
        m.password = Store.md5("other1");
        Activity a = start(LoginActivity.class);
        click(a, R.id.tv_login_forget);
        type(a, R.id.et_find_tel, PHONE);
        click(a, R.id.btn_get_code);
        awaitToast("获取验证码成功,请注意查收!");
        type(a, R.id.et_find_code, store.lastCode(PHONE, "ResetPassword"));
        click(a, R.id.btn_find_commit);
        dialogOk("重置后的密码为手机号后6位,建议登录后在个人中心修改");
        assertEquals(Store.md5("138000"), m.password);
        // Once the dialog is dismissed, the screen is back on the login form.
        assertTrue(a.findViewById(R.id.btn_login).isShown());
    }

    /**
     * Opens LoginActivity, requests a code, waits for the success toast, types the code the store
     * issued for busType and presses login. The caller waits for the outcome.
     */
    private Activity logInWithCode(String phone, String busType) throws Exception {
        Activity a = start(LoginActivity.class);
        type(a, R.id.et_login_tel, phone);
        click(a, R.id.tv_get_code);
        awaitToast("获取验证码成功,请注意查收!");
        type(a, R.id.et_code, store.lastCode(phone, busType));
        click(a, R.id.btn_login);
        return a;
    }

    /**
     * setup runs create through resume; the idle lets tasks posted during start-up run before the
     * test touches views.
     */
    private static Activity start(Class<? extends Activity> c) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Idling first lets pending posted work settle before the text is replaced.
     */
    private static void type(Activity a, int id, String s) {
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Returns null while the view is not in the layout, which the identity test waits on.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /**
     * Waits for the latest alert dialog to carry exactly this message, presses its positive
     * button, and idles so the button's handler completes.
     */
    private static void dialogOk(String message) throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the login page under Robolectric. The happy path must land on Home and leave a logged-in
 * cache whose non-empty token matches the token inside the saved user info. The refusal path
 * submits four bad forms on one page, waits for each toast, and then checks that no page was
 * started and nothing was cached.
 */
package com.lantatra.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lantatra.mapapp.app.cache.UserCache;
import com.lantatra.mapapp.app.ui.LoginActivity;
import com.lantatra.mapapp.app.ui.home.HomeActivity;

import org.junit.Test;

/** Job 3: login saves the session and opens Home; each refusal shows its message and saves nothing. */
public class LoginTest extends AppTestBase {

    @Test
    public void loginSavesSessionAndOpensHome() {
        assertTrue(login() instanceof HomeActivity);
        UserCache cache = UserCache.getInstance();
        assertTrue(cache.getLoginStatus());
        // The token is kept twice, at the top of the cache and inside the user info, and the two
        // must agree.
        assertEquals(cache.getToken(), cache.getUserLocalData().getUserInfo().getToken());
        assertFalse(cache.getToken().isEmpty());
        assertEquals("东湖项目部", cache.getUserLocalData().getUserInfo().getDefault_site_name());
    }

    @Test
    public void refusalsShowTheirMessageAndSaveNothing() {
        Activity login = start(LoginActivity.class);
        TextView phone = login.findViewById(R.id.text_phone);
        TextView pwd = login.findViewById(R.id.text_pwd);
        pwd.setText("123456");
        // The phone field is empty while a password is set, so this shows that the phone check
        // comes first.
        submit(login, "请输入账号");
        phone.setText("13800000001");
        pwd.setText("");
        submit(login, "请输入登录密码");
        pwd.setText("000000");
        // Two clicks return the box to where it began. The agreement message then appears, so the
        // box starts unticked and is checked only after both fields pass.
        login.findViewById(R.id.ll_agree).performClick();
        login.findViewById(R.id.ll_agree).performClick();
        submit(login, login.getString(R.string.agree_ment));
        // A third click ticks the box, so the last submit passes every local check and is refused
        // only for the wrong password.
        login.findViewById(R.id.ll_agree).performClick();
        submit(login, "账号或密码错误");

        // An empty started-intent queue shows that the server refusal opened no page.
        assertNull(nextName(login));
        assertFalse(login.isFinishing());
        assertFalse(UserCache.getInstance().getLoginStatus());
        assertEquals("", UserCache.getInstance().getToken());
        assertNull(UserCache.getInstance().getUserLocalData());
    }

    private static void submit(Activity login, String message) {
        login.findViewById(R.id.tv_login).performClick();
        waitForToast(message);
    }
}

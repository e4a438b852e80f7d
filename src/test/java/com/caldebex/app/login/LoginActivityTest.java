/*
 * Tests login. The shared login helper's user has the expected phone; a wrong password shows the
 * server's message, keeps the screen open and leaves no user saved in SpManager; an empty password
 * is refused with a toast.
 */
package com.caldebex.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.manager.SpManager;

import org.junit.Test;

public class LoginActivityTest extends StandInTest {

    @Test
    public void loginSavesTheUserAndGoesBack() {
        assertEquals("13800000000", login().getPhone());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login, R.id.btn_login);
        // The message arrives with the server's answer, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(SpManager.getUser(login));
    }

    @Test
    public void emptyPasswordIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        click(login, R.id.btn_login);
        // This refusal is read straight after the click, with no wait, so it must be given before
        // any request is answered.
        assertEquals("请输入密码", lastToast());
        assertFalse(login.isFinishing());
    }
}

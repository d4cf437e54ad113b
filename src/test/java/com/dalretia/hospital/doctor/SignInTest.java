package com.dalretia.hospital.doctor;

import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.CodeLoginActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void passwordSignsInAndOpensTheMainScreen() {
        CustomRedActivity main = signIn("13800000001", "123456");
        assertTrue(SPUtil.isLogin());
        assertEquals(1, SPUtil.getDId());
        assertTrue(texts(main.getWindow().getDecorView()).contains("工作台"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AccountloginActivity login = launch();
        type(login.findViewById(R.id.et_phone), "13800000001");
        type(login.findViewById(R.id.et_pw), "654321");
        click(login.findViewById(R.id.tv_login));
        awaitToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeFromTheServerSignsIn() {
        CodeLoginActivity code = codeScreen();
        click(code.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        type(code.findViewById(R.id.et_pw), server.find("codes", "phoneNumber", "13800000001").get("code").getAsString());
        click(code.findViewById(R.id.tv_login));
        next(code, CustomRedActivity.class);
        assertTrue(SPUtil.isLogin());
    }

    @Test
    public void wrongSmsCodeIsRefusedByTheApp() {
        CodeLoginActivity code = codeScreen();
        click(code.findViewById(R.id.get_code));
        awaitToast("验证码已发送");
        type(code.findViewById(R.id.et_pw), "000000");
        click(code.findViewById(R.id.tv_login));
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    private static CodeLoginActivity codeScreen() {
        AccountloginActivity login = launch();
        click(login.findViewById(R.id.tv_code_login));
        CodeLoginActivity code = next(login, CodeLoginActivity.class);
        type(code.findViewById(R.id.et_phone), "13800000001");
        return code;
    }
}

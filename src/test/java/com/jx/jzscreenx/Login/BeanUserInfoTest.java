/*
 * Tests BeanUserInfo's login and VIP rules through the setters of its shared singleton. A login
 * counts only once a user id is set and the PC-permission fields that loginAs writes follow it.
 * VIP follows the PC vip state or the PC is-2-vip flag. resetUser runs around every test so that
 * no state carries over between tests.
 */
package com.jx.jzscreenx.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanUserInfoTest {
    private final BeanUserInfo info = BeanUserInfo.getInstance();

    @Before
    @After
    public void logOut() {
        info.resetUser();
    }

    /**
     * 登录链先写 u_id（用户数据），PC 权限步骤写完后才算登录成功
     */
    private void loginAs(String uid, String vipState) {
        info.setU_id(uid);
        assertFalse(BeanUserInfo.isSuccessLogin());
        info.setPcPermission("1");
        info.setPcPackageValidity("2030-01-01");
        info.setPcVipState(vipState);
        info.setVipText(null);
        info.setPcIs2Vip(false);
    }

    @Test
    public void loginAndVipFollowThePcStep() {
        loginAs("u1", "3");
        assertTrue(BeanUserInfo.isSuccessLogin());
        // State "3" with is2Vip false is the non-VIP case; state "1" makes isVIP true, and so does
        // "3" once is2Vip is set.
        assertFalse(BeanUserInfo.isVIP());

        info.setPcVipState("1");
        assertTrue(BeanUserInfo.isVIP());

        info.setPcVipState("3");
        info.setPcIs2Vip(true);
        assertTrue(BeanUserInfo.isVIP());
    }

    @Test
    public void anotherOrNullUserIdEndsTheLogin() {
        loginAs("u1", "1");
        // Setting a different user id ends the login, so the PC step has to run again for u2.
        info.setU_id("u2");
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVIP());

        loginAs("u2", "1");
        info.setU_id(null);
        assertFalse(BeanUserInfo.isSuccessLogin());
    }

    @Test
    public void resetUserLogsOutWithDefaultsAndKeepsDeviceSettings() {
        info.setM_id("device-1");
        info.setPersonalType("0");
        // personalType is a device setting that resetUser keeps, so the finally block sets it back
        // to null for the tests that follow.
        try {
            loginAs("u1", "1");
            info.setPermissions("1");
            info.setVipText("VIP");
            info.resetUser();

            assertFalse(BeanUserInfo.isSuccessLogin());
            assertFalse(BeanUserInfo.isVIP());
            // After the reset, the fields hold their defaults: vip state "3", empty strings and
            // permissions "0", while m_id and personalType keep their values.
            assertEquals("3", info.getPcVipState());
            assertEquals("", info.getVipText());
            assertEquals("", info.getPcPackageValidity());
            assertEquals("0", info.getPermissions());
            assertEquals("device-1", info.getM_id());
            assertEquals("0", info.getPersonalType());
        } finally {
            info.setPersonalType(null);
        }
    }
}

/*
 * Holds the profile tab's login flag and its VIP state string for MineFragment. The VIP state is
 * read from BeanUserInfo once at creation. Login starts false until the fragment sets it.
 */
package com.jx.jzscreenx.ui.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jx.jzscreenx.Login.BeanUserInfo;

public class MineViewModel extends ViewModel {
    private final MutableLiveData<Boolean> isLogin;
    private final MutableLiveData<String> vipState;
    public MineViewModel() {
        isLogin = new MutableLiveData<>(false);
        // Read only at construction, so later VIP changes must go through setVipState.
        vipState = new MutableLiveData<>(BeanUserInfo.getInstance().getPcVipState());
    }

    public MutableLiveData<Boolean> getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin.setValue(isLogin);
    }

    public MutableLiveData<String> getVipState() {
        return vipState;
    }

    public void setVipState(String vipState) {
        this.vipState.setValue(vipState);
    }
}

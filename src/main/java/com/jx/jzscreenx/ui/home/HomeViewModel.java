/*
 * Holds the home screen's UI state as LiveData, each holder seeded in the constructor and read by
 * observers through a getter. Most setters write with setValue. setNetState uses postValue
 * instead. Several setters skip a write that would not change the value, so observers are not
 * woken needlessly. The WiFi list holder is made lazily by its getter, so that getter has to run
 * before setWifiBeanList.
 */
package com.jx.jzscreenx.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jx.jzscreenx.MyApplication;
import com.jx.jzscreenx.bean.WifiBean;
import com.jx.jzscreenx.utils.UtilsInternet;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends ViewModel {
    // 当前显示的视图：刷新中、刷新完成、移动网络、无网络
    public enum CURRENT_VIEW {
        REFRESHING, FINISH_REFRESH, MOBILE_NET, NO_NET
    }

    private final MutableLiveData<Boolean> isWifiView;
    private final MutableLiveData<Boolean> isProjectView;
    private final MutableLiveData<String> wifiName;
    private final MutableLiveData<Integer> netState;
    private final MutableLiveData<CURRENT_VIEW> currentView;
    private MutableLiveData<List<WifiBean>> wifiBeanList;
    private final MutableLiveData<Boolean> isVip;
    private final MutableLiveData<Boolean> isOpenUsbTest;
    private final MutableLiveData<String> editTextString;
    private final MutableLiveData<String> connectName;
    private final MutableLiveData<String> sourceName;

    public HomeViewModel() {
        isWifiView = new MutableLiveData<>(true);
        isProjectView = new MutableLiveData<>(false);
        wifiName = new MutableLiveData<>("未获取到WIFI名称");
        netState = new MutableLiveData<>(UtilsInternet.WIFI);
        // The screen starts in MOBILE_NET, not REFRESHING, until a caller sets another state.
        currentView = new MutableLiveData<>(CURRENT_VIEW.MOBILE_NET);
        isVip = new MutableLiveData<>(false);
        isOpenUsbTest = new MutableLiveData<>(false);
        editTextString = new MutableLiveData<>("");
        connectName = new MutableLiveData<>("");
        sourceName = new MutableLiveData<>("无声音");
    }

    /**
     * Wifi列表的视图切换（wifi列表视图 和 刷新视图）
     */
    public LiveData<Boolean> getIsWifiView() {
        return isWifiView;
    }

    /**
     * 实现视图切换
     */
    public void changeView(boolean isView) {
        // 值不同才修改
        if (isWifiView.getValue() != isView) {
            // The constructor seeds isWifiView with true, so the unboxing in the comparison above
            // always has a value to read.
            isWifiView.setValue(isView);
        }
    }

    public LiveData<String> getWifiName() {
        return wifiName;
    }

    /**
     * 修改WiFi列表的名称
     */
    public void setWifiName(String name) {
        // A null name is ignored, so the last name stays on screen.
        if (name == null) return;
        wifiName.setValue(name);
    }

    public LiveData<Integer> getNetState() {
        return netState;
    }

    public void setNetState(int state) {
        // 值不同才修改
        if (netState.getValue() != state) {
            // postValue lets this run off the main thread, and observers get the change later on
            // the main thread. Until then getValue still returns the old state, so a second call
            // with the same state in that gap also posts.
            netState.postValue(state);
        }
    }

    public MutableLiveData<Boolean> getIsProjectView() {
        return isProjectView;
    }

    public void setIsProjectView(boolean isView) {
        // 值不同或USB断开处理中时才修改
        if (isProjectView.getValue() != isView || MyApplication.getInstance().isUnderUsbDisconnected) {
            // While the application's isUnderUsbDisconnected flag is set, the value is written
            // even when unchanged, so observers get a fresh notification carrying the same value.
            isProjectView.setValue(isView);
        }
    }

    public MutableLiveData<CURRENT_VIEW> getCurrentView() {
        return currentView;
    }

    public void setCurrentView(CURRENT_VIEW currentView) {
        this.currentView.setValue(currentView);
    }

    public MutableLiveData<List<WifiBean>> getWifiBeanList() {
        if (wifiBeanList == null) {
            // Created on first access with an empty list, so callers of this getter never receive
            // a null holder.
            wifiBeanList = new MutableLiveData<>(new ArrayList<>());
        }
        return wifiBeanList;
    }

    public void setWifiBeanList(List<WifiBean> wifiBeanList) {
        // Needs getWifiBeanList to have run first, since the holder is created only there.
        this.wifiBeanList.setValue(wifiBeanList);
    }

    public MutableLiveData<Boolean> getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip.setValue(isVip);
    }

    public MutableLiveData<Boolean> getIsOpenUsbTest() {
        return isOpenUsbTest;
    }

    public void setOpenUsbTest(boolean isOpenUsbTest) {
        this.isOpenUsbTest.setValue(isOpenUsbTest);
    }

    public MutableLiveData<String> getEditTextString() {
        return editTextString;
    }

    public void setEditTextString(String editTextString) {
        this.editTextString.setValue(editTextString);
    }

    public MutableLiveData<String> getConnectName() {
        return connectName;
    }

    public void setConnectName(String name) {

        if (name == null) {
            // Null becomes an empty string, so observers of connectName always receive a non-null
            // text.
            name = "";
        }
        this.connectName.setValue(name);
    }

    public MutableLiveData<String> getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceNameText) {
        this.sourceName.setValue(sourceNameText);
    }
}

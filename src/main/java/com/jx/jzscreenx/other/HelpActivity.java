/*
 * Shows a help screen with two groups of topics, usage tutorials and common questions, each title
 * linked to a web page. initMapData fills the title-to-URL maps, and initData then builds one
 * HelpAdapter per group from the title array's order and the matching map; tapping a row opens
 * that page. The header offers a back button and a customer-service page.
 */
package com.jx.jzscreenx.other;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzscreenx.KeFu.UtilKeFu;
import com.jx.jzscreenx.databinding.ActivityHelpBinding;
import com.jx.jzscreenx.utils.UtilsSystem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HelpActivity extends AppCompatActivity {

    private Context context;
    private ActivityHelpBinding helpBinding;
    /**
     * Keys must match the titles in use_list exactly; a title missing here gives its row a null
     * URL.
     */
    private HashMap<String, String> useTeachMap = new HashMap<>();
    private HashMap<String, String> QAMap = new HashMap<>();
    /**
     * Row order follows these arrays, because a HashMap keeps no order of its own.
     */
    private String[] use_list = {"WiFi连接-快捷投屏", "WiFi连接-扫码投屏", "WiFi连接-投屏码投屏", "USB连接-有线投屏"};
    private String[] often_list = {"手机搜不到设备", "无线投屏连接失败？", "怎么下载电脑版金舟投屏", "找不到USB调试", "USB投屏无反应", "安卓手机提示镜像失败", "手机投屏模糊卡顿"};

    private void initMapData(){
        useTeachMap.put("WiFi连接-快捷投屏", "https://www.vendor-site.example/pingguotouping/1494.html?appFlag=1");
        useTeachMap.put("WiFi连接-扫码投屏", "https://www.vendor-site.example/pingguotouping/1493.html?appFlag=1");
        useTeachMap.put("WiFi连接-投屏码投屏", "https://www.vendor-site.example/pingguotouping/1495.html?appFlag=1");
        useTeachMap.put("USB连接-有线投屏", "https://www.vendor-site.example/pingguotouping/1496.html?appFlag=1");
        QAMap.put("手机搜不到设备", "https://www.vendor-site.example/pingguotouping/1490.html?appFlag=1");
        QAMap.put("无线投屏连接失败？", "https://www.vendor-site.example/pingguotouping/1712.html?appFlag=1");
        QAMap.put("怎么下载电脑版金舟投屏", "https://www.vendor-site.example/pingguotouping/1077.html?appFlag=1");
        QAMap.put("找不到USB调试", "https://www.vendor-site.example/pingguotouping/1491.html?appFlag=1");
        QAMap.put("USB投屏无反应", "https://www.vendor-site.example/pingguotouping/1492.html?appFlag=1");
        QAMap.put("安卓手机提示镜像失败", "https://www.vendor-site.example/pingguotouping/1499.html?appFlag=1");
        QAMap.put("手机投屏模糊卡顿", "https://www.vendor-site.example/pingguotouping/1500.html?appFlag=1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpBinding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(helpBinding.getRoot());

        UtilsSystem.setTranslucentStatus(this);
        // Must be set before initData, which passes it to both adapters and layout managers.
        context = this;

        // Must run before initData, because each adapter takes its item count from its map's size,
        // and an empty map would show no rows.
        initMapData();

        helpBinding.acHelpTitle.commonHelpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        helpBinding.acHelpTitle.commonHelpKefu.setOnClickListener(view -> {
            // Opens the customer-service page tagged with this screen's identifier.
            UtilKeFu.openInWebView(HelpActivity.this, "android_help_page");
        });

        initData();

    }

    private void initData(){
        List<String> list = Arrays.asList(use_list);
        HelpAdapter helpAdapter = new HelpAdapter(context, useTeachMap, list);
        // Vertical scrolling is switched off in this layout manager, so the list does not scroll
        // by itself.
        helpBinding.helpUseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        helpBinding.helpUseList.setAdapter(helpAdapter);

        List<String> QAList = Arrays.asList(often_list);
        HelpAdapter helpAdapter2 = new HelpAdapter(context, QAMap, QAList);
        // Same non-scrolling setup as the usage list.
        helpBinding.helpOftenList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        helpBinding.helpOftenList.setAdapter(helpAdapter2);
    }

}

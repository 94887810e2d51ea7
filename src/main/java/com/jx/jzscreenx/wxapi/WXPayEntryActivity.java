/*
 * Receives WeChat payment results, logs the error code, forwards a status word to the listener
 * held by HandlePayTask, and then closes.
 */
package com.jx.jzscreenx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jx.jzscreenx.AppPay.HandlePayTask;
import com.jx.jzscreenx.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored and, unlike payment responses, leave the activity open.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp)
	{
	    Log.d("WXPayActivity", "WXPayActivity,errCode="+resp.errCode);
	    // Responses other than payment results are only logged and do not close the activity.
	    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
	        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
                // Code 0 maps to success and -2, the user-cancel code, maps to cancel; any other
                // code counts as fail.
                if (resp.errCode==0) {
                    // HandlePayTask.payResultListener must be set before the payment starts,
                    // because it is read here without a check.
                    HandlePayTask.payResultListener.onPayResponse("success");
                } else if (resp.errCode==-2) {
                    HandlePayTask.payResultListener.onPayResponse("cancel");
                } else {
                    HandlePayTask.payResultListener.onPayResponse("fail");
                }
                finish();
            }
        }
    }
}

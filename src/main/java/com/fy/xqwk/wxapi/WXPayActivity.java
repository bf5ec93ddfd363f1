/*
 * Starts a payment as soon as the screen is created. It reads the order number, description and
 * amount from the launching Intent and posts them to a server endpoint. It then copies the order
 * fields from the server's reply into a PayReq and sends it through msgApi. A network error
 * produces no visible result or report.
 */
package com.fy.xqwk.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.MsgReturnWeixin;
import com.fy.xqwk.main.utils.GSONUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

public class WXPayActivity extends BaseAppCompatActivity {

	private static final String TAG = "WXPayActivity";

	private String outtradeno;
	private String bodys;
	private String totalfee;
	/**
	 * Created once per activity instance, with the activity as context and a null app id.
	 */
	private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	private PayReq req;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before wxPay, because wxPay reads the three fields set here.
		getIntentData();
		wxPay();
	}

	/**
	 * Extras are read by the keys outtradeno, bodys and totalfee; a missing extra leaves its field
	 * null.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		outtradeno = intent.getStringExtra("outtradeno");
		bodys = intent.getStringExtra("bodys");
		totalfee = intent.getStringExtra("totalfee");

	}

	private void wxPay() {
		// Each value is JSON-encoded, so strings are sent quoted and totalfee as a bare number,
		// e.g. "0.01" is sent as 0.01; new BigDecimal throws if totalfee is null or not numeric.
		OkHttpUtils.post().url("https://api.host.example").addParams("_Interface", "Matan.PayInfo_1")
				.addParams("_Methed", "MEWeiXin").addParams("Bodys", GSONUtils.toJson(bodys))
				.addParams("Out_trade_no", GSONUtils.toJson(outtradeno))
				.addParams("Total_fee", GSONUtils.toJson(new BigDecimal(totalfee)))
				.addParams("passportid", GSONUtils.toJson("userid"))
				.addParams("SPbill_create_ip", GSONUtils.toJson("127.0.0.1")).build()
				.execute(new Callback<String>() {
					@Override
					public String parseNetworkResponse(Response response) throws Exception {
						// The raw body string is passed to onResponse unchanged.
						return response.body().string();
					}

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						TypeToken<Message<MsgReturnWeixin>> token = new TypeToken<Message<MsgReturnWeixin>>() {
						};
						Message<MsgReturnWeixin> dataPackage = GSONUtils.fromJson(response, token);
						// Only state 1 builds and sends a payment request; any other state is
						// silently ignored.
						if (dataPackage.getState() == 1) {
							MsgReturnWeixin temp = dataPackage.getBody();
							req = new PayReq();
							req.partnerId = temp.getPartnerId();
							req.prepayId = temp.getPrepayId();
							// packageValue is a fixed string; the other fields are copied
							// unchanged from the server's body.
							req.packageValue = "Sign=WXPay";
							req.nonceStr = temp.getNonceStr();
							req.timeStamp = temp.getTimeStamp();
							req.sign = temp.getSign();
							// Hands the request to the payment app; req stays stored in the field
							// after it is sent.
							msgApi.sendReq(req);

						}
					}
				});
	}

}

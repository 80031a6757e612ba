/*
 * Creates an account on the server from the name and password fields. The register button is the
 * only view given the click listener, so onClick always means submit. It rejects empty fields,
 * posts both values and reads the JSON reply. A resultCode of "0" sets result code 2 and finishes,
 * letting the starting activity react; any other code shows the server's resultMsg.
 */
package com.quavonor.gamefun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.utils.Constants;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面：注册成功后返回2，登录页面随之关闭
 */
public class RegisterActivity extends BaseActivity {
	private EditText register_name, register_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		mContext = this;
		initView();
		initListener();
	}

	@Override
	public void onClick(View v) {
		String uname = register_name.getText().toString();
		String passwd = register_password.getText().toString();
		// Only exactly empty strings are rejected; a field holding spaces counts as input.
		if (uname.equals("") || passwd.equals("")) {
			toast("账号或密码不能为空");
			return;
		}
		// 账号和密码放在POST的表单里，不进地址
		AjaxParams params = new AjaxParams();
		params.put("username", uname);
		params.put("password", passwd);
		// Constants.URL ends with "/", so the path joins straight onto it.
		fh.post(Constants.URL + "index.php?m=impl&a=register", params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				toast("注册失败");
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					// optString gives "" for a missing key, so a reply without resultCode takes
					// the else branch and toasts resultMsg, itself "" when absent.
					if (json.optString("resultCode").equals("0")) {
						toast("注册成功");
						// Result code 2 lets the caller tell a completed registration apart from a
						// plain back press.
						setResult(2);
						RegisterActivity.this.finish();
					} else {
						toast(json.optString("resultMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void initView() {
		initTitle("注 册");
		register_name = (EditText) findViewById(R.id.register_name);
		register_password = (EditText) findViewById(R.id.register_password);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		findViewById(R.id.register_btn).setOnClickListener(this);
	}
}

/*
 * Signs a user in, either with an account name and password posted to the server or through QQ or
 * WeChat authorization, then records the logged-in state and finishes with result 1. The password
 * path sends a form POST and acts on the JSON resultCode. The social path runs authorization
 * first, then a profile fetch whose callback packs the profile into a Message for mHandler. The
 * handler writes the shared Constants fields and the "user" preferences, reports the profile to
 * the server's third-party login endpoint, and closes the screen. The QQ openid travels
 * separately, through the qqopenid field set during authorization.
 */
package com.quavonor.gamefun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.utils.Constants;
import com.quavonor.gamefun.utils.Util;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 登陆页面
 * 
 * 
 */
public class LoginActivity extends BaseActivity
{
	private EditText loginname_l,password_l;
	private FinalHttp fh = new FinalHttp();
	private TextView findpwd,login;//注册
	private ImageView qqLoginButton, wechatLoginButton;//qq,wechat登录
	private UMSocialService mController;
	private ImageView loginname_clean,password_clean;//输入清空
	private TextView title_center,title_left;
	private ProgressDialog dialog;
	/**
	 * Values of Message.what: getUserInfo sets them and mHandler switches on them, so both sides
	 * must use these same constants.
	 */
	private static final int QQ_LOGIN_NUM = 0;//qq登录标识
	private static final int WECHAT_LOGIN_NUM = 1;//微信登录标识
	/**
	 * Openid from the last authorization callback; the QQ branch of mHandler reads it because the
	 * QQ profile bundle carries no openid.
	 */
	private String qqopenid;
	
	/**
	 * Bound to the looper of the thread that constructs the activity, the main thread, so profile
	 * results posted from getUserInfo are handled there.
	 */
	private Handler mHandler = new Handler(){
		// 复写handleMessage方法，处理Handler消息
		/**
		 * @param msg
		 *            按msg.what区分登录平台
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case WECHAT_LOGIN_NUM:
				Bundle data = msg.getData();
				final String openid = data.getString("openid");
				final String nickname = data.getString("nickname");
				final String headimgurl = data.getString("headimgurl");
				// The stamp arrives as yyyy-MM-dd HH:mm:ss; removing its single space turns the
				// 19-character stamp into 18 characters before it goes into the URL.
				final String times = data.getString("times").replace(" ", "");
				System.out.println(openid+"-"+nickname+"-"+headimgurl);
				
				// The statics are set at once, so a caller that reads Constants on result 1, such
				// as the member center, sees the new user.
				Constants.islogin = true;
				Constants.userName = nickname;
				Constants.userImgurl = headimgurl;
				// The request is not awaited: its outcome is only printed, and the activity
				// finishes right after it is sent.
				ThirdLoginPostParams(openid, nickname, headimgurl,times);
				// Persists the login in the "user" preferences; commit writes them synchronously
				// before the screen closes.
				SharedPreferences mySharedPreferences= getSharedPreferences("user",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor=mySharedPreferences.edit();
				editor.putBoolean("islogin", true);
				editor.putString("name", nickname);
				editor.putString("url", headimgurl);
				editor.commit();
				// MemberCenterActivity refreshes its header on result 1 and closes on any other
				// result.
				setResult(1);
				LoginActivity.this.finish();
				break;
			// Same steps as the WeChat case, but the openid comes from the qqopenid field because
			// the bundle built for QQ has none.
			case QQ_LOGIN_NUM:
				Bundle qqdata = msg.getData();
				final String qqnickname = qqdata.getString("nickname");
				final String qqheadimgurl = qqdata.getString("headimgurl");
				final String qqtimes = qqdata.getString("times").replace(" ", "");
				
				System.out.println(qqopenid+"-"+qqnickname+"-"+qqheadimgurl);
				
				Constants.islogin = true;
				Constants.userName = qqnickname;
				Constants.userImgurl = qqheadimgurl;
				ThirdLoginPostParams(qqopenid, qqnickname, qqheadimgurl,qqtimes);
				SharedPreferences qqsharedPreferences= getSharedPreferences("user",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor qqeditor=qqsharedPreferences.edit();
				qqeditor.putBoolean("islogin", true);
				qqeditor.putString("name", qqnickname);
				qqeditor.putString("url", qqheadimgurl);
				qqeditor.commit();
				setResult(1);
				LoginActivity.this.finish();
				
				break;

			
		  }
		}
	};
	/**
	 * initView must run before initData and initListener, because both use the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_login);
		mContext=this;
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		initView();
		initthridLogin();
		initData();
		initListener();
	}

	// 对URL参数进行编码，null保持原样
	private static String encodeParam(String value)
	{
		if (value == null)
		{
			return null;
		}
		try
		{
			// Form encoding: a space becomes + and non-ASCII text such as a Chinese nickname
			// becomes percent-encoded UTF-8 bytes, so "a b" gives "a+b".
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			return value;
		}
	}

	/**
	 * @param headimgurl 
	 * @param nickname 
	 * @param openid @Description: 第三方登录
	 * 
	 */
	private void ThirdLoginPostParams(String openid, String nickname, String headimgurl,String times)
	{
		// Builds a GET URL with the four values as query parameters, each passed through
		// encodeParam; the server reply is only logged, never parsed.
		fh.get(Constants.URL+"index.php?m=Impl&a=thirdpartyLogin&qqopenid="+encodeParam(openid)+"&qqnickname="+encodeParam(nickname)+"&qqheadimgurl="+encodeParam(headimgurl)+"&qqtimes="+encodeParam(times), new AjaxCallBack<String>()
		{
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				super.onFailure(t, errorNo, strMsg);
				System.out.println("error"+t);
			}
			public void onSuccess(String t)
			{
				super.onSuccess(t);
				System.out.println("thrid"+t);				
			};

		});
	}
	/**
	 * @Description: 第三方登录
	 * 
	 */
	private void initthridLogin()
	{
		// Registers QQ and WeChat with the social SDK; it runs in onCreate, before any button can
		// start login().
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				Constants.QQAppId, Constants.QQAppSecret);
		qqSsoHandler.addToSocialSDK();

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, Constants.WxAppId,
				Constants.WxAppSecret);
		wxHandler.addToSocialSDK();

	}
	@Override
	public void onClick(View v)
	{
		// Dispatches clicks from the four views registered in initListener by their ids; the
		// register link has its own listener and never reaches here.
		switch (v.getId())
		{
		// 登录
		case R.id.login:
			final String uname=loginname_l.getText().toString();
			final String passwd=password_l.getText().toString();
			// Both fields must be non-empty; whitespace-only input still passes this check.
			if (!uname.equals("")&& !passwd.equals(""))
			{
				// Each response path dismisses this dialog first; the failure path only dismisses
				// it and shows no message.
				dialog = Util.ShowProgressDialog(mContext, "正在登录", "提示",
						false);
				// 账号和密码放在POST的表单里，不进地址
				AjaxParams params = new AjaxParams();
				params.put("username", uname);
				params.put("password", passwd);
				fh.post(Constants.URL + "index.php?m=impl&a=login", params,
						new AjaxCallBack<String>()
						{
							public void onFailure(Throwable t, int errorNo,
									String strMsg)
							{
								super.onFailure(t, errorNo, strMsg);
								dialog.dismiss();
							}

							public void onSuccess(String t)
							{
								super.onSuccess(t);
								dialog.dismiss();

								try
								{
									JSONObject json = new JSONObject(t);
									// optString returns an empty string for a missing key, so a
									// reply without resultCode takes the error branch and shows
									// resultMsg, which may be empty.
									String resultCode = json.optString("resultCode");
									String resultMsg = json
											.optString("resultMsg");
									if (resultCode.equals("0"))
									{
										toast("登录成功");
										Constants.islogin = true;
										Constants.userName = uname;
										// Account logins carry no avatar, so an image URL left in
										// memory by an earlier social login is cleared; the stored
										// url key is not touched.
										Constants.userImgurl = "";
										SharedPreferences mySharedPreferences= getSharedPreferences("user",
												Activity.MODE_PRIVATE);
										System.out.println(uname);
										SharedPreferences.Editor editor=mySharedPreferences.edit();
										editor.putBoolean("islogin", true);
										editor.putString("name", uname);	
										// 密码不存在本机，早先存下的也删掉
										editor.remove("psw");
										editor.commit();
										setResult(1);
										LoginActivity.this.finish();

									} else
									{
										toast(resultMsg);
									}
								} catch (JSONException e)
								{
									// A reply that is not JSON leaves the screen open with only a
									// stack trace; the dialog was already dismissed above.
									e.printStackTrace();
								}

								
							};

						});

			} else
			{
				toast("账号或密码不能为空");
			}
			break;
		// 微信登录
		case R.id.btn_wechat_login:
			login(SHARE_MEDIA.WEIXIN);
			break;
		// QQ登录
		case R.id.btn_qq_login:
			login(SHARE_MEDIA.QQ);
			break;
			
		case R.id.title_left:
			LoginActivity.this.finish();
			break;
		}
	}

	/**
	 * @param platform
	 *            @Description: 获取用户信息
	 * 
	 */
	private void getUserInfo(final SHARE_MEDIA platform)
	{
		// Requests the profile for a platform that has just been authorized; the listener hands a
		// successful result to mHandler as a Message.
		mController.getPlatformInfo(LoginActivity.this, platform,new SocializeListeners.UMDataListener()
				{
					@Override
					public void onStart()
					{
						Toast.makeText(LoginActivity.this, "获取平台数据开始...",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					@SuppressLint("SimpleDateFormat")
					public void onComplete(int status,Map<String, Object> info)
					{
						String openid="";
						String nickname="";
						String headimgurl="";
						
						// The time stamp is taken when the profile arrives; mHandler later strips
						// the space between date and time.
						SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");     
						Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
						String times = formatter.format(curDate);

						// Only status 200 with a map counts as success; otherwise a toast shows
						// the status code and nothing is stored.
						if (status == 200 && info != null)
						{
							Log.d("==",platform + "个人数据===" + info.toString());
							// WeChat profiles use the keys openid, nickname and headimgurl and
							// carry the openid themselves.
							if(platform.equals(SHARE_MEDIA.WEIXIN)){
								openid = info.get("openid").toString();
								nickname = info.get("nickname").toString();
								headimgurl = info.get("headimgurl").toString();
								Log.d("==","openid=="+openid+"===nickname==="+nickname+"===headimgurl===="+headimgurl+"===datetime=="+times);
								Message msg=new Message();
								msg.what=WECHAT_LOGIN_NUM;
								Bundle bundle=new Bundle();
								bundle.putString("openid", openid);
								bundle.putString("nickname", nickname);
								bundle.putString("headimgurl", headimgurl);
								bundle.putString("times", times);
								msg.setData(bundle);
								mHandler.sendMessage(msg);
							}
							else if(platform.equals(SHARE_MEDIA.QQ)){
								// QQ profiles use screen_name and profile_image_url; no openid is
								// put in this bundle, so mHandler uses qqopenid.
								nickname = info.get("screen_name").toString();
								headimgurl = info.get("profile_image_url").toString();
								Log.d("==","openid=="+openid+"===screen_name==="+nickname+"===profile_image_url===="+headimgurl+"===datetime=="+times);
								Message msg=new Message();
								msg.what=QQ_LOGIN_NUM;
								Bundle bundle=new Bundle();
								bundle.putString("nickname", nickname);
								bundle.putString("headimgurl", headimgurl);
								bundle.putString("times", times);
								msg.setData(bundle);
								mHandler.sendMessage(msg);
								
							}
							
							// Sets the statics again right after posting; for a platform other
							// than WeChat or QQ no message is sent and these become empty strings.
							Constants.userImgurl=headimgurl;
							Constants.userName=nickname;
						
						} else
						{
							Toast.makeText(LoginActivity.this,
									"获取用户信息失败" + status, Toast.LENGTH_SHORT).show();
						}
					};

				});

	}

	/**
	 * @param platform
	 *            @Description: 登录
	 * 
	 */
	private void login(SHARE_MEDIA platform)
	{
		// Starts authorization on the given platform; only a returned bundle with a non-empty uid
		// goes on to the profile fetch.
		mController.doOauthVerify(LoginActivity.this, platform,
				new SocializeListeners.UMAuthListener()
				{
					@Override
					public void onStart(SHARE_MEDIA platform)
					{
						Toast.makeText(LoginActivity.this, "授权开始",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform)
					{
						Toast.makeText(LoginActivity.this, "授权失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform)
					{
						String uid = value.getString("uid");
						// Saved for both platforms, but only the QQ branch of mHandler reads it.
						qqopenid = value.getString("openid");
						if (!TextUtils.isEmpty(uid))
						{
							getUserInfo(platform);
						} else
						{
							Toast.makeText(LoginActivity.this,
									"uid=null授权失败...", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform)
					{
						Toast.makeText(LoginActivity.this, "授权取消",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void initData()
	{
		// Each input gets a clear icon that shows only while the field has text.
		setCleanEditText(loginname_l, loginname_clean);
		setCleanEditText(password_l, password_clean);
		title_center.setText("登 录");
		title_left.setVisibility(View.VISIBLE);
		title_left.setBackgroundResource(R.drawable.back_button);
		
		SharedPreferences mySharedPreferences= getSharedPreferences("user",
				Activity.MODE_PRIVATE);
		// Prefill happens only when a psw value is stored; a successful account login here removes
		// that key, so afterwards both fields start empty.
		String name=mySharedPreferences.getString("name", "");
		String pwd=mySharedPreferences.getString("psw", "");
		if (!pwd.equals("")) {
			loginname_l.setText(name);
			password_l.setText(pwd);
		}

		
	}

	@Override
	public void initView()
	{
		findpwd=(TextView) findViewById(R.id.findpwd);
		qqLoginButton = (ImageView) findViewById(R.id.btn_qq_login);
		wechatLoginButton = (ImageView) findViewById(R.id.btn_wechat_login);
		loginname_l = (EditText) this.findViewById(R.id.loginname_l);
		password_l = (EditText) this.findViewById(R.id.password_l);
		loginname_clean = (ImageView) this.findViewById(R.id.loginname_clean);
		password_clean = (ImageView) this.findViewById(R.id.password_clean);
		login=(TextView) findViewById(R.id.login);

		title_center = (TextView) findViewById(R.id.title_center);
		title_left = (TextView) findViewById(R.id.title_left);
		// 注册
		findpwd.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Opens RegisterActivity with request 1; onActivityResult closes this screen when
				// it comes back with result 2.
				startActivityForResult(new Intent(mContext,RegisterActivity.class), 1);
			}
		});
	}

	private void setCleanEditText(final EditText edit,
			final ImageView cleanimg)
	{
		edit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// Exactly one of these two branches runs: an empty field hides and disables the
				// icon, any text shows it.
				if (s.length() == 0)
				{
					cleanimg.setVisibility(View.GONE);
					cleanimg.setClickable(false);
				}
				if (s.length() > 0)
				{
					cleanimg.setVisibility(View.VISIBLE);
					cleanimg.setClickable(true);
					// The listener is set again on every change; clearing the text fires this
					// watcher with length 0, which hides the icon.
					cleanimg.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							edit.setText("");
						}
					});
					// Keeps the cursor at the end after each change, including when initData fills
					// the fields.
					edit.setSelection(edit.getText().length());
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

	}

	@Override
	public void initListener()
	{
		login.setOnClickListener(this);
		title_left.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		wechatLoginButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 2 closes the login screen; any other result leaves it open.
		if (resultCode==2) {
			finish();
		}
	}

}

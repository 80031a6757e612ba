/*
 * Base for the app's activities, which subclasses extend by implementing initView, initData and
 * initListener. It records the newest created activity in a static field and reports resume and
 * pause to MobclickAgent analytics. It also offers helpers for full-screen mode, a shared title
 * bar with a back button, starting activities with a chosen slide animation, and showing toasts
 * from any thread.
 */
package com.quavonor.gamefun.base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.weight.MyPubilcTitle;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

/**
 * 
 * 所有继承这个父类的都表明是initData加载数据,
 * initListener监听,view加载布局
 *
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	public static final String TAG = BaseActivity.class.getName();
	// 全局的上下文
	protected static Activity mContext;
	protected FinalDb finalDb = null;
	// 全局的FinalBitmap
	protected FinalBitmap fb = null;
	// 全局的FinalHttp对象
	protected FinalHttp fh = new FinalHttp();
	// 数据保存对象
	protected SharedPreferences spNomal;
	protected SharedPreferences empSelect;
	protected SharedPreferences likecontent;
	protected SharedPreferences favority;
	protected SharedPreferences bindplatform;
	protected SharedPreferences fontsizeSet;
	/**
	 * Animation codes accepted by both skip methods; any other value keeps the default transition.
	 */
	protected static final int RIGHT_OUT = 100;
	protected static final int RIGHT_IN = 101;
	protected int crepno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext holds the most recently created activity. toast uses it rather than this.
		mContext = this;
	}
	protected void fullScreen(){
		// requestWindowFeature only takes effect before content is added, so fullScreen must be
		// called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	/**
	 * 设置公共标题的文字，并显示返回按钮，点击关闭本页面
	 */
	protected MyPubilcTitle initTitle(String text) {
		// Requires a content view that contains main_title; the back button it shows closes this
		// activity.
		MyPubilcTitle title = (MyPubilcTitle) findViewById(R.id.main_title);
		title.setCenterText(text);
		title.setLeftViewById(R.drawable.back_button);
		title.getLeftView().setVisibility(View.VISIBLE);
		title.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		return title;
	}
	public abstract void initView();
	public abstract void initData();
	public abstract void initListener();

	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 给方法传入要跳转Activity的class
	public void skip(Class<?> activity, int animation) {
		Intent intent = new Intent();
		intent.setClass(this, activity);
		this.startActivity(intent);
		// RIGHT_IN uses push_in_right for the entering screen and hold for the leaving one;
		// RIGHT_OUT uses enter_apl and push_out_right. The transition must be set right after
		// startActivity to apply to it.
		if(animation == RIGHT_IN){
			overridePendingTransition(R.anim.push_in_right, R.anim.hold); 
		}else if(animation == RIGHT_OUT){
			overridePendingTransition(R.anim.enter_apl, R.anim.push_out_right);
		}
	}

	public void skip(Intent intent, int animation) {
		this.startActivity(intent);
		if(animation == RIGHT_IN){
			overridePendingTransition(R.anim.push_in_right, R.anim.hold); 
		}else if(animation == RIGHT_OUT){
			overridePendingTransition(R.anim.enter_apl, R.anim.push_out_right);
		}
	}
	
	// 在主线程中显示Toast
	public static void toast(final String str){
		// Posting through runOnUiThread lets worker threads call toast, but a BaseActivity must
		// already have been created, since mContext is only set in onCreate.
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(mContext, str,Toast.LENGTH_SHORT).show();
			}
		});
	}

}

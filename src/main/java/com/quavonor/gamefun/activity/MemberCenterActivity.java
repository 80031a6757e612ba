/*
 * Shows the logged-in user's name and avatar with entries for collections, gifts, games, update
 * check and cache clearing, plus a logout button. When Constants records no login, onCreate starts
 * LoginActivity for a result and still builds the screen from whatever Constants holds.
 * onActivityResult then refreshes the header on result 1 and closes the screen on any other
 * result. Logout clears the islogin flag in memory and in the "user" preferences, then closes the
 * screen.
 */
package com.quavonor.gamefun.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.utils.Constants;
import com.quavonor.gamefun.utils.Util;
import com.quavonor.gamefun.weight.MyPubilcTitle;
import com.umeng.update.UmengUpdateAgent;

import net.tsz.afinal.FinalBitmap;

public class MemberCenterActivity extends BaseActivity {
	private LinearLayout mem_ll;
	private RelativeLayout mem_rl;
	private RelativeLayout member_attention,member_Collection,member_game,member_update,member_clear;
	private TextView user_name,member_update_tv,member_clear_tv;
	private ImageView user_face;
	private FinalBitmap fb;
	private AlertDialog.Builder builder;
	private MyPubilcTitle title;
	private Button member_logout_btn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_center);
		mContext=this;
		fb = FinalBitmap.create(this);
		
		// The views are still built below; onActivityResult updates the header once the login
		// screen returns.
		if (!Constants.islogin) {
			startActivityForResult(new Intent(mContext,LoginActivity.class), 1);
		}
		initView();
		initData();
		initListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_logout_btn:
			//点击注销
			Constants.islogin=false;
			SharedPreferences mySharedPreferences= getSharedPreferences("user",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor=mySharedPreferences.edit();
			// Only the flag is reset; the stored name and url stay in the preferences, and
			// Constants.userName and userImgurl keep their values.
			editor.putBoolean("islogin", false);
			editor.commit();
			
			finish();
			break;

		default:
			break;
		}
	};
	@Override
	public void initData() {
		user_name.setText(Constants.userName);
		// After an account login Constants.userImgurl is an empty string.
		fb.display(user_face, Constants.userImgurl);
	}

	@Override
	public void initView() {
		mem_rl=(RelativeLayout) findViewById(R.id.mem_rl);
		// The layout holds two blocks; this screen hides mem_rl and shows mem_ll.
		mem_rl.setVisibility(View.GONE);
		
		mem_ll=(LinearLayout) findViewById(R.id.mem_ll);
		mem_ll.setVisibility(View.VISIBLE);
		member_Collection=(RelativeLayout) findViewById(R.id.member_Collection);
		member_attention=(RelativeLayout) findViewById(R.id.member_attention);
		member_game=(RelativeLayout) findViewById(R.id.member_game);
		member_update=(RelativeLayout) findViewById(R.id.member_update);
		member_clear=(RelativeLayout) findViewById(R.id.member_clear);
		
		user_name=(TextView) findViewById(R.id.user_name);
		user_face=(ImageView) findViewById(R.id.user_face);
		
		member_update_tv=(TextView) findViewById(R.id.member_update_tv);
		member_clear_tv=(TextView) findViewById(R.id.member_clear_tv);
		member_logout_btn=(Button) findViewById(R.id.member_logout_btn);
		title = (MyPubilcTitle) findViewById(R.id.main_title);
		
		title.setCenterText("会员中心");
		title.setLeftViewById(R.drawable.back_button);
		title.getLeftView().setVisibility(View.VISIBLE);
		// Shows the installed versionName with a v prefix, so versionName 1.2 shows as v1.2.
		try {
			 PackageManager manager = getApplication().getPackageManager();
             PackageInfo info = manager.getPackageInfo(getApplication().getPackageName(), 0);
             String version = info.versionName;
             member_update_tv.setText("v"+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		member_clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new builder is made on each tap; clearing runs only from the 是 button, while 否
				// just dismisses the dialog.
				builder = new AlertDialog.Builder(mContext);  
				builder.setTitle("提示");  
				builder.setMessage("确定要清除缓存？");  
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() { 
					
					@Override  
				public void onClick(DialogInterface dialog, int which) { 
						Util.cleanApplicationData(mContext);
						Toast.makeText(mContext, "缓存已清除", Toast.LENGTH_LONG).show();
				}});  
				builder.setNegativeButton("否", null);  
				builder.show();  
				
				
			}
		});
		member_update.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UmengUpdateAgent.forceUpdate(mContext);
			}
		});
		member_game.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("member_game");
				startActivity(new Intent(mContext, MyGameActivity.class));
			}
		});
		member_attention.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,MyGift.class));
			}
		});
		member_Collection.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext,MyCollection.class));
			}
		});
		title.getLeftView().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MemberCenterActivity.this.finish();
			}
		});
		
	}

	@Override
	public void initListener()
	{
		// Only the logout button uses the activity's onClick; the other entries got their own
		// listeners in initView.
		member_logout_btn.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// LoginActivity sets result 1 after a successful login; leaving it any other way returns
		// another code, and this screen closes as well.
		if (resultCode==1) {
			user_name.setText(Constants.userName);
			fb.display(user_face, Constants.userImgurl);
		}else {
			finish();
		}
	}
}

/*
 * Shows the about screen, whose info text holds the company string and the app version. The button
 * opens the about page in BrowserWebviewActivity, and repeated taps on the info text show the
 * channel id in a toast. onCreate must call findViews before execute, because execute uses the
 * views that findViews looks up.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;

public class AboutActivity extends BaseActivity{

	private Button mButton;
	private TextView info;
	/**
	 * Counts taps since the last toast, starting at zero and reset each time the toast shows.
	 */
	private int count;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViews();
		execute();
	}

	protected void findViews(){
		mButton=(Button)findViewById(R.id.btAboutUs);
		info = (TextView) findViewById(R.id.tvInfo);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// every fourth tap on the info text shows the channel id
		info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(count == 3){
					ToastUtils.show(AboutActivity.this.getApplicationContext(), Common.getChannelID(AboutActivity.this.getApplicationContext()));
					count = 0;
				}else {
					count++;
				}
			}
		});
	}

	protected void execute(){
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(AboutActivity.this, BrowserWebviewActivity.class).putExtra("webview_params", "https://lottery-app.example/about"));
			}
		});

		info.setText(getString(R.string.companyInfo) + "\nV " + Common.getVersionName(this));

	}
	

}

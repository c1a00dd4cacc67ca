/*
 * Title-bar helpers for the app's screens. They need the current layout to contain an ImageButton
 * btnBack and a TextView vTitle.
 */
package cn.ralnevio.group.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.ralnevio.group.R;

import com.welvivo.base.BaseActivity;

public abstract class GroupActivity  extends BaseActivity {

	/**
	 * Shows the back button and makes it finish this Activity.
	 */
	public void setupBackButton(){
		ImageButton btn = findViewById(R.id.btnBack);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Shows the back button but leaves its click handling to the caller.
	 */
	public ImageButton getBackButton(){
		ImageButton btn = findViewById(R.id.btnBack);
		btn.setVisibility(View.VISIBLE);
		return btn;
	}

	public void setTitleText(String s){
		((TextView)findViewById(R.id.vTitle)).setText(s);
	}
}

/*
 * Turns an ActivityEnum into an explicit Intent for the matching Activity class, stores the
 * constant under the extra "intentEnum", and starts the target either normally or for a result.
 * Any exception during the launch is caught and shown as a toast, so the caller carries on.
 */
package cn.ralnevio.group.base;

import android.app.Activity;
import android.content.Intent;

import cn.ralnevio.group.activity.AboutAppActivity;
import cn.ralnevio.group.activity.AgentSearchActivity;
import cn.ralnevio.group.activity.AreaChoiceActivity;
import cn.ralnevio.group.activity.ClassChoiceActivity;
import cn.ralnevio.group.activity.GuidePageActivity;
import cn.ralnevio.group.activity.MainSourceActivity;
import cn.ralnevio.group.activity.MessageSourceActivity;
import cn.ralnevio.group.activity.PictureGroupActivity;
import cn.ralnevio.group.activity.PictureSourceActivity;
import cn.ralnevio.group.activity.SavePictureActivity;
import cn.ralnevio.group.activity.SaveTextActivity;
import cn.ralnevio.group.activity.TextGroupActivity;
import cn.ralnevio.group.activity.TextSourceActivity;
import cn.ralnevio.group.activity.WebStaticActivity;

import com.welvivo.utility.ToastUtility;

/**
 * 全局的Activity切换工具。使用的场合：Activity切换频繁多的地方。
 *
 */
public class ActivitySwitchUtility {

	/**
	 * 切换至目标Activity，会根据目标Activity的类型进行智能的跳转
	 * 
	 * @param activity
	 *            当前Activity
	 * @param intentEnum
	 *            目标Activity的信息集合
	 * @param needForResult
	 *            是否需要回调处理
	 */
	public static void switchActivity(Activity activity, ActivityEnum intentEnum,
			boolean needForResult) {
		// Every switch records its caller in from, so the target sees the activity that opened it.
		intentEnum.setFrom(activity.getClass().getName());
		// The Intent is explicit: a component is set below and no action is given.
		Intent intent = new Intent();
		// Receivers must read the constant back with this same key.
		intent.putExtra("intentEnum", intentEnum);

		// 进行具体的Activity跳转
		switch (intentEnum) {
		case GUIDE_PAGE:
			intent.setClass(activity, GuidePageActivity.class);
			break;

		case MAIN_SOURCE:
			intent.setClass(activity, MainSourceActivity.class);
			break;
		case PICTURE_GROUP:
			intent.setClass(activity, PictureGroupActivity.class);
			break;
		case PICTURE_SOURCE:
			intent.setClass(activity, PictureSourceActivity.class);
			break;
		case SAVE_PICTURE:
			intent.setClass(activity, SavePictureActivity.class);
			break;
		case TEXT_GROUP:
			intent.setClass(activity, TextGroupActivity.class);
			break;
		case TEXT_SOURCE:
			intent.setClass(activity, TextSourceActivity.class);
			break;
		case SAVE_TEXT:
			intent.setClass(activity, SaveTextActivity.class);
			break;
		case AREA_CHOICE:
			intent.setClass(activity, AreaChoiceActivity.class);
			break;
		case CLASS_CHOICE:
			intent.setClass(activity, ClassChoiceActivity.class);
			break;
		case ABOUT_APP:
			intent.setClass(activity, AboutAppActivity.class);
			break;
		case WEB_STATIC:
			intent.setClass(activity, WebStaticActivity.class);
			break;
		case AGENT_SEARCH:
			intent.setClass(activity, AgentSearchActivity.class);
			break;
		case MESSAGE_SOURCE:
			intent.setClass(activity, MessageSourceActivity.class);
			break;
		// APP_START and UNKNOWN end here, so the Intent has no component or action and cannot
		// resolve. Starting it throws, and the catch below turns that into the toast.
		default:
			break;
		}
		try {
			if (needForResult) {
				// The enum code becomes the request code, so the caller's onActivityResult can
				// compare requestCode with getCode(), e.g. 9 for AREA_CHOICE.
				activity.startActivityForResult(intent, intentEnum.getCode());
			} else {
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			// Launch failures, such as an Intent that resolves to no Activity, show a "not yet
			// available" toast; the exception is not rethrown.
			ToastUtility.showToast("此功能暂未开通，敬请期待！");
		}
	}
}

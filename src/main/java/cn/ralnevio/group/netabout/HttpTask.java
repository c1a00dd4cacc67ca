/*
 * Sends a request to a ServerUrlEnum endpoint and turns the reply into calls on an HttpCallBack.
 * The shorter overloads fill in null params and extras and funnel into sendWithParamsAndExtras.
 * That method converts both maps to text, checks connectivity, and either hands off to execute or
 * reports start and finish at once with a toast. execute bridges NetHttpWork's RequestBack to the
 * callback, and handleResult routes a received body to onSuccess or onError by its status field.
 */
package cn.ralnevio.group.netabout;

import android.content.Context;
import android.text.TextUtils;

import com.welvivo.network.HttpCallBack;
import com.welvivo.network.HttpException;
import com.welvivo.network.NetHttpWork;
import com.welvivo.network.NetHttpWork.RequestBack;
import com.welvivo.network.RequestList;
import com.welvivo.utility.CustomUtility;
import com.welvivo.utility.JsonUtility;
import com.welvivo.utility.ToastUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP请求管理类（该类用于控制HTTP请求业务）。
 */
public class HttpTask {
	public  void send(Context context, ServerUrlEnum serverUrlEnum, boolean needWallet, HttpCallBack httpCallBack) {
		sendWithParams(context, serverUrlEnum, null, needWallet, httpCallBack);
	}

	public  void sendWithParams(Context context, ServerUrlEnum serverUrlEnum, HashMap<String, Object> params,
			boolean needWallet, HttpCallBack httpCallBack) {
		sendWithParamsAndExtras(context, serverUrlEnum, params, null, needWallet, httpCallBack);
	}

	public  void sendWithParamsAndExtras(Context context, ServerUrlEnum serverUrlEnum, HashMap<String, Object> params,
			HashMap<String, Object> extras, boolean needWallet, HttpCallBack httpCallBack) {
		HashMap<String, String> temps = new HashMap<>();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// String.valueOf turns each value into text, so an int page 2 becomes "2" and a
				// null value becomes the string "null".
				temps.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		HashMap<String, String> extraTemps = new HashMap<>();
		if (extras != null) {
			for (Map.Entry<String, Object> entry : extras.entrySet()) {
				extraTemps.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		// When offline, the callback still gets onStart then onFinish, but neither onSuccess nor
		// onError.
		if (CustomUtility.isNetworkAvailable(context)) {
			execute(context, serverUrlEnum.getMethod(), temps, extraTemps, needWallet, httpCallBack);
		} else {
			httpCallBack.onStart();
			httpCallBack.onFinish();
			ToastUtility.showToast("网络连接不上，请检查网络连接");
		}
	}

	private  void execute(final Context context, String url, HashMap<String, String> params, HashMap<String, String> extras, boolean needWallet,
			final HttpCallBack httpCallBack) {
		NetHttpWork.execute(context, url, params, extras, new RequestBack() {
			@Override
			public void onStart() {
				httpCallBack.onStart();
			}

			@Override
			public void onProgress(int progress) {
				// Progress and results are forwarded only while RequestList.hasTask reports a task
				// for this context.
				if (RequestList.hasTask(context)) {
					httpCallBack.onProgress(progress);
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onSuccess(String data) {
				// onFinish always fires before the result is handled, even when the task is gone
				// or the body is empty; in those cases no success or error call follows.
				httpCallBack.onFinish();
				if (RequestList.hasTask(context)) {
					if (!TextUtils.isEmpty(data)) {
						handleResult(data, httpCallBack);
					}
				}
			}

			@Override
			public void onError(HttpException httpError) {
				httpCallBack.onFinish();
				// Transport errors skip handleResult and pass on only the exception message, with
				// no toast.
				httpCallBack.onError(httpError.getMessage());
			}
		});
	}

	final void handleResult(String data, HttpCallBack httpCallBack) {
		// The status field is read as text and mapped by HttpResultEnum, so anything but "1"
		// counts as failure; on failure the msg field is toasted and the whole raw body goes to
		// onError.
		String statusTemp = JsonUtility.getJsonString(data, "status");
		HttpResultEnum httpResultEnum = HttpResultEnum.getHttpResultEnum(statusTemp);
		switch (httpResultEnum) {
		case HTTP_FALSE:
			ToastUtility.showToast(JsonUtility.getJsonString(data, "msg"));
			httpCallBack.onError(data);
			break;
		case HTTP_TRUE:
			httpCallBack.onSuccess(data);
			break;
		default:
			break;
		}
	}
}

/*
 * Offers one static method per server endpoint; each fills a parameter map and hands it to a
 * single shared HttpTask. init must run before any other method, because params, extras and
 * httpTask start as null. Every call reuses the same params and extras maps and clears them first.
 * HttpTask copies the maps into new string maps before sending, so refilling them for the next
 * call leaves a request already dispatched unchanged.
 */
package cn.ralnevio.group.netabout;

import android.content.Context;
import android.text.TextUtils;

import com.welvivo.network.HttpCallBack;

import java.util.HashMap;

/**
 * 网络请求任务管理类（该类对请求任务进行统一在管理）。
 */
public class NetTask {
	
	public static HashMap<String, Object> params;
	public static HashMap<String, Object> extras;
	
	public static HttpTask httpTask;
	
	/**
	 * Replaces the maps and the task outright, so calling it again discards stored entries without
	 * touching requests already sent.
	 */
	public static void init(){
		params = new HashMap<>();
		extras = new HashMap<>();
		httpTask = new HttpTask();
	}
	
	/**
	 * 登录接口
	 */
	public static void login(Context context,String clientId,HttpCallBack httpCallBack) {
		// Clearing first drops keys left by the previous request, e.g. page or categoryId from
		// listCodes.
		params.clear();
		params.put("clientId", clientId);
		httpTask.sendWithParams(context, ServerUrlEnum.CLIENT_LOGIN, params, false, httpCallBack);
	}

	/**
	 * 首页初始化接口
	 */
	public  static void getHomeIndex(Context context,HttpCallBack httpCallBack) {
		// Sends no parameters; send passes null params, which become an empty map.
		httpTask.send(context, ServerUrlEnum.HOME_INDEX, false, httpCallBack);
	}
	
	/**
	 * 群列表接口
	 */
	public static void listCodes(Context context,String clientId, String type,
			String areaId, String categoryId, int page,HttpCallBack httpCallBack) {
		params.clear();
		params.put("clientId", clientId);
		params.put("type", type);
		params.put("areaId", areaId);
		params.put("categoryId", categoryId);
		// page is stored boxed as an Integer and later sent as its decimal text, e.g. 3 becomes
		// "3".
		params.put("page", page);
		httpTask.sendWithParams(context, ServerUrlEnum.QRCODE_LISTCODE, params, false, httpCallBack);
	}
	
	/**
	 * 上传接口
	 */
	public static void saveCode(Context context,String clientId, String title,
			String areaId, String categoryId,String type,String description,String account,String groupAccount,String path,HttpCallBack httpCallBack) {
		params.clear();
		params.put("clientId", clientId);
		params.put("title", title);
		// This endpoint receives the area under the key area_id, unlike areaId in listCodes and
		// getChangeDetail.
		params.put("area_id", areaId);
		params.put("categoryId", categoryId);
		params.put("type", type);
		params.put("description", description);
		params.put("account", account);
		params.put("groupaccount", groupAccount);
		extras.clear();
		// A path extra is added only when path is non-empty, so a null or empty path sends no
		// extras at all.
		if(!TextUtils.isEmpty(path)){
			extras.put("path", path);
		}
		// The only call here that passes extras.
		httpTask.sendWithParamsAndExtras(context, ServerUrlEnum.QRCODE_SAVECODE, params,extras, true ,httpCallBack);;
	}
	
	/**
	 * 大区列表接口
	 */
	public static void listAreas(Context context,String clientId,HttpCallBack httpCallBack) {
		params.clear();
		params.put("clientId", clientId);
		httpTask.sendWithParams(context, ServerUrlEnum.DATA_LISTAREA, params, false, httpCallBack);
	}
	/**
	 * 分类列表接口
	 */
	public static void listCategories(Context context,String clientId,HttpCallBack httpCallBack) {
		params.clear();
		params.put("clientId", clientId);
		httpTask.sendWithParams(context, ServerUrlEnum.CATEGORY_LISTCATEGORY, params, false, httpCallBack);
	}
	/**
	 * VIP分类列表接口
	 */
	public static void listVips(Context context,String clientId,HttpCallBack httpCallBack) {
		params.clear();
		params.put("clientId", clientId);
		httpTask.sendWithParams(context, ServerUrlEnum.CATEGORY_LISTVIP, params, false, httpCallBack);
	}
	/**
	 * 详情接口
	 */
	public static void getCodeDetail(Context context,String id,int position,HttpCallBack httpCallBack) {
		params.clear();
		params.put("id", id);
		params.put("position", position);
		httpTask.sendWithParams(context, ServerUrlEnum.QRCODE_GETDETAIL, params, false, httpCallBack);
	}
	/**
	 * 上一个或者下一个
	 */
	public static void getChangeDetail(Context context,String id,int flag,String type,String areaId,int position,HttpCallBack httpCallBack) {
		params.clear();
		params.put("id", id);
		// flag and position are ints and are sent as their text form.
		params.put("flag", flag);
		params.put("type", type);
		params.put("areaId", areaId);
		params.put("position", position);
		httpTask.sendWithParams(context, ServerUrlEnum.QRCODE_GETCHANGEDETAIL, params, true, httpCallBack);
	}
	
	/**
	 * Sends clientId and activeNo to CLIENT_ACTIVEUSER with needWallet set to true.
	 */
	public static void activeUser(Context context,String clientId,String activeNo,HttpCallBack httpCallBack) {
		params.clear();
		params.put("clientId", clientId);
		params.put("activeNo", activeNo);
		httpTask.sendWithParams(context, ServerUrlEnum.CLIENT_ACTIVEUSER, params, true, httpCallBack);
	}
	
	
}

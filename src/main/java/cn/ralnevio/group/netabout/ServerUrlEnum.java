/*
 * Lists the server endpoints, each with a serial, a path and a description. Full URLs are built by
 * prefixing each path with the method of BASE_URL.
 */
package cn.ralnevio.group.netabout;

public enum ServerUrlEnum {
	CLIENT_LOGIN(1, "/client/login.do", "登录接口"), 
	HOME_INDEX(2,"/home/index.do", "首页初始化接口"), 
	QRCODE_LISTCODE(3, "/qrcode/listCode.do", "群列表"), 
	QRCODE_SAVECODE(4, "/qrcode/saveCode.do", "上传"),
	DATA_LISTAREA(5,"/data/listArea.do", "大区列表"), 
	CATEGORY_LISTCATEGORY(6,"/category/listCategory.do", "非Vip分类列表"),
	CATEGORY_LISTVIP(7,"/category/listVip.do", "VIP分类列表"), 
	QRCODE_GETDETAIL(8, "/qrcode/getDetail.do", "群详情"),
	QRCODE_GETCHANGEDETAIL(9, "/qrcode/getChangeDetail.do", "上一个或下一个"), 
	CLIENT_REGDECLARE(10, "/client/regDeclare.do", "注册说明"),
	CLIENT_ACTIVEUSER(11, "/client/activeUser.do", "激活用户"),
	DATA_QRYLEARN(12, "/data/qryLearn.do", "查看功能视频"),
	DATA_QRYAGENT(13, "/data/qryAgent.do", "代理查询"),
	/**
	 * Its method is the prefix every other endpoint uses, so calling getMethod on this constant
	 * itself would give the prefix twice.
	 */
	BASE_URL(0, "http://203.0.113.10:8090/accuratewebservice", "外网");

	private int serial;
	private String method;
	private String description;

	private ServerUrlEnum(int serial, String method, String description) {
		this.serial = serial;
		this.method = method;
		this.description = description;
	}

	public String getMethod() {
		StringBuffer methodStringBuffer = new StringBuffer();
		// BASE_URL.method is read at each call, so setMethod on BASE_URL changes every endpoint's
		// URL; e.g. CLIENT_LOGIN yields the prefix followed by /client/login.do.
		methodStringBuffer.append(BASE_URL.method);
		methodStringBuffer.append(this.method);
		return methodStringBuffer.toString();
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSerial() {
		return serial;
	}

	/**
	 * Setters change the shared enum constant for the whole process.
	 */
	public void setSerial(int serial) {
		this.serial = serial;
	}

}

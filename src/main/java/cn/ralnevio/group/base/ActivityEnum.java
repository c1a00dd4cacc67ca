/*
 * Lists the app's screens as constants, each holding an int code, the same code as text, a
 * description, four untyped extra slots and a from field naming the caller. Lookups by int code
 * fall back to UNKNOWN. Every field has a setter, so a change sticks to the single shared constant
 * for the whole process. Java serializes an enum constant by name only, so when
 * ActivitySwitchUtility puts a constant in an Intent its fields are not carried along, and the
 * receiver gets the same constant with whatever values it holds then.
 */
package cn.ralnevio.group.base;

/**
 * 该Enum携带启动Activity的信息
 */
public enum ActivityEnum {
	/**
	 * Codes run 0 to 14 in declaration order; sCode repeats the code as text, and every extra slot
	 * and from start as null.
	 */
	APP_START(0, "0", "软件开启页面",null,null,null,null,null),
	GUIDE_PAGE(1, "1", "引导页",null,null,null,null,null),
	MAIN_SOURCE(2, "2", "首页",null,null,null,null,null),
	PICTURE_GROUP(3, "3", "群列表（有图）",null,null,null,null,null),
	PICTURE_SOURCE(4, "4", "群详情（有图片）",null,null,null,null,null),
	SAVE_PICTURE(5, "5", "上传群（有图片）",null,null,null,null,null),
	TEXT_GROUP(6, "6", "群列表（无图片）",null,null,null,null,null),
	TEXT_SOURCE(7, "7", "群详情（无图片）",null,null,null,null,null),
	SAVE_TEXT(8, "8", "上传群（无图片）",null,null,null,null,null),
	AREA_CHOICE(9, "9", "区域群",null,null,null,null,null),
	CLASS_CHOICE(10, "10", "分类群",null,null,null,null,null),
	ABOUT_APP(11, "11", "关于",null,null,null,null,null),
	WEB_STATIC(12, "12", "网页",null,null,null,null,null),
	AGENT_SEARCH(13, "13", "授权代理查询",null,null,null,null,null),
	MESSAGE_SOURCE(14, "14", "消息详情",null,null,null,null,null),
	/**
	 * Code -1 is the fallback both lookups return when no constant matches.
	 */
	UNKNOWN(-1, "-1", "未知的跳转参数",null,null,null,null,null),

	;


	private int code;
	private String sCode;
	private String description;
	/**
	 * The four extra slots start null in every constant and change only through their setters.
	 */
	private Object additional1;//附加信息
	private Object additional2;//附加信息
	private Object additional3;//附加信息
	private Object additional4;//附加信息
	private String from;//发起Activity

	private ActivityEnum(int code, String sCode, String description, Object additional1, Object additional2,
			Object additional3, Object additional4,String from) {
		this.code = code;
		this.sCode = sCode;
		this.description = description;
		this.additional1 = additional1;
		this.additional2 = additional2;
		this.additional3 = additional3;
		this.additional4 = additional4;
		this.from=from;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose current code equals
	 * key. For example, 9 gives AREA_CHOICE and 99 gives UNKNOWN; if setCode made two codes equal,
	 * the earlier constant wins.
	 */
	public static ActivityEnum getIntentEnum(int key) {
		ActivityEnum result = ActivityEnum.UNKNOWN;
		for (ActivityEnum e : ActivityEnum.values()) {
			if (key == e.getCode()) {
				result = e;
				break;
			}
		}
		return result;

	}


	/**
	 * Uses the same scan as getIntentEnum but returns the description, so an unmatched key gives
	 * UNKNOWN's text.
	 */
	public static String getIntentEnumDescription(int key) {
		String result = ActivityEnum.UNKNOWN.getDescription();
		for (ActivityEnum e : ActivityEnum.values()) {
			if (key == e.getCode()) {
				result = e.getDescription();
				break;
			}
		}
		return result;

	}


	public int getCode() {
		return code;
	}

	/**
	 * Changing the code also changes the lookups above and the request code switchActivity uses.
	 */
	public void setCode(int code) {
		this.code = code;
	}

	public String getsCode() {
		return sCode;
	}

	public void setsCode(String sCode) {
		this.sCode = sCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Object getAdditional1() {
		return additional1;
	}

	public void setAdditional1(Object additional1) {
		this.additional1 = additional1;
	}

	public Object getAdditional2() {
		return additional2;
	}

	public void setAdditional2(Object additional2) {
		this.additional2 = additional2;
	}

	public Object getAdditional3() {
		return additional3;
	}

	public Object getAdditional4() {
		return additional4;
	}

	public void setAdditional4(Object additional4) {
		this.additional4 = additional4;
	}

	public void setAdditional3(Object additional3) {
		this.additional3 = additional3;
	}

	public String getFrom() {
		return from;
	}

	/**
	 * The value set here stays on the shared constant. switchActivity sets it to the caller on
	 * every switch.
	 */
	public void setFrom(String from) {
		this.from = from;
	}

}

/*
 * Keys match as plain string prefixes or suffixes. For example, keyword qq_new starts with
 * START_QQ's key qq_ and ends with END_NEW's key _new.
 */
package cn.ralnevio.group.stateenum;

/**
 * 首页分类关键字的前缀（所属栏目）与后缀（入口类型）
 */
public enum MainSourceEnum {
	START_QQ("qq_"), START_WX("wx_"), START_MM("mm_"), START_VIP("vip_"),
	END_ALL("_all"), END_NEW("_new"), END_CLASS("_class"), END_AREA("_area"), END_UP("_up"), END_ABOUT("_about");

	private String key;

	private MainSourceEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}

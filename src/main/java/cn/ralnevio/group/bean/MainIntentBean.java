/*
 * Plain carrier of a home-page entry's name, keyword, type, area id and category id. Every field
 * is null until set, and the class does no checking.
 */
package cn.ralnevio.group.bean;

/**
 * 从首页入口传给下一个页面的数据
 */
public class MainIntentBean {
	private String name;
	private String keyword;
	private String type;
	private String areaId;
	private String categoryId;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}

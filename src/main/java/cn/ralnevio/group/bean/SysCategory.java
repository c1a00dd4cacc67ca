/*
 * A category record with id, name, keyword and imgurl; ClassChoiceDialog lists these through
 * ClassGroupAdapter. All fields start null and are set one by one.
 */
package cn.ralnevio.group.bean;

/**
 * 分类（首页入口、子分类、VIP分类）
 */
public class SysCategory {
	private String categoryId;
	private String name;
	private String keyword;
	private String imgurl;
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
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
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}

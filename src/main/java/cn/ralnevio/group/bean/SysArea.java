/*
 * An area record as listed by AreaChoiceDialog: id, display name and keyword, all strings with no
 * validation.
 */
package cn.ralnevio.group.bean;

/**
 * 区域
 */
public class SysArea {
	private String areaId;
	private String name;
	private String keyword;
	public String getAreaId() {
		return areaId;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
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
}

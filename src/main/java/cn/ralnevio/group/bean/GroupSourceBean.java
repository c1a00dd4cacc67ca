/*
 * Carries one list entry to the detail screen. PictureSourceActivity reads the keyword prefix to
 * choose its label and uses id and position for the first request. It uses type and area id on
 * every Previous and Next request.
 */
package cn.ralnevio.group.bean;

/**
 * 从群列表传给群详情的数据
 */
public class GroupSourceBean {
	private String keyword;
	private String id;
	private String type;
	private String areaId;
	private int position;
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}

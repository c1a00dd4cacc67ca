/*
 * Holds one group as PictureSourceActivity shows it. Each string field feeds one labelled row,
 * qrcodeImg is the image source passed to ImageUtility, and qrcodeId with position identify the
 * current group when its neighbour is requested.
 */
package cn.ralnevio.group.bean;

/**
 * 群（群号、群主账号与二维码图片）；position为其在列表中的位置，choice为列表中是否勾选
 */
public class SysQrcode {
	private String qrcodeId;
	private String title;
	private String account;
	private String groupaccount;
	/**
	 * fAddtime is shown as the upload-time text exactly as stored; no date parsing happens here.
	 */
	private String fAddtime;
	private String areaName;
	private String categoryName;
	private String descriptions;
	private String qrcodeImg;
	/**
	 * position defaults to 0 when never set, so an unset record looks like the first position.
	 */
	private int position;
	/**
	 * choice defaults to false, meaning not ticked in a list.
	 */
	private boolean choice;
	public String getQrcodeId() {
		return qrcodeId;
	}
	public void setQrcodeId(String qrcodeId) {
		this.qrcodeId = qrcodeId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getGroupaccount() {
		return groupaccount;
	}
	public void setGroupaccount(String groupaccount) {
		this.groupaccount = groupaccount;
	}
	/**
	 * The accessor names keep the lowercase f of fAddtime, as getfAddtime and setfAddtime.
	 */
	public String getfAddtime() {
		return fAddtime;
	}
	public void setfAddtime(String fAddtime) {
		this.fAddtime = fAddtime;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}
	public String getQrcodeImg() {
		return qrcodeImg;
	}
	public void setQrcodeImg(String qrcodeImg) {
		this.qrcodeImg = qrcodeImg;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public boolean isChoice() {
		return choice;
	}
	public void setChoice(boolean choice) {
		this.choice = choice;
	}
}

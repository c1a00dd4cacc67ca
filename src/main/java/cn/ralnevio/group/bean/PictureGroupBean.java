/*
 * Wraps one page of groups as a list of SysQrcode; the list is null until set, not empty.
 */
package cn.ralnevio.group.bean;

import java.util.ArrayList;

/**
 * 群列表的一页
 */
public class PictureGroupBean {
	private ArrayList<SysQrcode> listItems;
	public ArrayList<SysQrcode> getListItems() {
		return listItems;
	}
	public void setListItems(ArrayList<SysQrcode> listItems) {
		this.listItems = listItems;
	}
}

/*
 * Holds one SysCategory as a title entry beside a list of SysCategory entries, both kept as plain
 * references with no copying or null checks.
 */
package cn.ralnevio.group.bean;

import java.util.ArrayList;

public class MainSourceBean {
	private SysCategory titleBean;
	private ArrayList<SysCategory> listCategory;
	public SysCategory getTitleBean() {
		return titleBean;
	}
	public void setTitleBean(SysCategory titleBean) {
		this.titleBean = titleBean;
	}
	public ArrayList<SysCategory> getListCategory() {
		return listCategory;
	}
	public void setListCategory(ArrayList<SysCategory> listCategory) {
		this.listCategory = listCategory;
	}
	

}

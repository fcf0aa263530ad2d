/*
 * Holds the home page's menu answer: a shared fileURLPrefix and rows of RowsEntity. It has the
 * same shape as IndexFragmentBean, but each row carries a menu name and an action key instead of a
 * category and a link.
 */
package com.syroto.yihome.fragment.model;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** The home page's menu: a picture, a name and the action key of each entry. */
public class IndexFragmentBean2 extends BaseInfo {

	private String fileURLPrefix;
	private List<RowsEntity> rows;

	public String getFileURLPrefix() {
		return fileURLPrefix;
	}

	public List<RowsEntity> getRows() {
		return rows;
	}

	public static class RowsEntity {
		private String actionKey;
		private String pic;
		private String menuName;

		public String getActionKey() {
			return actionKey;
		}

		public String getPic() {
			return pic;
		}

		public String getMenuName() {
			return menuName;
		}
	}
}

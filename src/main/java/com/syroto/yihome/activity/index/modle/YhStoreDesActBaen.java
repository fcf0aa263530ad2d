/*
 * Reads a product's comments answer: rows lists the comments, and each one gives a commenter, the
 * comment text, a time, the product name and an attachment as strings.
 */
package com.syroto.yihome.activity.index.modle;

import com.syroto.yihome.http.model.BaseInfo;

import java.util.List;

/** A product's comments; user icons under userIconURLPrefix. */
public class YhStoreDesActBaen extends BaseInfo {

	private String userIconURLPrefix;
	/**
	 * Each element is one comment; null when the answer has no rows.
	 */
	private List<YhStoreDesActInfo> rows;

	public String getUserIconURLPrefix() {
		return userIconURLPrefix;
	}

	public List<YhStoreDesActInfo> getRows() {
		return rows;
	}

	/**
	 * One comment, with only getters, so its values come from the answer.
	 */
	public static class YhStoreDesActInfo {
		/**
		 * Read as given; joining it with the answer's prefix is left to the caller.
		 */
		private String icon;
		private String nickname;
		private String commentInfo;
		private String createTime;
		private String productName;
		private String attachment;

		public String getIcon() {
			return icon;
		}

		public String getNickname() {
			return nickname;
		}

		public String getCommentInfo() {
			return commentInfo;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getProductName() {
			return productName;
		}

		public String getAttachment() {
			return attachment;
		}
	}
}

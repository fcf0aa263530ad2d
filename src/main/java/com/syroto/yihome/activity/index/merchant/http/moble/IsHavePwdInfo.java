/*
 * Reads an answer with a nested data whose single flag tells whether a pay password is set.
 */
package com.syroto.yihome.activity.index.merchant.http.moble;

import com.syroto.yihome.http.model.BaseInfo;

/** Whether the wallet has a pay password: data.hasPayPassword. */
public class IsHavePwdInfo extends BaseInfo {

	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private boolean hasPayPassword;

		public boolean isHasPayPassword() {
			return hasPayPassword;
		}
	}
}

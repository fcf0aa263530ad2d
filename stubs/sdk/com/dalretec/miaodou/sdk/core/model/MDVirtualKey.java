// Stand-in for the Miaodou door SDK's virtual key (not to be had): the members its callers use.
package com.dalretec.miaodou.sdk.core.model;

public class MDVirtualKey {

	public String name;
	/** Valid until, "yyyyMMdd..."; null for a key with no time. */
	public String time;
}

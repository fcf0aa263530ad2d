package com.dalretec.miaodou.sdk.core.bluetooth;

import com.dalretec.miaodou.sdk.core.model.BigSurprise;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.List;

/** Stand-in for the Miaodou door SDK (not served): the listener the door agent answers. */
public interface MDActionListener {

	void findAvaliableKey(MDVirtualKey key);

	void onComplete(int result, MDVirtualKey key);

	void onDisconnect();

	void onError(int type, int errorCode, MDVirtualKey key);

	void onError(int type, int errorCode);

	void onOpendoorGetSurpirsed(List<BigSurprise> surprises);

	void scaningDevices();
}

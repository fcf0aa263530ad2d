// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which is not served:
// only the members the app calls. It keeps the aliases this device was unbound from.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	/** The aliases unbound so far, in order. */
	public final List<String> unbound = new ArrayList<String>();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** Unbinds the alias from this device (isSeft: only this device); true when the request is taken. */
	public boolean unBindAlias(Context context, String alias, boolean isSeft) {
		// Only recorded here, while Getui sends the unbind request to its push server.
		unbound.add(alias);
		return true;
	}
}

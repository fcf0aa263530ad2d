/*
 * Holds one logger, tagged TelberenClient, that all camera cloud client code shares.
 */
package com.telberen.client;

/** What every camera cloud client shares. */
public class TelberenClientEnvironment {
	private static final BaseLogger logger = new BaseLogger("TelberenClient");

	public static BaseLogger getLogger() {
		return logger;
	}
}

package lc.sdk.audiotalk;

/** Stand-in for the camera talk SDK's listener (not served; the name is spelled as the SDK has it). */
public interface ITalkerListerner {
	/** 4: talk open; 0, 1, 3: failed or closed. */
	void onTalkState(int talkState);

	void onTalkPlayReady();
}

package cellcom.video;

/** Stand-in for the P2P video player's event callbacks (not served); they may come on any thread. */
public interface IPlayerEventHandler {
	void playerStopped();

	void playerPlaying();

	void playerNetworkError();

	void playerError(int err);

	void playerFixedSize(int width, int height);
}

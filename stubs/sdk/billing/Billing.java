package billing;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the payment providers' SDKs (WeChat Pay, Alipay, UnionPay), which cannot be had
 * here. It takes an order for a channel and answers on the main thread, as the providers do after
 * their own screens. It answers unpaid; only a test's own call to answerPaid makes it answer paid.
 */
public class Billing {

	public static final int WECHAT = 1, ALIPAY = 2, UNIONPAY = 3;

	/** The provider's answer. */
	public interface Listener {
		void onResult(boolean paid);
	}

	private static boolean paid;

	/** For tests only. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void pay(int channel, Map<String, String> order, final Listener listener) {
		if (channel != WECHAT && channel != ALIPAY && channel != UNIONPAY) {
			throw new IllegalArgumentException("no such channel: " + channel);
		}
		final boolean answer = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(answer);
			}
		});
	}
}

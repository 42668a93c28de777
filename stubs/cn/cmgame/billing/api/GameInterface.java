/*
 * Stand-in for the carrier's billing SDK (no registry serves it here). No payment is made: every
 * purchase is answered unpaid (2, failure) unless a test's own call to setResultForTest sets
 * another result code.
 */
package cn.cmgame.billing.api;

import android.content.Context;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int flag, String cpparam, Object result);
	}

	private static int result = 2;

	/** For tests only: the result code that the next purchases are answered with. */
	public static void setResultForTest(int flag) {
		result = flag;
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated,
			String billingIndex, String cpparam, IPayCallback callback) {
		// Answers at once and ignores useSms and repeated.
		callback.onResult(result, billingIndex, null);
	}
}

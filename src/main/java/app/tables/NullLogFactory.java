/*
 * Supplies loggers that drop all output: create ignores its class argument and returns a new
 * NullLog on each call.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;

public class NullLogFactory implements LogFactory {

	@Override
	public Log create(Class context) {
		return new NullLog();
	}

        /**
         * Every method body is empty, so messages and throwables passed to warn, error, debug or
         * trace are discarded.
         */
        static class NullLog implements Log {

		@Override
		public void warn(Object message) {
		}

		@Override
		public void warn(Object message, Throwable t) {
		}

		@Override
		public void error(Object message) {
		}

		@Override
		public void error(Object message, Throwable t) {
		}



		@Override
		public void debug(Object message) {
		}



		@Override
		public void trace(Object message) {
		}

	}
}

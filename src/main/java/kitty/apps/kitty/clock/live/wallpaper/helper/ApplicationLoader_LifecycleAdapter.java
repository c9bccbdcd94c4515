/*
 * Routes process lifecycle events to ApplicationLoader. Only a non-onAny ON_START calls
 * onMoveToForeground, and when a MethodCallsLogger is supplied the call runs only if the logger
 * approves it.
 */
package kitty.apps.kitty.clock.live.wallpaper.helper;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationLoader_LifecycleAdapter implements GeneratedAdapter {

    public final ApplicationLoader mReceiver;

    public ApplicationLoader_LifecycleAdapter(ApplicationLoader receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The receiver has no ON_ANY handler, so the onAny pass does nothing.
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}

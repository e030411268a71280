/*
 * Suspend block that starts an install session on the given installer holder when it runs. It
 * captures the installer and session so that create can build a fresh instance for each launch.
 * invoke builds that instance and runs its body with Unit as the resume value. invokeSuspend
 * passes the resume value to UpdateUtil.throwIfNotificationError before calling
 * startInstallSession.
 */
package app.install2;

import app.callback.BinaryCallback;
import kotlin.coroutines.Continuation;
import app.coroutine.SuspendLambda;
import app.download6.DispatchHolder;
import app.update.UpdateUtil;
import app.util.Unit;

public final class InstallNotifyCoroutine extends SuspendLambda implements BinaryCallback {

    public final DispatchHolder session;

    public final DispatchHolder installer;

    public InstallNotifyCoroutine(DispatchHolder installer, DispatchHolder session, Continuation completion) {
        // Arity 2: it is invoked with a receiver and a continuation.
        super(2, completion);
        this.installer = installer;
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is not kept; only the captured holders carry over.
        return new InstallNotifyCoroutine(installer, session, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return ((InstallNotifyCoroutine) create(p1, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        UpdateUtil.throwIfNotificationError($result);
        installer.startInstallSession(session);
        return Unit.INSTANCE;
    }
}

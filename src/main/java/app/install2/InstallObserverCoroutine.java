/*
 * Suspend block, launched from InstallManager's static initializer, that registers an
 * InstallSessionCallback with the system PackageInstaller so session progress reaches the
 * callbacks held in InstallManager. create ignores its value argument and builds a fresh arity-2
 * instance. invoke creates one and runs its body once with Unit.
 */
package app.install2;

import app.callback.BinaryCallback;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.coroutine.SuspendLambda;
import app.update.UpdateUtil;
import app.util.Unit;

/**
 * 注册安装会话回调
 * A two-argument suspend block (a Function2), the form in which LaunchHelper.launch launches it.
 */
public final class InstallObserverCoroutine extends SuspendLambda implements BinaryCallback, Function2<Object, Object, Object> {

    public InstallObserverCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InstallObserverCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return ((InstallObserverCoroutine) create(p1, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        UpdateUtil.throwIfNotificationError($result);
        // Registered without a Handler, so callbacks run on the thread that registers them, which
        // here is the thread backing the main dispatcher.
        InstallManager.appContext.getPackageManager().getPackageInstaller().registerSessionCallback(new InstallSessionCallback());
        return Unit.INSTANCE;
    }
}

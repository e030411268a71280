/*
 * Verification-failure callback that only logs the failure and returns null, taking no further
 * action.
 */
package app.download4;

import kotlin.jvm.functions.Function0;
import logging.Logger;

public final class VerifyFailedTask implements Function0<Object> {
   @Override
   public Object invoke() {
      Logger.info("RuntimeStub", "校验失败 ");
      return null;
   }
}

package app.download4;

import logging.Logger;

/**
 * Callback for a failed verification: it only logs, returns null and starts no download.
 */
public final class VerifyFailedTask implements h7.a_2 {
   @Override
   public Object invoke() {
      Logger.info("RuntimeStub", "校验失败 ");
      return null;
   }
}

package com.talvono.appstore;

/**
 * Ids of the app's binding variables. 0 (_all) stands for a change of a whole observed value; 1 is
 * the view model that ActivityTelriToBindingImpl.setVariable takes.
 */
public class BR {
  public static final int _all = 0;

  public static final int telriToViewModel = 1;
}

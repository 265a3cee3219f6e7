package com.obrovan.test;

/**
 * Decides whether a request is one this launcher handles.
 */
public interface MiniProgramLauncher {

  boolean matches(BaseRequest request);
}

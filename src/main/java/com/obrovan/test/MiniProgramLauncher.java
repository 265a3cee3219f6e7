/*
 * Single check of whether a given BaseReq request belongs to this implementation.
 */
package com.obrovan.test;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface MiniProgramLauncher {

  boolean matches(BaseReq request);
}

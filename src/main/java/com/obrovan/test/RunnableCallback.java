/*
 * Wraps a Runnable as a PackageProcessor task; execute just runs it.
 */
package com.obrovan.test;

final class RunnableCallback extends PackageProcessor.IProcessorTask {
  final Runnable runnable;

  RunnableCallback(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override public void execute() {
    runnable.run();
  }
}

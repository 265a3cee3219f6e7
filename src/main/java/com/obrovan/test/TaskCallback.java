package com.obrovan.test;

/** Callback side of a task that yields an R (ResultFuture); its users call no member of it. */
public interface TaskCallback<R> {
}

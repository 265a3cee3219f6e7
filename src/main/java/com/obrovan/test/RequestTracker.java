/*
 * Keeps the Glide targets that follow a lifecycle and passes onStart, onStop and onDestroy on to
 * each of them. The set is backed by a WeakHashMap, so a target that nothing else references can
 * drop out without removeTarget. Each forwarding loop works on a snapshot, so a target may add or
 * remove itself during the call.
 */
package com.obrovan.test;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker implements LifecycleListener {
    private final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Only forgets the targets; it does not call onDestroy on them.
     */
    public void clear() {
        this.targets.clear();
    }

    @NonNull
    public List<Target<?>> getTargets() {
        // Returns a snapshot copy, so later changes to the set do not affect the returned list.
        return Util.getSnapshot(this.targets);
    }

    public void addTarget(@NonNull Target<?> target) {
        this.targets.add(target);
    }

    public void removeTarget(@NonNull Target<?> target) {
        this.targets.remove(target);
    }

    @Override 
    public void onDestroy() {
        for (Target<?> target : Util.getSnapshot(this.targets)) {
            target.onDestroy();
        }
    }

    @Override 
    public void onStart() {
        for (Target<?> target : Util.getSnapshot(this.targets)) {
            target.onStart();
        }
    }

    @Override 
    public void onStop() {
        for (Target<?> target : Util.getSnapshot(this.targets)) {
            target.onStop();
        }
    }
}

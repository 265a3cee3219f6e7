package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Small stand-in for the IM SDK (not the SDK): the registered extension modules. */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the module; it is initialised now if RongIM.init has run, else by RongIM.init. One module per class:
     * an Application created again in the same process (as under Robolectric) does not add its modules twice.
     */
    public void registerExtensionModule(IExtensionModule module) {
        if (module == null) return;
        for (IExtensionModule m : modules) if (m.getClass() == module.getClass()) return;
        modules.add(module);
        String appKey = RongIM.getInstance().getAppKey();
        if (appKey != null) module.onInit(appKey);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}

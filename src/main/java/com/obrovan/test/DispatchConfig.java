/*
 * Command with two int settings that it writes to and reads back from a StateBundle under fixed
 * keys, in each case after the base class has handled its own fields.
 */
package com.obrovan.test;

public final class DispatchConfig extends BaseCommand {
    public int dispatchEnvironment = -1;
    public int dispatchArea = -1;

    public DispatchConfig() {
        super(2016);
    }

    @Override
    protected final void writeFields(StateBundle bundle) {
        super.writeFields(bundle);
        bundle.putInt("key_dispatch_environment", this.dispatchEnvironment);
        bundle.putInt("key_dispatch_area", this.dispatchArea);
    }

    @Override
    protected final void readFields(StateBundle bundle) {
        super.readFields(bundle);
        // An absent key reads back as 1, not the -1 the fields start with.
        this.dispatchEnvironment = bundle.getInt("key_dispatch_environment", 1);
        this.dispatchArea = bundle.getInt("key_dispatch_area", 1);
    }
}

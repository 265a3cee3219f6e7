/*
 * Assigns each listed constant of com.xiaomi.push.service.t.c_2 a fixed case number by ordinal:
 * unbind 1, binding 2, binded 3. The array is sized from values().
 */
package com.obrovan.test;

/**
 * 绑定状态的switch映射表
 */

class StateSwitchMap {
    static final int[] $SwitchMap$com$xiaomi$push$service$t$c_2 = new int[com.xiaomi.push.service.t.c_2.values().length];

    static {
        try {
            $SwitchMap$com$xiaomi$push$service$t$c_2[com.xiaomi.push.service.t.c_2.unbind.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$service$t$c_2[com.xiaomi.push.service.t.c_2.binding.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$service$t$c_2[com.xiaomi.push.service.t.c_2.binded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

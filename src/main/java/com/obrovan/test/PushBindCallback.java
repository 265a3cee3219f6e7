/*
 * Watches one push connection's bind state and turns the first change away from binding into a
 * statistics event. registerToService attaches this callback to the connection and reads client
 * info from the service. Every state change then queues a BindReportJob on the service.
 * reportBindResult detaches the callback and, if a change was captured, records success, a timeout
 * or a network error code, with the client's source, account and channel. registerToService must
 * run before reportBindResult, which reads clientInfo.
 */
package com.obrovan.test;

import com.xiaomi.push.service.XMPushService;

class PushBindCallback implements com.xiaomi.push.service.t.b.a {
    /**
     * 当前连接的状态
     */
    private com.xiaomi.push.service.t.c_2 bindState;

    /**
     * The reason code of the captured change. Reasons 11, 17 and 21 are handled separately in
     * reportBindResult.
     */
    private int bindStatus;

    /**
     * 状态是否在等待汇报
     */
    private boolean pending = false;

    private XMPushService service;

    /**
     * 连接对象
     */
    private com.xiaomi.push.service.t.b connection;

    private Defaults clientInfo;

    PushBindCallback(XMPushService service, com.xiaomi.push.service.t.b connection) {
        this.service = service;
        this.bindState = com.xiaomi.push.service.t.c_2.binding;
        this.connection = connection;
    }

    @Override
    public void a(com.xiaomi.push.service.t.c_2 old, com.xiaomi.push.service.t.c_2 now, int reason) {
        // Keeps only the first change that leaves the binding state. Later changes still queue a
        // report but do not overwrite it.
        if (!pending && old == com.xiaomi.push.service.t.c_2.binding) {
            this.bindState = now;
            this.bindStatus = reason;
            pending = true;
        }

        // 汇报状态
        service.m(new BindReportJob(this, 4));
    }

    /**
     * 在xmpushservice汇报注册或者注销
     */
    final void reportBindResult() {
        // Detaches first, so no later state change reaches this callback, whichever way the report
        // goes below.
        unregisterFromService();
        if (!pending) {
            return;
        }

        // Reason 11 produces no event.
        if (this.bindStatus == 11) {
            return;
        }

        StatsEvent packet = StatsManager.getInstance().newEvent();
        // Only the binded and unbind states set an event type. Any other state still adds the
        // event, with its type as created.
        switch (bindState) {
            case binded:
                packet.eventType = StatsEventType.BIND_SUCCESS.getValue();
                break;
            case unbind:
                if (this.bindStatus == 17) {
                    packet.eventType = StatsEventType.BIND_TCP_READ_TIMEOUT.getValue();
                } else if (this.bindStatus == 21) {
                    packet.eventType = StatsEventType.BIND_TIMEOUT.getValue();
                } else {
                    try {
                        NetworkErrorCodes.ErrorCode errCode = NetworkErrorCodes.fromConnection(StatsManager.getConnectionHolder().getConnection());
                        packet.eventType = errCode.type.getValue();
                        packet.setAnnotation(errCode.reason);
                    } catch (NullPointerException e) {
                        packet = null;
                    }
                }
                break;
            default:
                break;
        }

        if (packet != null) {
            packet.setSource(clientInfo.getSource());
            packet.setAccount(connection.b_3);
            packet.value = 1;
            try {
                // Parses the channel as a number and narrows it to a byte, so 5 stays 5 but 300
                // wraps to 44. A non-numeric value leaves the channel unset.
                packet.setChannel((byte) Integer.parseInt(connection.h));
            } catch (NumberFormatException e) {

            }
            StatsManager.getInstance().addEvent(packet);
        }

    }

    /**
     * 注册状态监听
     */
    void registerToService() {
        this.connection.g(this);
        this.clientInfo = this.service.X();
    }

    private void unregisterFromService() {
        this.connection.n(this);
    }
}

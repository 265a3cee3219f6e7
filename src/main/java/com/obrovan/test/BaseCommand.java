/*
 * Extends BaseCommand2 with a request id and a status code. They are saved into and read back from
 * a StateBundle under the keys "req_id" and "status_msg_code".
 */
package com.obrovan.test;

public class BaseCommand extends BaseCommand2 {
    public String requestId = null;
    public int statusCode = 0;

    public BaseCommand(int commandType) {
        super(commandType);
    }

    @Override
    protected void writeFields(StateBundle state) {
        state.putString("req_id", requestId);
        state.putInt("status_msg_code", statusCode);
    }

    @Override
    protected void readFields(StateBundle state) {
        requestId = state.getString("req_id");
        statusCode = state.getInt("status_msg_code", statusCode);
    }

    @Override
    public String toString() {
        return "OnReceiveCommand";
    }
}

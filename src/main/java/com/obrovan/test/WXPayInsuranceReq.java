/*
 * SDK request carrying one url: it checks the url before sending and writes it into the outgoing
 * Bundle.
 */
package com.obrovan.test;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import android.os.Bundle;

public final class WXPayInsuranceReq extends BaseReq {
    private static final String TAG = "MicroMsg.SDK.WXPayInsurance.Req";
    public String url;

    @Override
    public final boolean checkArgs() {
        // An empty url fails first. Otherwise a url of up to 10240 characters passes, so 10240 is
        // accepted and 10241 is rejected with an error log.
        if (StringUtils2.isEmpty(this.url)) {
            AppLogger.info(TAG, "url should not be empty");
            return false;
        } else if (this.url.length() <= 10240) {
            return true;
        } else {
            AppLogger.error(TAG, "url must be in 10k");
            return false;
        }
    }

    @Override
    public final int getType() {
        return 22;
    }

    @Override
    public final void toBundle(Bundle bundle) {
        // super.toBundle runs first, so the base fields are written before the url key is added.
        super.toBundle(bundle);
        bundle.putString("_wxapi_pay_insourance_req_url", this.url);
    }
}

/*
 * Request for the imported open SDK that writes its query map and query type into a Bundle under
 * two fixed keys, after the base class has written its own fields.
 */
package com.obrovan.test;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import android.os.Bundle;

import java.util.HashMap;

public class BusinessWebViewRequest extends BaseReq {
    public HashMap<String, String> queryInfo;
    public int queryType;

    @Override
    public boolean checkArgs() {
        // Accepts every request, including one whose queryInfo is null.
        return true;
    }

    @Override
    public int getType() {
        return 25;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putSerializable("_wxapi_open_business_webview_query_info", this.queryInfo);
        bundle.putInt("_wxapi_open_business_webview_query_type", this.queryType);
    }
}

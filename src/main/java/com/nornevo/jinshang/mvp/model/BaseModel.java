/*
 * Gives every model the shared Retrofit API proxy held by the RxRetrofitHelper singleton.
 */
package com.nornevo.jinshang.mvp.model;

import com.nornevo.jinshang.net.ApiServer;
import com.nornevo.jinshang.net.RxRetrofitHelper;

public class BaseModel implements IModel {
    @Override
    public ApiServer doRxRequest() {
        return RxRetrofitHelper.getInstance().Api();
    }
}

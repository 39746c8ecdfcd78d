/*
 * Contract through which models obtain the Retrofit service used for requests.
 */
package com.nornevo.jinshang.mvp.model;

import com.nornevo.jinshang.net.ApiServer;

/**
 * 给M层提供数据
 */

public interface IModel {
    ApiServer doRxRequest();
}

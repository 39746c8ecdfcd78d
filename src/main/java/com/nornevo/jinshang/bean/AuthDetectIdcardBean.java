/*
 * Response with only the shared success and error fields and no payload.
 */
package com.nornevo.jinshang.bean;

public class AuthDetectIdcardBean extends BaseBean {
}

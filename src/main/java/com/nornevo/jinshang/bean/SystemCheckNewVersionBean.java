/*
 * Version check response with only the shared status and error fields.
 */
package com.nornevo.jinshang.bean;

public class SystemCheckNewVersionBean extends BaseBean {
}

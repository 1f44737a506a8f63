/*
 * Integer response codes for success and for an invalid session.
 */
package com.raldario.base.net;

public final class ResponseCode {
     public static final int SUCCESS_CODE = 200;

     public static final int SESSION_INVALID_CODE = 10013;
}

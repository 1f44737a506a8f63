// Stand-in for ihsanbal LoggingInterceptor's Level (com.ihsanbal.logging).
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}

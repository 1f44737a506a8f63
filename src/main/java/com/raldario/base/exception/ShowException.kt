/*
 * IOException exposing its message text also as the msg property.
 */
package com.raldario.base.exception

import java.io.IOException

class ShowException(val msg: String) : IOException(msg)

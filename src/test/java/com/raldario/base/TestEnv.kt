package com.raldario.base

import com.raldario.base.helper.AppEnvironmentHelper
import java.net.URI

/**
 * The tests' environment comes from the app.env.config setting (pom, surefire): its servers listen
 * on this machine.
 */
object TestEnv {
    /** The port of the current environment's server. */
    fun port(): Int = URI(AppEnvironmentHelper.getCurrentEnvItem().baseUrl).port
}

package reminder

import java.util.concurrent.TimeUnit

/** The one unit of [ReminderConfig.time]: every reminder delay is in milliseconds. */
object DelayUnit {
    fun get(): TimeUnit = TimeUnit.MILLISECONDS
}

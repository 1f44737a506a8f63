package game

/** What a web game asks of its host through the loader's JS interface. */
interface BalanceListener {
    /** The balance is too low: with showTip a tip dialog first, else the pay dialog at once. */
    fun onInsufficientBalance(showTip: Boolean = true)

    fun onShowTip(tip: String)

    fun onGameLoaded() {}

    /** The game asks to be closed. */
    fun onClose() {}

    /** The game draws its own back button. */
    fun onHideBack() {}
}

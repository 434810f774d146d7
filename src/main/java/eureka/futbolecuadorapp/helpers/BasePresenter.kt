package eureka.futbolecuadorapp.helpers

/**
 * Every contract's presenter. onDestroy releases listeners and drops the view, so later callbacks
 * reach nothing.
 */
interface BasePresenter {
    fun onDestroy()
}

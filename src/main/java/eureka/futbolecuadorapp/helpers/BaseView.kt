package eureka.futbolecuadorapp.helpers

/**
 * Every contract's view; the view keeps the presenter it is handed.
 */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}

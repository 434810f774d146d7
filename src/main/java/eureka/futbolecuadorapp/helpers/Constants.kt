package eureka.futbolecuadorapp.helpers

object Constants {
    /**
     * Tabs of the match detail pager; index is the page position.
     */
    enum class MatchDetailTabs(val index: Int) {
        Info(0),
        Lineups(1),
        H2H(2)
    }
}

package eureka.futbolecuadorapp.ui.Matches.model

//An enum represent for all possible status for a match
enum class MatchStatus(val value: String){
    /**
     * Codes compared against MatchModel.statusShort. Each value must match the incoming status
     * text exactly, case included.
     */
    notStarted("NS"),
    firstHalf("1H"),
    halfTime("HT"),
    secondHalf("2H"),
    extraTime("ET"),
    penalty("P"),
    matchFinished("FT"),
    matchFinishedExtraTime("AET"),
    matchFinishedPenalty("PEN"),
    breakTime("BT")
}

package app.layout

/**
 * A seat position in a PK layout: the team and the seat within that team.
 */
data class PKLayoutPosition(
    val teamIndex: Int,
    val teamSeatIndex: Int
) {
    fun isZero(): Boolean = teamIndex == 0 && teamSeatIndex == 0
    fun matches(teamIndex: Int, seatIndex: Int): Boolean {
        return this.teamIndex == teamIndex && this.teamSeatIndex == seatIndex
    }
    /**
     * Compares both indices, which here equals data-class ==, since the class holds only these two
     * fields.
     */
    fun matchesPosition(other: PKLayoutPosition): Boolean {
        return matches(other.teamIndex, other.teamSeatIndex)
    }
}

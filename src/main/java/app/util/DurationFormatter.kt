/*
 * Formats a count of seconds using the largest nonzero unit. For example, 3725 gives 1:02:05, 125
 * gives 2:05 and 45 gives 45s.
 */
package app.util

object DurationFormatter {
    fun formatDuration(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60
        return when {
            hours > 0 -> String.format("%01d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%01d:%02d", minutes, seconds)
            else -> String.format("%01ds", seconds)
        }
    }
}

package net.solrarel.data.extensions

/**
 * How repeatWithDelayStrategy waits between attempts: Default and Idle wait the same delay each
 * time, Finished waits longer on every attempt.
 */
enum class StateMarker {
    Default,
    Idle,
    Finished
}

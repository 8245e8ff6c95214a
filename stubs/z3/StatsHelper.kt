/*
 * Stand-in for the statistics SDK (z3.StatsHelper), which is not available here. It collects nothing.
 */
package z3

object StatsHelper {
    fun init() {}
}

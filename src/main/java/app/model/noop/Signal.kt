/*
 * Contract for something that reports an integer value and can be reset.
 */
package app.model.noop

interface Signal {

    fun value(): Int

    fun reset()
}

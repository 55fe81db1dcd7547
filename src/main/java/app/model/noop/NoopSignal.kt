/*
 * Stateless singleton Signal whose value is always zero; reset does nothing.
 */
package app.model.noop

object NoopSignal : Signal {

    const val DEFAULT_VALUE = 0

    override fun value(): Int = DEFAULT_VALUE

    override fun reset() { }
}

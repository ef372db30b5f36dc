package u0.o.a.b

import u0.o.a.c.a

class b(val caretString: a, var b: Int = 0) {
    /**
     * Example: with b = 2 and caretString.b = 3, this returns true.
     */
    fun a(): Boolean = b <= caretString.b || b == 0 && caretString.b == 0

    /**
     * At the end this returns null and leaves b unchanged.
     */
    fun b(): Char? {
        if (b >= caretString.a_4.length) {
            return null
        } else {
            return caretString.a_4[b++]
        }
    }
}

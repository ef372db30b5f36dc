/*
 * Walks a CaretString: b() returns the character at index b and advances it, or null past the end,
 * and a() tells whether b is still at or before the caret.
 */
package u0.o.a.b

import com.redmadrobot.inputmask.model.CaretString as a

class b(val caretString: a, var b: Int = 0) {
    fun a(): Boolean = b <= caretString.caretPosition || b == 0 && caretString.caretPosition == 0

    fun b(): Char? {
        if (b >= caretString.string.length) {
            return null
        } else {
            return caretString.string[b++]
        }
    }
}

// Stands in for the input-mask library's CaretString (com.redmadrobot.inputmask.model), which is
// not on this build's class path: a text with the caret's position in it.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int)

/*
 * Masks a password by giving the text view a sequence of the same length as the source in which
 * every character reads as a bullet, so cursor and selection offsets still line up.
 */
package net.solrarel.app.widgets.input

import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordMaskTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }

    /**
     * A character sequence that masks the original source char sequence.
     */
    private class MaskedCharSequence(private val source: CharSequence) : CharSequence {

        override val length: Int
            get() = source.length

        /**
         * The index is ignored: every position yields the bullet.
         */
        override fun get(index: Int): Char {
            return DOT_CHAR
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Slices are wrapped again so they stay masked.
            return MaskedCharSequence(source.subSequence(startIndex, endIndex))
        }
    }

    companion object {
        private const val DOT_CHAR = '\u2022' // bullet
    }
}

// Stand-in for the phone maker's OS widget library (not served): a letter index that draws its
// letters in a column, marks the selected one, hides when told, and reports touches to its
// listener (type 1 on down, 3 on move, 2 on release).
package com.transsion.widgetslib.view.letter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class LetterSelectorLayout(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val config = LetterSelectorConfig(this)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private val rowHeight get() = paint.textSize * 1.6f

    /**
     * withStar puts "☆" before the letters, for the top of the list; the stand-in does not model
     * the second flag.
     */
    fun getLetterSelectorConfig(withStar: Boolean, unused: Boolean): LetterSelectorConfig {
        config.withStar = withStar
        return config
    }

    fun setShowSelector(show: Boolean) {
        visibility = if (show) VISIBLE else INVISIBLE
    }

    private fun top(): Float =
        if (config.verticalCentre) (height - rowHeight * config.letters.size) / 2 else 0f

    override fun onDraw(canvas: Canvas) {
        if (config.listener?.enabledDrawLetters() == false) return
        val x = width / 2f
        config.letters.forEachIndexed { i, letter ->
            val y = top() + rowHeight * i
            if (letter == config.selected) {
                paint.color = Color.parseColor("#0A59F7")
                canvas.drawCircle(x, y + rowHeight / 2, rowHeight / 2, paint)
                paint.color = Color.WHITE
            } else {
                paint.color = Color.DKGRAY
            }
            canvas.drawText(letter, x, y + rowHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (config.letters.isEmpty()) return false
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> 1
            MotionEvent.ACTION_MOVE -> 3
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 2
            else -> return true
        }
        val index = ((event.y - top()) / rowHeight).toInt()
        val letter = config.letters.getOrNull(index)
        config.listener?.onTouchLetter(letter, index, type, letter != null)
        return true
    }

    class LetterSelectorConfig(private val layout: LetterSelectorLayout) {

        interface LetterSelectorListener {
            fun enabledDrawLetters(): Boolean
            fun onTouchLetter(letter: String?, letterIndex: Int, touchType: Int, enable: Boolean)
        }

        internal var withStar = false
        internal var letters: List<String> = emptyList()
        internal var selected: String? = null
        internal var verticalCentre = false
        internal var listener: LetterSelectorListener? = null

        fun initConfig(context: Context) {
            selected = null
        }

        fun registerLetterSelectorListener(listener: LetterSelectorListener) {
            this.listener = listener
        }

        fun setSelectorLettersAll(letters: Array<String>) {
            this.letters = if (withStar) listOf("☆") + letters else letters.toList()
        }

        fun setVerticalCentre(centre: Boolean) {
            verticalCentre = centre
        }

        fun setSelectorSelectedLetter(letter: String?) {
            selected = letter
            layout.invalidate()
        }

        fun requestSelectorLayout() {
            layout.requestLayout()
            layout.invalidate()
        }
    }
}

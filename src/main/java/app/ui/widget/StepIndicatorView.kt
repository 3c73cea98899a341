/*
 * Draws a single circular step indicator in one of three states, and changing the state redraws
 * it. onDraw picks a drawable, an overlay colour and a scale for the current state and passes them
 * to drawIndicator. drawIndicator paints a base, then an overlay circle scaled from the radius,
 * then, in check mode 2, a rotated triangular tick. Every styling field starts at zero or null and
 * is set by the caller, and sizeDivisor must be nonzero before measuring.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

class StepIndicatorView : View {

    // state
    var state: IndicatorState = IndicatorState.DEFAULT
        set(state) {
            field = state
            // Only state triggers a redraw; changing the colour, scale or drawable fields needs an
            // explicit invalidate.
            invalidate()
        }

    // base
    var tickSize: Float = 0.toFloat()
    var tickRatio: Float = 0.toFloat()
    var degree: Float = 0.toFloat()
    var checkMode: Int = 0
    var sizeDivisor: Int = 0
    var selectedTickColor: Int = 0
    var tickColor: Int = 0

    var paint: Paint = Paint()
    /**
     * The tick path is built on the first draw that needs it and then reused, so later changes to
     * tickSize, tickRatio or view size don't reshape it while it stays non-empty.
     */
    var path: Path = Path()
    var index: Int = 0
    var defaultColor: Int = 0
    var defaultDrawable: Drawable? = null
    var defaultScale: Float = 0.toFloat()
    var selectedColor: Int = 0
    var selectedDrawable: Drawable? = null
    var iconScale: Float = 0.toFloat()
    var iconDrawable: Drawable? = null
    var iconColor: Int = 0

    constructor(context: Context) : super(context) {}

    override fun onDraw(canvas: Canvas) {

        when (state) {
            IndicatorState.DEFAULT -> drawIndicator(canvas, defaultDrawable, defaultColor, defaultScale)
            // The selected state uses tickRatio as its overlay scale, so this field sets both the
            // circle size and the tick geometry.
            IndicatorState.SELECTED -> drawIndicator(canvas, selectedDrawable, selectedColor, tickRatio)
            IndicatorState.ERROR -> drawIndicator(canvas, iconDrawable, iconColor, iconScale)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // square view whose side is the available width split by the divisor
        val size = View.MeasureSpec.getSize(widthMeasureSpec) / sizeDivisor
        setMeasuredDimension(size, size)
    }

    fun drawIndicator(canvas: Canvas, drawable: Drawable?, color: Int, scale: Float) {

        val centerX = width / 2
        val centerY = height / 2
        // A ColorDrawable base is painted as a full-radius circle in its colour, while any other
        // drawable fills the padded bounds.
        if (drawable is ColorDrawable) {
            val colorDrawable = drawable
            paint.color = colorDrawable.color
            paint.style = Paint.Style.FILL
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(),
                    radius.toFloat(), paint)
        } else {
            drawable?.setBounds(paddingLeft, paddingTop,
                    width - paddingRight, height - paddingBottom)
            drawable?.draw(canvas)
        }

        // draw overlay color
        paint.color = color
        paint.style = Paint.Style.FILL
        // The overlay radius is radius times scale, so a radius of 100 with a scale of 0.5 gives a
        // circle of radius 50.
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (radius * scale), paint)

        // draw tick
        if (checkMode == 2 && (state == IndicatorState.SELECTED || state == IndicatorState.ERROR)) {
            val finalTickRatio = tickRatio
            val finalTickSize = tickSize
            // A degree of -1 turns the tick off even in check mode 2.
            if (degree != -1f) {
                if (path.isEmpty) {
                    path.fillType = Path.FillType.WINDING

                    val tick_h = radius.toFloat() * finalTickSize
                    // Example: radius 100, tickSize 0.2 and tickRatio 0.5 give a tick_h of 20 and
                    // an alpha of 15, so the apex sits at paddingTop+15 and the 40-wide base at
                    // paddingTop+35.
                    val alpha = (radius * (1f - finalTickRatio - finalTickSize)) / 2f

                    // make tick (center)
                    path.moveTo((width / 2).toFloat(), alpha + paddingTop)
                    path.lineTo(width / 2 - tick_h, alpha + tick_h + paddingTop)
                    path.lineTo(width / 2 + tick_h, alpha + tick_h + paddingTop)
                    path.close()
                }

                if (state == IndicatorState.SELECTED) {
                    paint.color = selectedTickColor
                } else {
                    paint.color = tickColor
                }
                paint.style = Paint.Style.FILL
                canvas.save()
                // Rotating about the view centre moves the tick around the circle, and
                // save/restore keeps the rotation from affecting later drawing.
                canvas.rotate(degree, (width / 2).toFloat(), (height / 2).toFloat())
                canvas.drawPath(path, paint)
                canvas.restore()
            }
        }
    }


    fun getCenter(): Point {
        val point = Point()
        // Uses the view's bounds in its parent, so left 100 and right 300 give x = 200;
        // drawIndicator instead uses the local centre.
        point.x = (right - left) / 2 + left
        point.y = (bottom - top) / 2 + top
        return point
    }

    val radius: Int
        get() = (Math.min(width, height) - (paddingRight + paddingLeft)) / 2

}

/*
 * Draws a looping loader of five colored dots in a row. Dot 0 steps along the row, and the dot in
 * its way arcs over or under it to swap places. setup computes fixed base positions and colors,
 * builds one AnimatorSet of eight swap steps and starts it. Each step's update listeners write
 * into dotPositions and dotColors and call invalidate. onDraw paints the current state into an
 * offscreen bitmap and copies it onto the view, and the set restarts itself on end until the view
 * is detached.
 */
package widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.support.v4.view.animation.PathInterpolatorCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

import com.xg.jx9k9.R

class AvantiIndietroLoaderJava : View {

    /**
     * Dot radius in dp. 2 * dotSize + dotSpacing (35 dp) is the pitch between neighbouring base
     * positions.
     */
    private var dotSize: Int = 0
    private var dotSpacing: Int = 0
    /**
     * Only 6 is ever set. The arrays hold dotCount - 1 = 5 dots, and initPositionsAndColors fills
     * indices 0 to 4 by hand, so a new count also needs those hard-coded slots changed.
     */
    private var dotCount: Int = 0
    /**
     * Pixel size of the offscreen bitmap, not of the view; onDraw places the bitmap inside the
     * view's real size.
     */
    private var viewWidth: Float = 0.toFloat()
    private var viewHeight: Float = 0.toFloat()
    /**
     * Alpha from 0 to 255 combined with each dot's own RGB to tint its shadow.
     */
    private var shadowAlpha: Int = 0
    private var shadowDx: Float = 0.toFloat()
    private var shadowDy: Float = 0.toFloat()
    private var shadowRadius: Float = 0.toFloat()
    private lateinit var bitmapPaint: Paint
    private lateinit var bitmap: Bitmap
    /**
     * Backed by bitmap; dots are drawn here and never directly on the view's canvas.
     */
    private lateinit var canvas: Canvas
    /**
     * Live state written by the animator listeners and read by onDraw.
     */
    private lateinit var dotPositions: Array<PointF>
    /**
     * Resting layout that resetToBase copies back and that buildArcAnimator reads when building
     * each step.
     */
    private lateinit var basePositions: Array<PointF>
    private lateinit var dotColors: IntArray
    private lateinit var baseColors: IntArray
    private lateinit var dotPaint: Paint
    /**
     * Length of one swap step; delay is the pause before each direction of a pass.
     */
    private var duration: Long = 0
    private var delay: Long = 0
    private lateinit var animatorSet: AnimatorSet
    /**
     * Read by the restart listener in setup to stop the loop once the view leaves the window.
     */
    private var detached: Boolean = false

    constructor(context: Context) : super(context) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup(context)
    }

    /**
     * Listeners are removed before cancel so the restart-on-end listener cannot start a new pass;
     * after this, any later start plays a single pass.
     */
    override fun clearAnimation() {
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        super.clearAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // setup already started the set, so this only restarts after a detach. resetToBase is
        // needed because cancel leaves dots wherever the interrupted step put them.
        if (!animatorSet.isStarted) {
            resetToBase()
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Set before cancel, because cancelling calls onAnimationEnd and the restart listener
        // checks this flag.
        detached = true
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Builds an animation that swaps the 2 dots by describing a semi-circle (direction based on `goingForward`)
     *
     * @param position      the base position the first dot moves to
     * @param goingForward  specifies the direction of the animation (true moves the first dot to the left, false to the right)
     * @param startDelay    start delay of the animation
     * @return              the animation for the specified position
     */
    private fun buildArcAnimator(position: Int, goingForward: Boolean = false, startDelay: Long = 0L): AnimatorSet {
        //The two dot positions used in the swap
        val previousPosition: Int = if (goingForward) position + 1 else position - 1
        // Not forward: dot `position` arcs to slot position - 1 while dot 0 moves in from it.
        // Forward: dot position + 1, sitting at slot position, arcs back to slot position + 1
        // while dot 0 moves from there to `position`.
        val currentPosition: Int = if (goingForward) position + 1 else position
        val drawOnPath: Path = Path()
        val circleBounds: RectF = RectF()
        // Ellipse one pitch (35 dp) wide, from the slot left of basePositions[currentPosition] to
        // that slot, and two pitches tall, so the arc peaks 35 dp from the row.
        circleBounds.left = basePositions[currentPosition].x - dpToPx(dotSize) * 2 - dpToPx(dotSpacing)
        circleBounds.right = basePositions[currentPosition].x
        circleBounds.top = basePositions[0].y - dpToPx(dotSize) * 2 - dpToPx(dotSpacing)
        circleBounds.bottom = basePositions[0].y + dpToPx(dotSize) * 2 + dpToPx(dotSpacing)
        // Angle 0 is the right end, basePositions[currentPosition]. With y growing downward, +180
        // passes below the row and -180 above it.
        drawOnPath.addArc(circleBounds, 0f, if(goingForward) 180f else -180f)

        //First animator that performs the transition between colors
        val evaluator: ArgbEvaluator = ArgbEvaluator()
        // Colors belong to slots: for position 2, not forward, dot 0 goes from baseColors[1] to
        // baseColors[2].
        val colorAnimator: ValueAnimator =
            ValueAnimator.ofObject(evaluator, baseColors[previousPosition], baseColors[position])
        colorAnimator.interpolator = LinearInterpolator()
        val indexCurrentPosition: Int = currentPosition
        colorAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val fraction: Float = animator!!.animatedFraction
                dotColors[0] = animator.animatedValue as Int
                // Dot 0 moves only horizontally and keeps the row's y.
                dotPositions[0].x =
                    basePositions[previousPosition].x + (basePositions[position].x - basePositions[previousPosition].x) * fraction
                // The arcing dot blends the opposite way, toward the color of the slot it lands
                // in.
                dotColors[indexCurrentPosition] =
                    evaluator.evaluate(fraction, baseColors[position], baseColors[previousPosition]) as Int
                invalidate()

            }

        })

        //Second animator that performs the semi-circle swap
        val arcAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        // Ease-in-out for the arc only; the straight move and the colors in the other animator
        // stay linear over the same duration.
        arcAnimator.interpolator = PathInterpolatorCompat.create(0.42f, 0.0f, 0.58f, 1.0f)
        arcAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                // Forward arcs are walked from path end to start, taking the dot from the left
                // slot under the row to basePositions[currentPosition]. Otherwise it goes from the
                // right slot over the row to the left.
                val fraction: Float
                if (goingForward) {
                    if (valueAnimator != null) {
                        fraction = 1f - valueAnimator!!.animatedFraction
                    } else {
                        println("NullPoint")
                        fraction = 1f - valueAnimator!!.animatedFraction
                    }
                } else {
                    if (valueAnimator != null) {
                        fraction = valueAnimator!!.animatedFraction
                    } else {
                        println("NullPoint")
                        fraction = valueAnimator!!.animatedFraction
                    }
                }
                val f: FloatArray = FloatArray(2)
                val pathMeasure: PathMeasure = PathMeasure(drawOnPath, false)
                // Samples the point at that fraction of the arc length; the tangent is not needed.
                pathMeasure.getPosTan(pathMeasure.length * fraction, f, null)
                dotPositions[currentPosition].x = f[0]
                dotPositions[currentPosition].y = f[1]

                invalidate()
            }

        })

        //Create up an AnimationSet to hold the 2 dot animations
        val animation: AnimatorSet = AnimatorSet()
        animation.startDelay = startDelay
        animation.duration = duration
        // Playing both together keeps dot 0 and the arcing dot arriving in the same frame.
        animation.playTogether(*arrayOf(colorAnimator, arcAnimator))

        return animation
    }

    private fun initPositionsAndColors() {
        // With dotCount = 6 and pitch p = 35 dp, indices 0 to 4 get x = center - 2p, center - p,
        // center, center + p, center + 2p. For index 0: 4 * 10 + 2 * 15 = 70 dp = 2p.
        baseColors[0] = ContextCompat.getColor(getContext(), R.color.firstCircleColor)
        basePositions[0].x =
            (viewWidth / 2f - dpToPx(dotSize) * (dotCount - 2) - dpToPx(dotSpacing) * (dotCount - 4))
        basePositions[0].y = viewHeight / 2

        baseColors[1] = ContextCompat.getColor(getContext(), R.color.secondCircleColor)
        basePositions[1].x =
                ((viewWidth / 2f) + dpToPx(dotSize) * -(dotCount - 4) - dpToPx(dotSpacing) * (dotCount - 5))
        basePositions[1].y = viewHeight / 2

        baseColors[2] = ContextCompat.getColor(getContext(), R.color.thirdCircleColor)
        basePositions[2].x = viewWidth / 2f
        basePositions[2].y = viewHeight / 2

        baseColors[3] = ContextCompat.getColor(getContext(), R.color.fourthCircleColor)
        basePositions[3].x =
                ((viewWidth / 2f) + dpToPx(dotSize) * (dotCount - 4) + dpToPx(dotSpacing) * (dotCount - 5))
        basePositions[3].y = viewHeight / 2

        baseColors[4] = ContextCompat.getColor(getContext(), R.color.fifthCircleColor)
        basePositions[4].x =
                ((viewWidth / 2f) + dpToPx(dotSize) * (dotCount - 2) + dpToPx(dotSpacing) * (dotCount - 4))
        basePositions[4].y = viewHeight / 2

    }


    private fun resetToBase() {
        for ((i, pos) in basePositions.withIndex()) {
            dotColors[i] = baseColors[i];
            // set copies the coordinates, so animator writes to dotPositions never change
            // basePositions.
            dotPositions[i].set(pos)
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        this.canvas.save();
        // Clearing and then filling white repaints the whole bitmap every frame, erasing the
        // previous dots and shadows.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvas.drawColor(Color.WHITE)
        this.canvas.restore();

        for ((i, pos) in dotPositions.withIndex()) {
            //Draws each dot with a shadow tinted in its own color
            this.canvas.save()
            dotPaint.setColor(dotColors[i])
            // The shadow uses the dot's own RGB at shadowAlpha, so each dot casts a faint shadow
            // of its own color.
            dotPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                Color.argb(
                    shadowAlpha, Color.red(
                        dotPaint.color
                    ), Color.green(dotPaint.color),
                    Color.blue(dotPaint.color)
                )
            )
            // Radius is 10 dp, so two adjacent dots leave the 15 dp dotSpacing between their
            // edges.
            this.canvas.drawCircle(pos.x, pos.y, dpToPx(dotSize), dotPaint)
            this.canvas.restore()

        }
        // Centered horizontally, but vertically offset by one sixth of the spare height instead of
        // one half.
        canvas?.drawBitmap(
            bitmap,
            (getWidth() - bitmap.width.toFloat()) / 2,
            (getHeight() - bitmap.height.toFloat()) / 6,
            bitmapPaint
        );


    }

    private fun dpToPx(dp: Int): Float {
        // Uses the system display metrics, not the view's own resources.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    private fun setup(context: Context) {

        dotSize = 10
        dotSpacing = 15
        dotCount = 6
        // 6 * 35 dp = 210 dp wide and 105 dp tall. The row sits at 52.5 dp, so an arc peak at 17.5
        // dp minus the 10 dp radius stays inside.
        viewWidth = (dotCount.toFloat() * dpToPx(dotSize * 2 + dotSpacing))
        viewHeight = (dpToPx(dotSize * 2 + dotSpacing) * 3)
        shadowAlpha = 50
        shadowDx = 6F
        shadowDy = 20F
        shadowRadius = 9.5F
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmap = Bitmap.createBitmap(viewWidth.toInt(), viewHeight.toInt(), Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
        dotPositions = Array(dotCount - 1) { PointF() }
        basePositions = Array(dotCount - 1) { PointF() }
        dotColors = IntArray(dotCount - 1)
        baseColors = IntArray(dotCount - 1)
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        duration = 300L
        delay = 300L
        animatorSet = AnimatorSet()
        // Must run before the animators are built, because buildArcAnimator reads basePositions
        // and baseColors when it builds each step.
        initPositionsAndColors()
        resetToBase()

        //Plays the semi-circle swap animations to the right, then back to the left
        animatorSet.playSequentially(
            buildArcAnimator(1, false, delay),
            buildArcAnimator(2, false, 0L),
            buildArcAnimator(3, false, 0L),
            buildArcAnimator(4, false, 0L),
            buildArcAnimator(3, true, delay),
            buildArcAnimator(2, true, 0L),
            buildArcAnimator(1, true, 0L),
            buildArcAnimator(0, true, 0L)

        )
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //When the AnimatorSet ends, restart it and do a new pass of the animation
                if (!detached) {
                    // Starting again from onAnimationEnd gives the endless loop.
                    animatorSet.start();
                }
            }

        })
        // Starts in the constructor, before the view is attached; onAttachedToWindow then sees it
        // started and does nothing.
        animatorSet.start()

    }


}

/*
 * Draws a translucent rounded bar of section labels over the list's right edge and turns touches
 * on it into jumps to those sections. The labels come from the adapter's SectionIndexer and are
 * re-read when the adapter is set and whenever it reports onChanged. A touch picks a label by its
 * slice of the bar height, asks the indexer for that section's position and scrolls there.
 * currentSection drives both the highlight and the centred preview box; styling is read from XML
 * once at construction, and each setter redraws.
 */
package com.cyvonix.quotes.indexer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvonix.quotes.R

/**
 * A RecyclerView with a letter bar along its right edge. The letters are the sections of the
 * adapter, which must be a SectionIndexer; touching a letter scrolls to that section's position
 * and shows the letter in a preview box. Margins, widths and paddings are in dp, text sizes in sp.
 */
class IndexFastScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Pixels per dp; margins, bar width, padding and corner radius stay in dp and are multiplied
     * by this only when drawing or hit-testing.
     */
    private val density = resources.displayMetrics.density

    private var indexTextSize = 12
    private var indexbarWidth = 20f
    private var topMargin = 5f
    private var bottomMargin = 5f
    private var horizontalMargin = 5f
    private var previewPadding = 5
    private var previewTextSize = 50
    private var previewColor = Color.BLACK
    private var previewTextColor = Color.WHITE
    private var previewTransparentValue = 0.4f
    private var indexBarColor = Color.BLACK
    private var indexBarTextColor = Color.WHITE
    private var highlightTextColor = Color.GRAY
    private var indexBarTransparentValue = 0.6f
    private var cornerRadius = 5
    private var strokeWidth = 2f
    private var strokeColor = Color.BLACK
    /**
     * highlightShown is off by default and has no XML attribute; only its setter turns on the
     * touched letter's highlight colour.
     */
    private var shown = true
    private var transient = false
    private var highlightShown = false

    private var sections: Array<out Any?> = emptyArray()
    /** The letter being touched, or -1. */
    private var currentSection = -1
    private val barRect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Only onChanged is overridden, so only a full notifyDataSetChanged reloads the labels;
     * item-range notifications leave them unchanged.
     */
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = loadSections()
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.IndexFastScrollRecyclerView)
            indexTextSize = a.getInt(R.styleable.IndexFastScrollRecyclerView_setIndexTextSize, indexTextSize)
            indexbarWidth = a.getFloat(R.styleable.IndexFastScrollRecyclerView_setIndexbarWidth, indexbarWidth)
            // One margin attribute sets the top, bottom and horizontal margins alike; the separate
            // setters can change them individually later.
            val margin = a.getFloat(R.styleable.IndexFastScrollRecyclerView_setIndexbarMargin, topMargin)
            topMargin = margin
            bottomMargin = margin
            horizontalMargin = margin
            previewPadding = a.getInt(R.styleable.IndexFastScrollRecyclerView_setPreviewPadding, previewPadding)
            previewTextSize = a.getInt(R.styleable.IndexFastScrollRecyclerView_setPreviewTextSize, previewTextSize)
            previewColor = a.getColor(R.styleable.IndexFastScrollRecyclerView_setPreviewColor, previewColor)
            previewTextColor = a.getColor(R.styleable.IndexFastScrollRecyclerView_setPreviewTextColor, previewTextColor)
            previewTransparentValue = a.getFloat(R.styleable.IndexFastScrollRecyclerView_setPreviewTransparentValue, previewTransparentValue)
            indexBarColor = a.getColor(R.styleable.IndexFastScrollRecyclerView_setIndexBarColor, indexBarColor)
            indexBarTextColor = a.getColor(R.styleable.IndexFastScrollRecyclerView_setIndexBarTextColor, indexBarTextColor)
            highlightTextColor = a.getColor(R.styleable.IndexFastScrollRecyclerView_setIndexBarHighlightTextColor, highlightTextColor)
            indexBarTransparentValue = a.getFloat(R.styleable.IndexFastScrollRecyclerView_setIndexBarTransparentValue, indexBarTransparentValue)
            cornerRadius = a.getInt(R.styleable.IndexFastScrollRecyclerView_setIndexBarCornerRadius, cornerRadius)
            strokeWidth = a.getFloat(R.styleable.IndexFastScrollRecyclerView_setIndexBarStrokeWidth, strokeWidth)
            strokeColor = a.getColor(R.styleable.IndexFastScrollRecyclerView_setIndexBarStrokeColor, strokeColor)
            shown = a.getBoolean(R.styleable.IndexFastScrollRecyclerView_setIndexBarShown, shown)
            transient = a.getBoolean(R.styleable.IndexFastScrollRecyclerView_setTransientIndexBar, transient)
            a.recycle()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer is moved from the old adapter to the new one, so it never listens to two
        // adapters at once.
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        loadSections()
    }

    /**
     * getSections also rebuilds the adapter's section positions, so it runs again whenever the
     * list changes, e.g. after a search filter.
     */
    private fun loadSections() {
        // No adapter, or one that is not a SectionIndexer, gives no sections, and barVisible then
        // keeps the bar hidden and untouchable. currentSection is cleared because its index may
        // not exist in the new list.
        sections = (adapter as? SectionIndexer)?.sections ?: emptyArray()
        currentSection = -1
        invalidate()
    }

    fun setIndexTextSize(size: Int) { indexTextSize = size; invalidate() }
    fun setIndexBarTopMargin(margin: Float) { topMargin = margin; invalidate() }
    fun setIndexBarBottomMargin(margin: Float) { bottomMargin = margin; invalidate() }
    fun setIndexBarHorizontalMargin(margin: Float) { horizontalMargin = margin; invalidate() }
    fun setPreviewPadding(padding: Int) { previewPadding = padding; invalidate() }
    fun setPreviewTextSize(size: Int) { previewTextSize = size; invalidate() }
    fun setPreviewTextColor(@ColorRes color: Int) { previewTextColor = ContextCompat.getColor(context, color); invalidate() }
    fun setPreviewTransparentValue(value: Float) { previewTransparentValue = value; invalidate() }
    fun setIndexBarVisibility(visible: Boolean) { shown = visible; invalidate() }
    fun setIndexBarHighLightTextVisibility(visible: Boolean) { highlightShown = visible; invalidate() }

    private fun sp(size: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size.toFloat(), resources.displayMetrics)

    /**
     * Requiring at least one section also keeps draw and onTouchEvent from dividing by a zero
     * sections.size. In transient mode the bar additionally needs a scroll in progress or a held
     * letter.
     */
    private fun barVisible() = shown && sections.isNotEmpty() &&
        (!transient || scrollState != SCROLL_STATE_IDLE || currentSection >= 0)

    /** The bar runs down the right edge, inside the margins. */
    private fun updateBar() = barRect.set(
        width - (horizontalMargin + indexbarWidth) * density, topMargin * density,
        width - horizontalMargin * density, height - bottomMargin * density
    )

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // In transient mode visibility depends on scroll state, so a redraw is needed when
        // scrolling starts and when it settles to idle.
        if (transient) invalidate()
    }

    override fun draw(c: Canvas) {
        super.draw(c)
        if (!barVisible()) return
        // Recomputed on every draw because the view's size can change. With width 1080px, density
        // 3 and the default 5dp margin and 20dp width, the bar spans x 1005 to 1065 and y 15 to
        // height − 15.
        updateBar()
        val radius = cornerRadius * density
        paint.style = Paint.Style.FILL
        paint.color = indexBarColor
        // Alpha is set after color because assigning a color replaces the alpha; 0.6 gives 153 of
        // 255.
        paint.alpha = (255 * indexBarTransparentValue).toInt()
        c.drawRoundRect(barRect, radius, radius, paint)
        if (strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth * density
            paint.color = strokeColor
            c.drawRoundRect(barRect, radius, radius, paint)
            paint.style = Paint.Style.FILL
        }
        // Each letter gets an equal slice of the bar's height.
        val slot = barRect.height() / sections.size
        paint.textSize = sp(indexTextSize)
        paint.textAlign = Paint.Align.CENTER
        // ascent is negative, so this is the offset from the baseline to the text's vertical
        // middle; subtracting it centres each label on its slot's midpoint.
        val centering = (paint.descent() + paint.ascent()) / 2
        for (i in sections.indices) {
            paint.color = if (highlightShown && i == currentSection) highlightTextColor else indexBarTextColor
            c.drawText(sections[i].toString(), barRect.centerX(), barRect.top + slot * (i + 0.5f) - centering, paint)
        }
        // Drawn after the bar so the preview sits on top; it relies on the CENTER alignment set
        // above.
        if (currentSection >= 0) drawPreview(c, sections[currentSection].toString())
    }

    private fun drawPreview(c: Canvas, letter: String) {
        paint.textSize = sp(previewTextSize)
        val side = paint.textSize + 2 * previewPadding * density
        val box = RectF((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        paint.color = previewColor
        paint.alpha = (255 * previewTransparentValue).toInt()
        c.drawRoundRect(box, 5 * density, 5 * density, paint)
        paint.color = previewTextColor
        c.drawText(letter, box.centerX(), box.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
    }

    /**
     * A gesture that starts on the bar stays with the bar, so the rows never see it; any other
     * goes to the list.
     */
    private fun downOnBar(e: MotionEvent): Boolean {
        // Bounds are refreshed here because a touch can arrive before any draw has set them, or
        // after a resize.
        updateBar()
        return e.actionMasked == MotionEvent.ACTION_DOWN && barVisible() && barRect.contains(e.x, e.y)
    }

    /**
     * Returning true on the down event sends the rest of that gesture to onTouchEvent.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = downOnBar(e) || super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // currentSection ≥ 0 means a bar gesture is already in progress, so later moves are
        // handled here even outside the bar; otherwise only a down on the bar is taken.
        if (currentSection < 0 && !downOnBar(e)) return super.onTouchEvent(e)
        when (e.actionMasked) {
            // Index = offset from bar top ÷ slot height, truncated and clamped. A 700px bar with 7
            // letters has 100px slots: a touch 250px down gives 2, while touches above or below
            // the bar clamp to 0 or 6.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> scrollToSection(
                ((e.y - barRect.top) / (barRect.height() / sections.size)).toInt().coerceIn(0, sections.size - 1)
            )
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentSection = -1
                invalidate()
            }
        }
        // Every event of a bar gesture is consumed, so the list does not scroll under the finger.
        return true
    }

    private fun scrollToSection(section: Int) {
        val indexer = adapter as? SectionIndexer ?: return
        if (section == currentSection) return
        currentSection = section
        val position = indexer.getPositionForSection(section)
        val manager = layoutManager
        // LinearLayoutManager can put the section's first item at the top with offset 0; other
        // managers only bring the position into view.
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else manager?.scrollToPosition(position)
        invalidate()
    }
}

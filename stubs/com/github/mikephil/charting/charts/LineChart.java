// Stand-in for MPAndroidChart's LineChart: draws axes, dashed grid, its data sets as lines (fill, circles, icons, values), legend and description; animates along x; highlights the touched point.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

public class LineChart extends View implements LineDataProvider {

    /**
     * Grid lines and labels split each axis range into five equal steps. MPAndroidChart instead
     * picks rounded label intervals and lets the label count be set on the axis.
     */
    private static final int LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private float phaseX = 1f;
    private Entry highlighted;
    private ILineDataSet highlightedSet;

    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final Path path = new Path();
    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);
        gridPaint.setColor(Color.rgb(160, 160, 160));
        textPaint.setTextSize(10 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /** Draws the lines from left to right over [durationMillis]. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void computeRanges() {
        xAxis.calculateMinimum(data.getXMin());
        axisLeft.calculateMinimum(data.getYMin());
        axisRight.calculateMinimum(data.getYMin());
        xMin = xAxis.getAxisMinimum();
        xMax = Math.max(data.getXMax(), xMin);
        yMin = axisLeft.getAxisMinimum();
        yMax = Math.max(data.getYMax(), yMin);
        float ySpace = (yMax - yMin) * 0.1f;
        yMax += ySpace;
        if (!axisLeft.isAxisMinCustom()) {
            yMin -= ySpace;
        }
        if (xMax == xMin) {
            xMax = xMin + 1f;
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeRanges();
        float labelWidth = textPaint.measureText(format.format(yMax)) + 8 * density;
        float legendHeight = 16 * density;
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : 8 * density),
                getPaddingTop() + 8 * density,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : 8 * density),
                getHeight() - getPaddingBottom() - legendHeight - (xAxis.isEnabled() ? textPaint.getTextSize() + 6 * density : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawAxes(canvas);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        drawHighlight(canvas);
        drawLegend(canvas);
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4 * density,
                    getHeight() - getPaddingBottom() - 4 * density, textPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        for (int i = 0; i <= LABEL_COUNT; i++) {
            float yValue = yMin + (yMax - yMin) * i / LABEL_COUNT;
            float y = py(yValue);
            gridPaint.setPathEffect(axisLeft.getGridDashPathEffect());
            drawLine(canvas, content.left, y, content.right, y);
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format.format(yValue), content.left - 4 * density, y + textPaint.getTextSize() / 3, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setColor(axisRight.getTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format.format(yValue), content.right + 4 * density, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        for (int i = 0; i <= LABEL_COUNT; i++) {
            float xValue = xMin + (xMax - xMin) * i / LABEL_COUNT;
            float x = px(xValue);
            gridPaint.setPathEffect(xAxis.getGridDashPathEffect());
            drawLine(canvas, x, content.top, x, content.bottom);
            if (xAxis.isEnabled()) {
                textPaint.setColor(xAxis.getTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format.format(xValue), x, content.bottom + textPaint.getTextSize() + 2 * density, textPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        path.reset();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        canvas.drawPath(path, gridPaint);
    }

    /** The entries that the x animation has reached so far. */
    private int visibleCount(ILineDataSet set) {
        // The animation cuts by x value and stops at the first entry beyond the limit, so it
        // relies on entries sorted by x. MPAndroidChart cuts by entry index instead, showing the
        // first phaseX share of the entries.
        float limit = xMin + (xMax - xMin) * phaseX;
        int count = 0;
        while (count < set.getEntryCount() && set.getEntryForIndex(count).getX() <= limit) {
            count++;
        }
        return count;
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = visibleCount(set);
        if (count == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : yMin;
            float bottom = Math.max(content.top, Math.min(content.bottom, py(fillY)));
            Path fill = new Path(path);
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, linePaint);

        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                float radius = set.getCircleRadius() * density;
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, fillPaint);
                // The hole here is half the circle's radius and is drawn only when the radius
                // exceeds 1 dp. MPAndroidChart draws it with its own hole radius and colour, both
                // settable on the data set.
                if (set.isDrawCircleHoleEnabled() && radius > density) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, fillPaint);
                }
            }
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (8 * density);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (8 * density);
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w / 2, (int) y + h / 2);
                icon.draw(canvas);
            }
            // Value labels appear whenever the size is positive. MPAndroidChart also needs drawing
            // values enabled on the set, and skips them once the chart holds more entries than its
            // maximum visible count.
            if (set.getValueTextSize() > 0) {
                textPaint.setColor(set.getValueTextColor());
                textPaint.setTextAlign(Paint.Align.CENTER);
                float size = textPaint.getTextSize();
                textPaint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(format.format(e.getY()), x, y - set.getCircleRadius() * density - 2 * density, textPaint);
                textPaint.setTextSize(size);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null || highlightedSet == null) {
            return;
        }
        float x = px(highlighted.getX());
        float y = py(highlighted.getY());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(255, 187, 115));
        linePaint.setStrokeWidth(density / 2);
        linePaint.setPathEffect(highlightedSet.getDashPathEffectHighlight());
        path.reset();
        path.moveTo(x, content.top);
        path.lineTo(x, content.bottom);
        path.moveTo(content.left, y);
        path.lineTo(content.right, y);
        canvas.drawPath(path, linePaint);
    }

    private void drawLegend(Canvas canvas) {
        float x = getPaddingLeft() + 4 * density;
        float baseline = getHeight() - getPaddingBottom() - 4 * density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            float size = set.getFormSize() * density;
            float centerY = baseline - textPaint.getTextSize() / 3;
            if (legend.getForm() == Legend.LegendForm.LINE) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(set.getFormLineWidth() * density);
                linePaint.setPathEffect(set.getFormLineDashEffect());
                path.reset();
                path.moveTo(x, centerY);
                path.lineTo(x + size, centerY);
                canvas.drawPath(path, linePaint);
            } else {
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(set.getColor());
                canvas.drawRect(x, centerY - size / 2, x + size, centerY + size / 2, fillPaint);
            }
            x += size + 4 * density;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + 8 * density;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || content.width() <= 0) {
            return super.onTouchEvent(event);
        }
        // Pressing or dragging picks the entry nearest by summed x and y pixel distance, with no
        // distance limit. MPAndroidChart highlights on a tap, or per drag when enabled, first
        // narrowing to the entries closest in x. It ignores points farther than its maximum
        // highlight distance and clears the highlight when the same entry is tapped again.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            ILineDataSet nearestSet = null;
            float best = Float.MAX_VALUE;
            for (ILineDataSet set : data.getDataSets()) {
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float d = Math.abs(px(e.getX()) - event.getX()) + Math.abs(py(e.getY()) - event.getY());
                    if (d < best) {
                        best = d;
                        nearest = e;
                        nearestSet = set;
                    }
                }
            }
            highlighted = nearest;
            highlightedSet = nearestSet;
            invalidate();
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}

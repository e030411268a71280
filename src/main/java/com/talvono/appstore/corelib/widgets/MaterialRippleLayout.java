/*
 * Turns the touch stream into a ripple animation and forwards clicks to the single hosted child.
 * onInterceptTouchEvent lets touches that land on a clickable descendant go to that descendant,
 * and the rest reach onTouchEvent. onTouchEvent records the touch point in currentCoords, feeds
 * the gesture detector, and on down, up, cancel and move it starts or holds a press, runs
 * startRipple and cancels pending work. startRipple animates radius and rippleAlpha through
 * radiusProperty and circleAlphaProperty, and draw paints the background and a circle at
 * currentCoords under or over the child. The flags eventCancelled, pendingPress and
 * longClickPerformed carry state between the events of one gesture.
 */
package com.talvono.appstore.corelib.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.appupdate.adapter.TaskRunnable;
import app.ui.RippleAnimatorListener;
import app.ui.RippleClickRunnable;
import app.ui.RippleGestureListener;
import app.ui.RippleProperty;

import com.talvono.appstore.R;

/**
 * Hosts a single child and draws a material ripple from the touch point over (or under) it. Clicks
 * and long clicks go to the child; with rippleDelayClick the click runs only after the ripple has
 * finished. Inside an AdapterView the click goes to the list's item click instead.
 */
public class MaterialRippleLayout extends FrameLayout {
    /**
     * Milliseconds for the radius growth; the fade is scheduled inside this span (see
     * startRipple).
     */
    private static final int DEFAULT_DURATION = 350;
    private static final int DEFAULT_FADE_DURATION = 75;
    /**
     * Converted to pixels with the display density in the constructor when the dimension attribute
     * is absent.
     */
    private static final float DEFAULT_DIAMETER_DP = 35;
    private static final float DEFAULT_ALPHA = 0.2f;
    private static final int DEFAULT_COLOR = Color.BLACK;
    private static final int DEFAULT_BACKGROUND = Color.TRANSPARENT;
    private static final boolean DEFAULT_HOVER = true;
    private static final boolean DEFAULT_DELAY_CLICK = true;
    private static final boolean DEFAULT_PERSISTENT = false;
    private static final boolean DEFAULT_SEARCH_ADAPTER = false;
    private static final boolean DEFAULT_RIPPLE_OVERLAY = false;
    private static final int DEFAULT_ROUNDED_CORNERS = 0;
    /**
     * Milliseconds of margin between the end of the fade and the end of the growth.
     */
    private static final int FADE_EXTRA_DELAY = 50;

    /**
     * Color and alpha are set in the constructor; draw uses this paint for the circle.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This view's local rectangle, set in onSizeChanged. It is empty until the first size change,
     * so earlier touches count as out of bounds and leave currentCoords alone.
     */
    private final Rect bounds = new Rect();

    private int rippleColor;
    private boolean rippleOverlay;
    /** Grows the ripple slowly while the finger is held down (see TaskRunnable kind 3). */
    public boolean hoverEnabled;
    /** Ripples after a consumed long click; read from the same hover attribute. */
    public boolean rippleOnLongPress;
    private int rippleDiameter;
    private int rippleDuration;
    /** Ripple alpha in 0..255; the paint returns to it after each fade. */
    public int rippleAlpha;
    public boolean rippleDelayClick;
    private int rippleFadeDuration;
    public boolean ripplePersistent;
    private Drawable rippleBackground;
    public boolean rippleInAdapter;
    private float rippleRoundedCorners;

    /**
     * Current circle radius in pixels, read by draw. startRipple animates from this value, so a
     * ripple continues from wherever a hover left it.
     */
    public float radius;

    /**
     * Cached by findParentAdapter after the first successful search.
     */
    private AdapterView parentAdapter;
    /**
     * The one hosted child, set in addView; click listeners and forwarded touch events go to it.
     */
    public View childView;

    private AnimatorSet rippleAnimator;
    public ObjectAnimator hoverAnimator;

    /**
     * Center of the drawn circle; only touches inside bounds update it.
     */
    private Point currentCoords = new Point();
    /**
     * The in-bounds point before currentCoords, restored on cancel inside an adapter.
     */
    private Point previousCoords = new Point();

    /**
     * Set when a move leaves the bounds; startRipple does nothing while it is true, and
     * ACTION_DOWN clears it.
     */
    public boolean eventCancelled;
    /** Set while the press is held back by a scrolling parent; cleared when it is delivered. */
    public boolean pendingPress;
    /**
     * Adapter position recorded at ACTION_DOWN and refreshed by adapterPositionChanged on each
     * draw.
     */
    private int positionInAdapter;

    private final GestureDetector gestureDetector;
    private RippleClickRunnable pendingClickEvent;
    private Runnable pendingPressEvent;

    /**
     * When true, onTouchEvent returns right after the gesture detector and skips the action
     * switch.
     */
    public boolean longClickPerformed;

    /**
     * Target of the radius animation in startRipple.
     */
    public final Property<MaterialRippleLayout, Float> radiusProperty = new RippleProperty("radius", 0, Float.class);
    /**
     * Target of the fade animation in startRipple.
     */
    private final Property<MaterialRippleLayout, Integer> circleAlphaProperty = new RippleProperty("rippleAlpha", 1, Integer.class);

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip their own draw by default; without this the overridden draw, and with it
        // the ripple, would never run.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));

        // Every attribute is read before a.recycle(), because the TypedArray can't be used once it
        // is recycled.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZyMaterialRippleLayoutAttrs);
        rippleColor = a.getColor(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleColor, DEFAULT_COLOR);
        rippleDiameter = a.getDimensionPixelSize(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleDimension,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DIAMETER_DP,
                        getResources().getDisplayMetrics()));
        rippleOverlay = a.getBoolean(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleOverlay, DEFAULT_RIPPLE_OVERLAY);
        hoverEnabled = a.getBoolean(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleHover, DEFAULT_HOVER);
        rippleOnLongPress = hoverEnabled;
        rippleDuration = a.getInt(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleDuration, DEFAULT_DURATION);
        // The attribute is a fraction, for example 0.2 gives alpha 51.
        rippleAlpha = (int) (255 * a.getFloat(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleAlpha, DEFAULT_ALPHA));
        rippleDelayClick = a.getBoolean(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleDelayClick, DEFAULT_DELAY_CLICK);
        rippleFadeDuration = a.getInteger(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleFadeDuration, DEFAULT_FADE_DURATION);
        // The color is wrapped in a drawable so that it can be drawn within the bounds set in
        // onSizeChanged.
        rippleBackground = new ColorDrawable(a.getColor(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleBackground, DEFAULT_BACKGROUND));
        ripplePersistent = a.getBoolean(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_ripplePersistent, DEFAULT_PERSISTENT);
        rippleInAdapter = a.getBoolean(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleInAdapter, DEFAULT_SEARCH_ADAPTER);
        // Read as whole pixels; 0 makes draw skip the rounded clip.
        rippleRoundedCorners = a.getDimensionPixelSize(R.styleable.ZyMaterialRippleLayoutAttrs_mrl_rippleRoundedCorners, DEFAULT_ROUNDED_CORNERS);
        a.recycle();

        paint.setColor(rippleColor);
        paint.setAlpha(rippleAlpha);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup routes every addView overload here, so this check covers inflation too; a
        // second child throws.
        if (getChildCount() > 0) {
            throw new IllegalStateException("MaterialRippleLayout can host only one child");
        }
        childView = child;
        super.addView(child, index, params);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Clicks are delivered to the child, so a listener can only be set after the child has
        // been added, for example after inflation.
        if (childView == null) {
            throw new IllegalStateException("MaterialRippleLayout must have a child view to handle clicks");
        }
        childView.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onClickListener) {
        if (childView == null) {
            throw new IllegalStateException("MaterialRippleLayout must have a child view to handle clicks");
        }
        childView.setOnLongClickListener(onClickListener);
    }

    /**
     * Touches on a clickable view inside the child stay with that view; all others come here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets a touch on a clickable descendant reach it; true makes onTouchEvent
        // receive the whole gesture.
        return !findClickableViewInChild(childView, (int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The framework handler always runs first. When this layout or the child is disabled, its
        // result is returned unchanged and no ripple work is done.
        boolean superOnTouchEvent = super.onTouchEvent(event);
        if (!isEnabled() || !childView.isEnabled()) {
            return superOnTouchEvent;
        }
        boolean isEventInBounds = bounds.contains((int) event.getX(), (int) event.getY());
        if (isEventInBounds) {
            // previousCoords keeps the point before this one. Only in-bounds points are stored, so
            // the circle's center stays inside the layout.
            previousCoords.set(currentCoords.x, currentCoords.y);
            currentCoords.set((int) event.getX(), (int) event.getY());
        }
        boolean gestureResult = gestureDetector.onTouchEvent(event);
        // A gesture that the detector consumes, or one that follows a long click, ends here and
        // the action switch is skipped.
        if (gestureResult || longClickPerformed) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Records the row for adapterPositionChanged, which compares against it on each
                // draw.
                setPositionInAdapter();
                // Cleared so that this new gesture can ripple again after an earlier one left the
                // bounds.
                eventCancelled = false;
                pendingPressEvent = new TaskRunnable(event, 3, this, false);
                if (hasScrollingParent()) {
                    // In a scrolling parent the press waits for the tap timeout, so a scroll
                    // can still take the gesture.
                    cancelPendingEvents();
                    pendingPress = true;
                    postDelayed(pendingPressEvent, ViewConfiguration.getTapTimeout());
                } else {
                    // Without a delaying parent the press runs at once.
                    pendingPressEvent.run();
                }
                break;
            case MotionEvent.ACTION_UP:
                pendingClickEvent = new RippleClickRunnable(this, 1);
                // The finger lifted before the tap timeout ran the delayed press. The child is
                // shown pressed now, and a second runnable follows after the pressed-state
                // duration.
                if (pendingPress) {
                    childView.setPressed(true);
                    postDelayed(new RippleClickRunnable(this, 0), ViewConfiguration.getPressedStateDuration());
                }
                if (isEventInBounds) {
                    startRipple(pendingClickEvent);
                } else if (!hoverEnabled) {
                    setRadius(0);
                }
                // With delayed clicks off, the click runs at once while the ripple plays; a
                // release outside the bounds runs no click.
                if (!rippleDelayClick && isEventInBounds) {
                    pendingClickEvent.run();
                }
                // Removes the delayed press if it has not run yet, since the release has already
                // been handled above.
                cancelPendingEvents();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (rippleInAdapter) {
                    // Coordinates jump while a list scrolls, so the previous ones are used.
                    currentCoords.set(previousCoords.x, previousCoords.y);
                    previousCoords = new Point();
                }
                // The child gets the cancel so that it can drop its own pressed and click state.
                childView.onTouchEvent(event);
                if (hoverEnabled) {
                    // While the press is still waiting for the tap timeout, no ripple is started
                    // here.
                    if (!pendingPress) {
                        startRipple(null);
                    }
                } else {
                    childView.setPressed(false);
                }
                cancelPendingEvents();
                break;
            case MotionEvent.ACTION_MOVE:
                if (hoverEnabled) {
                    if (isEventInBounds && !eventCancelled) {
                        // Redraws so the circle follows currentCoords, which was updated above.
                        invalidate();
                    } else if (!isEventInBounds) {
                        // Leaving the bounds finishes the ripple without a click. This runs before
                        // eventCancelled is set below, so only the first outside move animates;
                        // later ones return early in startRipple.
                        startRipple(null);
                    }
                }
                if (!isEventInBounds) {
                    cancelPendingEvents();
                    if (hoverAnimator != null) {
                        hoverAnimator.cancel();
                    }
                    // The child sees the outside move and can drop its pressed state.
                    childView.onTouchEvent(event);
                    eventCancelled = true;
                }
                break;
            default:
                break;
        }
        // Every handled action is consumed, so this layout keeps receiving the rest of the
        // gesture.
        return true;
    }

    /** Drops a press that is still waiting for the tap timeout. */
    public void cancelPendingEvents() {
        // pendingPress is reset only when a press runnable exists; otherwise it keeps its value.
        if (pendingPressEvent != null) {
            removeCallbacks(pendingPressEvent);
            pendingPress = false;
        }
    }

    /**
     * Spreads the ripple to cover the layout and fades it out; animationEndRunnable runs at the
     * end when rippleDelayClick is set.
     */
    public void startRipple(Runnable animationEndRunnable) {
        // A cancelled gesture gets no ripple, and its end runnable is dropped without running.
        if (eventCancelled) {
            return;
        }
        float endRadius = getEndRadius();
        // Only one ripple set runs at a time; the previous set and any hover growth stop first.
        cancelAnimations();

        rippleAnimator = new AnimatorSet();
        // The listener receives animationEndRunnable, which is null for ripples that end without a
        // click.
        rippleAnimator.addListener(new RippleAnimatorListener(this, animationEndRunnable));

        // Starts from the current radius rather than 0, so a ripple that the hover already grew
        // continues from there.
        ObjectAnimator ripple = ObjectAnimator.ofFloat(this, radiusProperty, radius, endRadius);
        ripple.setDuration(rippleDuration);
        ripple.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator fade = ObjectAnimator.ofInt(this, circleAlphaProperty, rippleAlpha, 0);
        fade.setDuration(rippleFadeDuration);
        fade.setInterpolator(new AccelerateInterpolator());
        // With the defaults the fade starts 350 - 75 - 50 = 225 ms in and ends at 300 ms, 50 ms
        // before the growth ends.
        fade.setStartDelay(rippleDuration - rippleFadeDuration - FADE_EXTRA_DELAY);

        if (ripplePersistent) {
            // Persistent: the circle grows and keeps its alpha, so it stays visible at the end
            // radius.
            rippleAnimator.play(ripple);
        } else if (radius > endRadius) {
            // Already larger than needed (after a hover): only fade.
            fade.setStartDelay(0);
            rippleAnimator.play(fade);
        } else {
            // Usual case: growth and fade start together, and the fade waits out its start delay.
            rippleAnimator.playTogether(ripple, fade);
        }
        rippleAnimator.start();
    }

    private void cancelAnimations() {
        // Listeners are removed only after cancel, so the cancelled set's listener still gets its
        // cancel and end callbacks, and nothing after that.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator.removeAllListeners();
        }
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
        }
    }

    /** 1.2 times the distance from the touch point to the farthest corner. */
    private float getEndRadius() {
        final int width = getWidth();
        final int height = getHeight();
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        // Distance to the farther vertical edge: a touch left of the middle measures to the right
        // edge.
        final float radiusX = halfWidth > currentCoords.x ? width - currentCoords.x : currentCoords.x;
        final float radiusY = halfHeight > currentCoords.y ? height - currentCoords.y : currentCoords.y;
        // For a 200x100 layout touched at (50, 30): radiusX = 150 and radiusY = 70, so sqrt(22500
        // + 4900) ≈ 165.5, and times 1.2 that is about 198.6 px, which covers every corner.
        return (float) Math.sqrt(Math.pow(radiusX, 2) + Math.pow(radiusY, 2)) * 1.2f;
    }

    private boolean hasScrollingParent() {
        ViewParent p = getParent();
        while (p instanceof ViewGroup) {
            // Checks every ViewGroup ancestor. ViewGroup answers true by default while FrameLayout
            // and LinearLayout answer false, so one delaying ancestor anywhere up the tree delays
            // the press.
            if (((ViewGroup) p).shouldDelayChildPressedState()) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    /**
     * The nearest AdapterView above this layout, remembered after the first search. Returns null
     * when there is none.
     */
    public AdapterView findParentAdapter() {
        if (parentAdapter != null) {
            return parentAdapter;
        }
        ViewParent current = getParent();
        // Walks up the ViewParents until it reaches the root, whose parent is null.
        while (current != null) {
            if (current instanceof AdapterView) {
                parentAdapter = (AdapterView) current;
                return parentAdapter;
            }
            current = current.getParent();
        }
        return null;
    }

    private void setPositionInAdapter() {
        if (rippleInAdapter) {
            AdapterView adapterView = findParentAdapter();
            // Without the rippleInAdapter flag or an AdapterView, the stored position keeps its
            // old value.
            if (adapterView != null) {
                positionInAdapter = adapterView.getPositionForView(this);
            }
        }
    }

    /** A recycled list row no longer shows the item the ripple started on. */
    private boolean adapterPositionChanged() {
        if (rippleInAdapter) {
            AdapterView adapterView = findParentAdapter();
            if (adapterView == null) {
                return false;
            }
            int newPosition = adapterView.getPositionForView(this);
            final boolean changed = newPosition != positionInAdapter;
            // Stored on every call, so each change is reported once: a row that went from item 4
            // to item 9 returns true on the next draw and false after that.
            positionInAdapter = newPosition;
            // On a change, the pending press, the animations, the pressed state and the circle are
            // all cleared, so the recycled row shows no stale ripple.
            if (changed) {
                cancelPendingEvents();
                cancelAnimations();
                childView.setPressed(false);
                setRadius(0);
            }
            return changed;
        }
        return false;
    }

    private boolean findClickableViewInChild(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Hit rects are in the parent's coordinates.
                final Rect rect = new Rect();
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    // Descends into the first child that contains the point, with the point
                    // shifted into that child's frame: a point (40, 20) over a child whose hit
                    // rect starts at (30, 10) becomes (10, 10).
                    return findClickableViewInChild(child, x - rect.left, y - rect.top);
                }
            }
        } else if (view != childView) {
            // A leaf below the child counts as clickable only when it is enabled and is clickable,
            // long-clickable or focusable in touch mode.
            return view.isEnabled() && (view.isClickable() || view.isLongClickable() || view.isFocusableInTouchMode());
        }
        // A group with no child under the point, or the hosted child itself as a leaf, answers
        // with its own focusable-in-touch-mode flag.
        return view.isFocusableInTouchMode();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds serves both as the touch area in onTouchEvent and as the background drawable's
        // bounds.
        bounds.set(0, 0, w, h);
        rippleBackground.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs once per frame; on a recycled row the background and circle are skipped for that
        // frame.
        final boolean positionChanged = adapterPositionChanged();
        if (rippleOverlay) {
            if (!positionChanged) {
                // Overlay: the background goes under the child and the circle over it.
                rippleBackground.draw(canvas);
            }
            super.draw(canvas);
            if (!positionChanged) {
                if (rippleRoundedCorners != 0) {
                    Path clipPath = new Path();
                    RectF rect = new RectF(0, 0, getWidth(), getHeight());
                    clipPath.addRoundRect(rect, rippleRoundedCorners, rippleRoundedCorners, Path.Direction.CW);
                    // The clip is applied after the children are drawn, so it limits only the
                    // circle to the rounded rectangle.
                    canvas.clipPath(clipPath);
                }
                canvas.drawCircle(currentCoords.x, currentCoords.y, radius, paint);
            }
        } else {
            // Underlay: background and circle are drawn first, so the child's content covers them.
            if (!positionChanged) {
                rippleBackground.draw(canvas);
                canvas.drawCircle(currentCoords.x, currentCoords.y, radius, paint);
            }
            super.draw(canvas);
        }
    }

    private void setRadius(float radius) {
        this.radius = radius;
        // Invalidates so the next draw uses the new radius; setting it to 0 clears the visible
        // circle.
        invalidate();
    }
}

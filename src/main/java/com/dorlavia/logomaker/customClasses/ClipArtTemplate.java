/*
 * A draggable, rotatable and resizable clip-art overlay for the logo editor, inflated from a
 * layout that holds the image plus flip, rotate, scale, lock and delete buttons and a selection
 * ring. Touches on the body move it by rewriting its RelativeLayout margins, and a finished drag
 * is handed to the editor's undo manager with its start and end positions. The rotate handle turns
 * it around its centre, and the scale handle grows or shrinks it about its centre. When the host
 * context is an EditorScreen, each gesture also reports this view as current and toggles tooltips,
 * scrolling and other editor controls. The three touch handlers share basex/basey and
 * layoutParams, and freeze and freezeAndDisable gate which of them act.
 */
package com.dorlavia.logomaker.customClasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.activities.EditorScreen;
import com.dorlavia.logomaker.undoredomanager.UndoRedoCallBack;
import com.dorlavia.logomaker.utils.BitmapKt;
import com.dorlavia.logomaker.utils.Util;

/**
 * Position lives in the layout margins, while logo_width and logo_height hold the size the drag
 * handler reapplies on each touch-down.
 */
public class ClipArtTemplate extends RelativeLayout {

    /**
     * Called when a touch ends while the editor is in edit mode, and dereferenced there without a
     * null check, so it must be assigned before that can happen.
     */
    public TemplateCallBacks callBacks;
    /**
     * Current size in pixels, changed by the scale handle, setWidthHeightofLogo and
     * setWidthHeightofLogoByPercentage.
     */
    public int logo_width, logo_height;
    public String imagePath = "";
    /**
     * Percent last applied by setWidthHeightofLogoByPercentage; starting at 100 makes the first
     * call relative to the size at that moment.
     */
    public int previousPercent = 100;
    public ImageView image;
    public LayoutInflater mInflater;
    public Bitmap imageBitmap;
    public RelativeLayout layBg;
    /**
     * Kept equal to freeze by the lock button.
     */
    public boolean isLocked;
    /**
     * Set from the constructor arguments and not changed afterwards in this class.
     */
    public int initialWidth;
    public int initialHeight;
    /**
     * Last color given to setColor, returned by getColor and reset to 0 by removeColor.
     */
    public int tati_color;
    /**
     * Last value given to setOpacity, in the 0 to 255 range of ImageView image alpha.
     */
    public int opacityTatiWali;
    /**
     * Offset added to the group's id by setImageId, incremented after each use.
     */
    int imageIdCounter;
    /**
     * Number of flips so far; an even count means the image is shown unmirrored.
     */
    int flip = 0;
    /**
     * When true the drag, rotate, resize and flip actions do nothing; the lock button toggles it.
     */
    boolean freeze = false;
    public String overlayPath = "";
    public Boolean isLogoFlipped = false;
    /**
     * When true the body's touch handler skips all work but still returns true, so touches are
     * consumed and ignored.
     */
    boolean freezeAndDisable = false;
    ImageButton btnFlip;
    ColorMatrixColorFilter localColorMatrixColorFilter;
    float opacity = 1.0f;
    /*  Undo Redo Keys */
    final float[] undoX = {0.0f};
    final float[] undoY = {0.0f};
    final float[] redoX = {0.0f};
    final float[] redoY = {0.0f};
    final Boolean[] isMoved = {false};
    ImageButton btnrot;
    ImageButton btnscl;
    ImageButton btn_lock;
    ImageButton delBtn;
    ImageView imgring;
    String imageUri;
    /**
     * When exactBitmap is null, getExactBitmap falls back to the bitmap of the image's drawable.
     */
    Bitmap shadowBitmap, exactBitmap = null;
    /**
     * Shared by all handlers; rotate and resize refetch it from layGroup, while
     * setWidthHeightofLogo replaces it with fresh params.
     */
    RelativeLayout.LayoutParams layoutParams;
    RelativeLayout clip;
    Context cntx;
    /**
     * basex/basey mean different things per gesture: the finger's offset from the margins while
     * dragging, the starting vector from the pivot while rotating, and the raw start point while
     * resizing.
     */
    int basex;
    int basey;
    /**
     * Margins recorded when a resize gesture starts, so each move step is computed from the start
     * rather than accumulated.
     */
    int margl;
    int margt;
    /**
     * Centre of this view in parent coordinates, set when a rotation starts.
     */
    int pivx;
    int pivy;
    boolean isShadow;
    /**
     * basew and baseh hold the group's width and height when a resize gesture starts.
     */
    int h, iv, basew, baseh;
    /**
     * Rotation of the group when the rotate gesture began; each move adds the new angle to it.
     */
    float startDegree;
    /**
     * Both fields refer to this same view.
     */
    RelativeLayout layGroup;
    ClipArtTemplate currentClass;
    Bitmap originalBitmap;
    String[] v;
    int pos;

    /**
     * Sizes the group to the given logo size, registers itself as the editor's current view when
     * hosted by EditorScreen, inflates its children and wires the listeners; every later use of
     * layBg first refreshes it from getParent().
     */
    public ClipArtTemplate(Context context, int logo_width, int logo_height) {
        super(context);
        cntx = context;
        currentClass = this;
        layGroup = this;
        layBg = (RelativeLayout) getParent();
        this.logo_width = logo_width;
        this.logo_height = logo_height;
        Log.e("errorsssssss_logo", String.valueOf(logo_width));
        Log.e("errorsssssss_logo2", String.valueOf(logo_height));
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        initialHeight = logo_height;
        initialWidth = logo_width;

        if (context instanceof EditorScreen) {
            ((EditorScreen) context).setCurrentView(this);
            ((EditorScreen) context).setClipArtTemplateCallBack();
        }

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        mInflater
                .inflate(com.dorlavia.logomaker.R.layout.clipart_template, this, true);

        btnFlip = findViewById(R.id.flip);
        btnrot = (ImageButton) findViewById(com.dorlavia.logomaker.R.id.rotate);
        btnscl = (ImageButton) findViewById(com.dorlavia.logomaker.R.id.sacle);
        btn_lock = (ImageButton) findViewById(com.dorlavia.logomaker.R.id.lock);
        delBtn = (ImageButton) findViewById(com.dorlavia.logomaker.R.id.delBtn);
        imgring = (ImageView) findViewById(com.dorlavia.logomaker.R.id.image);
        // New params carry zero margins; the margins set later by the handlers are the stored
        // position.
        layoutParams = new RelativeLayout.LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
        image = (ImageView) findViewById(com.dorlavia.logomaker.R.id.clipart);
        // setColor later stores a hex color string on the image under a separate tag key.
        image.setTag(0);
        ((Activity) context).getWindowManager();
        // One-element arrays let the anonymous listener update these values across events.
        float[] m_posX = new float[1];
        float[] m_posY = new float[1];
        final boolean[] firstTime = {true};

        // Always returns true, so every touch on the body is consumed even when frozen or
        // disabled.
        setOnTouchListener(new View.OnTouchListener() {

            final GestureDetector gestureDetector = new GestureDetector(cntx,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            return false;
                        }
                    });

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (context instanceof EditorScreen) {
                    ((EditorScreen) context).toolTipLogo();
                }

                // Every event first hides the controls of all ClipArtTemplate siblings, this one
                // included; touch-down may then show this view's ring again.
                if (!freezeAndDisable) {
                    disableallOthers();

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            isMoved[0] = false;

                            // In save mode none of the editor-side selection work is done.
                            if (context instanceof EditorScreen && !(((EditorScreen) context).isInSaveMode())) {
                                // resetControls becomes true only when the touch lands on a clip
                                // art other than the editor's current view.
                                if (ClipArtTemplate.this == ((EditorScreen) context).getCurrentView()) {
                                    ((EditorScreen) context).resetControls = false;
                                } else {
                                    ((EditorScreen) context).resetControls = true;
                                }

                                ((EditorScreen) context).hideLayers(false);
                                ((EditorScreen) context).setCurrentView(ClipArtTemplate.this);
                                ((EditorScreen) context).setCurrentClipArtTempaletView(ClipArtTemplate.this);

                                // The current view was just set to this, so these are this view's
                                // coordinates before any move.
                                undoX[0] = ((EditorScreen) context).getCurrentView().getX();
                                undoY[0] = ((EditorScreen) context).getCurrentView().getY();

                                ((EditorScreen) context).toolTipLogo();
                                ((EditorScreen) context).hideToolTips();

                                ((EditorScreen) context).scrollView.setScrollingEnabled(false);
                                ((EditorScreen) context).changeScrolling();
                                ((EditorScreen) context).disableLogo();
                                ((EditorScreen) context).disableEditText();

                                // The ring is shown only outside edit mode.
                                if (!((EditorScreen) context).isInEditMode()) {
                                    visiball();
                                }
                            }

                            if (isLocked) {
                                disableallOthers();
                            }

                            if (!freeze) {
                                layGroup.invalidate();
                                gestureDetector.onTouchEvent(event);
                                layGroup.performClick();

                                // Both branches store the finger's offset from the margins; e.g. a
                                // raw touch at 300 with leftMargin 100 gives basex 200, so a later
                                // move to 350 sets the margin to 150 and the view keeps its grab
                                // point.
                                if (firstTime[0]){
                                    basex=(int) (event.getRawX() - layoutParams.leftMargin);
                                    basey=(int) (event.getRawY() - layoutParams.topMargin);
                                }else {
                                    basex=(int) (event.getRawX() - layoutParams.leftMargin);
                                    basey=(int) (event.getRawY() - layoutParams.topMargin);
                                }

                                // At touch-down dX equals the current left margin, so m_posX holds
                                // the present position.
                                float dX = event.getRawX() - basex;
                                float dY = event.getRawY() - basey;
                                int margLeft = 0;
                                int margTop = 0;
                                m_posX[0] = dX + margLeft;
                                m_posY[0] = dY + margTop;

                                layBg = (RelativeLayout) getParent();

                                // Reapplies the stored logo size so the group's params match
                                // logo_width and logo_height before dragging.
                                view.getLayoutParams().height = logo_height;
                                view.getLayoutParams().width = logo_width;
                                view.requestLayout();

                                layoutParams.rightMargin = -9999999;
                                layoutParams.bottomMargin = -9999999;
                                view.setLayoutParams(layoutParams);
                            }

                            break;

                        // New margins are the raw touch minus the grab offset from touch-down;
                        // while frozen the position stays but the tooltip and controls are still
                        // hidden.
                        case MotionEvent.ACTION_MOVE:
                            isMoved[0] = true;
                            if (!freeze) {
                                float dX = event.getRawX() - basex;
                                float dY = event.getRawY() - basey;
                                int margLeft = 0;
                                int margTop = 0;
                                m_posX[0] = dX + margLeft;
                                m_posY[0] = dY + margTop;

                                layBg = (RelativeLayout) getParent();

                                layoutParams.rightMargin = -9999999;
                                layoutParams.bottomMargin = -9999999;
                                layoutParams.leftMargin = (int) dX;
                                layoutParams.topMargin = (int) dY;

                                layGroup.setLayoutParams(layoutParams);

                                if (m_posX[0] > -128 && m_posY[0] > -128 && ((m_posX[0] + view.getWidth()) < (128 + layBg.getWidth()))) {
                                    view.getHeight();
                                    layBg.getHeight();
                                }

                            }

                            if (context instanceof EditorScreen) {
                                ((EditorScreen) context).toolTipLogo();
                                toolTip((EditorScreen) context, View.GONE);
                                disableAll();
                            }
                            break;

                        // A touch-up after at least one move records the end position and
                        // registers the move for undo.
                        case MotionEvent.ACTION_UP:

                            if (context instanceof EditorScreen && !(((EditorScreen) context).isInSaveMode())) {
                                /*  Undo Redo Code*/
                                if (isMoved[0]) {
                                    redoX[0] = ((EditorScreen) context).getCurrentView().getX();
                                    redoY[0] = ((EditorScreen) context).getCurrentView().getY();
                                    // The view already sits at the redo position, so in the normal
                                    // case moveByMargins shifts it by zero and only the
                                    // registration matters.
                                    setEditTextXY(redoX[0], redoY[0], undoX[0], undoY[0], context, ((EditorScreen) context).getCurrentView());

                                    isMoved[0] = false;
                                }

                                ((EditorScreen) context).toolTipLogo();
                                // Outside edit mode the logo tooltip is shown; inside edit mode
                                // the callback shows the logo controls instead.
                                if (!((EditorScreen) context).isInEditMode()) {
                                    toolTip((EditorScreen) context, View.VISIBLE);
                                } else {
                                    callBacks.showLogoControls();
                                }
                                if (!((EditorScreen) context).isInEditMode()) {
                                    visiball();
                                }
                                ((EditorScreen) context).scrollView.setScrollingEnabled(false);
                            }
                            break;
                    }

                }

                return true;

            }
        });

        btnscl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return resizeSticker(event);
            }
        });

        // Rotation is computed from the finger's angle around the view's centre compared with its
        // angle at touch-down.
        btnrot.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (!freeze) {
                    layoutParams = (RelativeLayout.LayoutParams) layGroup
                            .getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    // Touch points are made relative to the parent's screen location, the same
                    // frame as getX and getY, so pivot and finger share coordinates.
                    int[] viewCoords = new int[2];
                    layBg.getLocationOnScreen(viewCoords);
                    final int x = (int) event.getRawX() - viewCoords[0];
                    final int y = (int) event.getRawY() - viewCoords[1];

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            layGroup.invalidate();

                            startDegree = layGroup.getRotation();
                            pivx = (Math.round(getX()) + getWidth() / 2);
                            pivy = (Math.round(getY()) + getHeight() / 2);
                            basex = x - pivx;
                            // The y difference is taken as pivot minus touch, so the vector uses
                            // the usual upward-positive y for atan2.
                            basey = pivy - y;

                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Starting angle minus current angle in degrees, truncated to int.
                            // Example: start vector (100, 0) gives 0°, and a finger directly below
                            // the pivot gives atan2(-100, 0) = -90°, so angle is 90 and the view
                            // turns 90° clockwise, matching setRotation.
                            double radians0 = Math.atan2(basey, basex);

                            double radians1 = Math.atan2(pivy - y, x - pivx);

                            float angle = (int) (Math.toDegrees(radians0)
                                    - Math.toDegrees(radians1));

                            // The difference lies between -360 and 360; adding 360 to a negative
                            // value brings it into 0 to 360.
                            if (angle < 0) {
                                angle += 360;
                            }

                            // Added to the start rotation and wrapped; e.g. startDegree 300 plus
                            // 90 gives 390 % 360 = 30.
                            layGroup.setRotation(((int) angle + startDegree) % 360);

                            break;

                        case MotionEvent.ACTION_UP:

                            break;

                    }
                }

                return true;

            }
        });

        btnFlip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                flip_logo();
            }
        });

        delBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                deleteObject();
            }
        });

        // Toggles freeze and isLocked together, so both always agree after a click.
        btn_lock.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (freeze) {
                    setFreeze(false);
                    isLocked = false;
                } else {
                    setFreeze(true);
                    isLocked = true;
                }

            }
        });
    }

    public boolean isFreezeAndDisable() {
        return freezeAndDisable;
    }

    public void setFreezeAndDisable(boolean freezeAndDisable) {
        this.freezeAndDisable = freezeAndDisable;
    }

    /**
     * Overwrites the base values shared by the drag, rotate and resize handlers; their next move
     * event uses them.
     */
    public void changeBaseValues(int x, int y) {
        this.basex = x;
        this.basey = y;
    }

    /**
     * Registers a callback that re-runs this method with the same four positions, so each undo or
     * redo registers the event again. The undo manager's flags choose the target: a redo moves to
     * the redo position, an undo to the undo position, and a new action to the redo position.
     */
    public void setEditTextXY(final float redoX, final float redoY, final float undoX, final float undoY, final Context context, final View currentView) { /*  Undo Redo Code*/
        Log.e("UndoRedo", "setEditTextXY");

        // A tap whose end position equals its start position registers nothing.
        if (context instanceof EditorScreen && (differenceInX(redoX, undoX) != 0 || differenceInY(redoY, undoY) != 0)) {

            UndoRedoCallBack undoRedoCallBack = new UndoRedoCallBack() {
                @Override
                public void performUndoRedo() {
                    setEditTextXY(redoX, redoY, undoX, undoY, context, currentView);
                }
            };
            if (((EditorScreen) context).getUndoManager().isRedoPerformed) {
                ((EditorScreen) context).getUndoManager().registerEvent(currentClass, undoRedoCallBack);
                moveByMargins(currentView, redoX, redoY);
            } else if (((EditorScreen) context).getUndoManager().isUndoPerformed) {
                ((EditorScreen) context).getUndoManager().registerEvent(currentClass, undoRedoCallBack);
                moveByMargins(currentView, undoX, undoY);
            } else {
                ((EditorScreen) context).getUndoManager().registerEvent(currentClass, undoRedoCallBack);
                moveByMargins(currentView, redoX, redoY);
            }
        }
    }

    // Moves the view to x, y by shifting its layout margins, keeping margins as the stored position.
    static void moveByMargins(View view, float x, float y) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Example: getX 120 and target x 80 lower leftMargin by 40; fractions are truncated.
        params.leftMargin += (int) (x - view.getX());
        params.topMargin += (int) (y - view.getY());
        view.setLayoutParams(params);
    }

    /**
     * Both deltas are redo minus undo; the Float arguments are unboxed for the subtraction.
     */
    float differenceInX(Float redoX, Float undoX) { /*  Undo Redo Code*/
        return redoX - undoX;
    }

    float differenceInY(Float redoY, Float undoY) { /*  Undo Redo Code*/
        return redoY - undoY;
    }

    /**
     * Only the tooltip's visibility follows the argument; the reset and undo buttons are enabled
     * in every call.
     */
    public void toolTip(final Context context, int visibility) {
        if (context instanceof EditorScreen) {
            ((EditorScreen) context).getToolTipLayoutLogo().setVisibility(visibility);
            ((EditorScreen) context).toggleEnableDisable(true, ((EditorScreen) context).resetEveyThing);
            ((EditorScreen) context).toggleEnableDisable(true, ((EditorScreen) context).undoImageButton);
        }
    }

    /**
     * Resizes about the view's centre along its own rotated axes and always consumes the event.
     */
    private boolean resizeSticker(MotionEvent event) {

        if (!freeze) {
            final int _xDelta = (int) event.getRawX();
            final int _yDelta = (int) event.getRawY();
            layoutParams = (RelativeLayout.LayoutParams) layGroup
                    .getLayoutParams();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    layGroup.invalidate();

                    // Raw start point, start size and start margins are all captured on
                    // touch-down, so each move step is measured from the gesture's start.
                    basex = _xDelta;
                    basey = _yDelta;

                    basew = layGroup.getWidth();
                    baseh = layGroup.getHeight();
                    int[] location = new int[2];
                    layGroup.getLocationOnScreen(location);
                    margl = layoutParams.leftMargin;
                    margt = layoutParams.topMargin;
                    break;

                case MotionEvent.ACTION_MOVE:

                    // Direction of the drag in screen coordinates (y down), brought into 0 to 360.
                    float angle = (float) Math.toDegrees(Math.atan2(_yDelta - basey, _xDelta - basex));
                    if (angle < 0) {
                        angle += 360;
                    }

                    int distanceX = _xDelta - basex;
                    int distanceY = _yDelta - basey;
                    // a is the drag length projected on the view's rotated x-axis. Example with
                    // rotation 0 and drag (30, 20): length 36.06 at 33.69°, so a = 30, and b =
                    // sqrt(900 + 400) · sin 33.69° = 20.
                    int a = (int) (Math.sqrt((distanceX * distanceX)
                            + (distanceY * distanceY)) * (Math.cos(Math.toRadians(angle - layGroup.getRotation()))));
                    int b = (int) (Math.sqrt((a * a) + (distanceY * distanceY)) * (Math.sin(Math.toRadians(angle - layGroup.getRotation()))));

                    // Both sides grow by twice the projection; e.g. basew 200 and a 30 give width
                    // 260 with leftMargin shifted 30 left, so the centre stays put when unrotated.
                    int newWidth = (a * 2) + basew;
                    int newHeight = (b * 2) + baseh;

                    // A dimension of 150 or less leaves that dimension and its margin unchanged,
                    // while the other dimension can still change.
                    if (newWidth > 150) {

                        logo_width = newWidth;
                        layoutParams.width = newWidth;
                        layoutParams.leftMargin = (margl - a);
                    }

                    if (newHeight > 150) {

                        logo_height = newHeight;
                        layoutParams.height = newHeight;
                        layoutParams.topMargin = (margt - b);
                    }

                    layGroup.setLayoutParams(layoutParams);
                    // Fires any long-click listener after each resize step, as setColor and
                    // resetImage also do.
                    layGroup.performLongClick();

                    break;

                case MotionEvent.ACTION_UP:

                    break;

            }
        }
        return true;
    }

    /**
     * Scales by display density; e.g. density 2.0 turns 10 dp into 20 px, with the fraction
     * truncated.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Hides the controls of every ClipArtTemplate in the parent, including this one.
     */
    public void disableallOthers() {
        layBg = (RelativeLayout) getParent();
        try {
            for (int i = 0; i < layBg.getChildCount(); i++) {

                if (layBg.getChildAt(i) instanceof ClipArtTemplate) {
                    ((ClipArtTemplate) layBg.getChildAt(i)).disableAll();
                }
            }
        } catch (NullPointerException e) {
            // No parent attached yet
        }
    }

    /**
     * Hides all six controls; visiball restores only the ring.
     */
    public void disableAll() {
        btnFlip.setVisibility(View.GONE);
        btnrot.setVisibility(View.GONE);
        btnscl.setVisibility(View.GONE);
        btn_lock.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        imgring.setVisibility(View.GONE);
    }

    public ImageView getImageView() {
        return image;
    }

    /**
     * Reads the view's alpha, a float from 0 to 1, which is separate from the 0 to 255 image alpha
     * that setOpacity writes.
     */
    public float getOpacity() { /*  Undo Redo Code*/
        return image.getAlpha();
    }

    /**
     * Clears the stored original and fires any long-click listener.
     */
    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    /**
     * The tag keeps only the RGB part; e.g. 0xFF12AB34 is stored as "#12AB34". SRC_ATOP tints the
     * drawable's opaque pixels and keeps its transparency; without a drawable, only the field and
     * tag change.
     */
    public void setColor(int colorTatiVari) {

        tati_color = colorTatiVari;

        Log.e("logo", "colorSet");

        image.setTag(R.id.imageColorCode, String.format("#%06X", (0xFFFFFF & colorTatiVari)));

        if (image.getDrawable() != null) {
            Log.e("ColorLog", " Not null");
            // The previous filter is cleared before the new one is applied.
            image.getDrawable().setColorFilter(null);
            Log.e("ColorLog", " Not null");
            image.getDrawable().setColorFilter(colorTatiVari, PorterDuff.Mode.SRC_ATOP);
            image.setTag(R.id.imageColorCode, String.format("#%06X", (0xFFFFFF & colorTatiVari)));
            image.invalidate();
            image.getDrawable().invalidateSelf();

        }
        try {
            layGroup.performLongClick();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getColor() {
        return tati_color;
    }

    /**
     * Clears the tint and the stored color, but leaves the hex color tag on the image.
     */
    public void removeColor() {
        tati_color = 0;
        if (image.getDrawable() != null) {
            image.getDrawable().setColorFilter(null);

        }
    }

    public void setFreeze(boolean flag) {
        freeze = flag;
    }

    /**
     * Sets the image's alpha (0 to 255) and records it; the view's own alpha is left alone.
     */
    public void setOpacity(int logo_opacity) {


        opacityTatiWali = logo_opacity;
        image.setImageAlpha(logo_opacity);

    }

    /**
     * Only stores the reference; the ImageView is not changed here.
     */
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Glide loads asynchronously, so the image may have no drawable until the load completes.
     */
    public void loadImage(Context context, String path) {
        Glide.with(context)
                .load(path).into(getImageView());
    }

    public void loadImageUri(Context context, Uri path) {
        Glide.with(context)
                .load(path).into(getImageView());
    }

    /**
     * Hides every sibling clip art's controls and sets freezeAndDisable on each, so their body
     * touches are ignored; the parent must be attached here.
     */
    public void disableallAndFreeze() {
        layBg = (RelativeLayout) getParent();
        for (int i = 0; i < layBg.getChildCount(); i++) {

            if (layBg.getChildAt(i) instanceof ClipArtTemplate) {
                ((ClipArtTemplate) layBg.getChildAt(i)).disableAll();
                ((ClipArtTemplate) layBg.getChildAt(i)).setFreezeAndDisable(true);

            }
        }
    }

    /**
     * Example: group id 500 with counter 0 gives image id 500, and the next call gives 501.
     */
    public void setImageId() {
        image.setId(layGroup.getId() + imageIdCounter);
        imageIdCounter++;
    }

    /**
     * Renders this view to a bitmap through Util, returning null when no drawable is set or
     * rendering throws.
     */
    public Bitmap getImageBitmapNew() {
        if (image.getDrawable() != null) {
            try {
                return Util.INSTANCE.getBitmapFromView(this);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public int getImageId() {
        return imageIdCounter;
    }

    /**
     * Random margins in [0, parent size − 320); e.g. a 1000×800 parent gives left in [0, 680) and
     * top in [0, 480).
     */
    public void setLocation() {
        layBg = (RelativeLayout) getParent();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
        layoutParams1.topMargin = (int) (Math.random() * (layBg.getHeight() - 320));
        layoutParams1.leftMargin = (int) (Math.random() * (layBg.getWidth() - 320));
        layGroup.setLayoutParams(layoutParams1);
    }

    public void visiball() {
        imgring.setVisibility(View.VISIBLE);
    }

    /**
     * The new params replace the old ones and carry zero margins, so the earlier position is not
     * kept.
     */
    public void setWidthHeightofLogo(int width, int height) {
        logo_width = width;
        logo_height = height;
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Each call scales the current size by the difference from the previous percent. Example:
     * 200×100 at 100 moved to 150 applies +50%, giving 300×150 and a shift of −50, −25. Percents
     * of 300 or more are ignored, and previousPercent then stays unchanged.
     */
    public void setWidthHeightofLogoByPercentage(int percent) {
        Log.e("logo", "in setWidthHeightofLogoByPercentage");
        Log.e("logo", "previous: " + previousPercent + ", new:" + percent);
        layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
        if (percent < 300) {
            Float new_width = (float) logo_width, new_height = (float) logo_height;
            int diff_x, diff_y;
            int resized_w, resized_h;
            Float new_percent;
            if (percent > previousPercent) {

                new_percent = (float) percent - previousPercent;

                diff_x = Math.round(new_width * (new_percent / 100.0f));
                diff_y = Math.round(new_height * (new_percent / 100.0f));

                resized_w = Math.round(new_width + new_width * (new_percent / 100.0f));
                resized_h = Math.round(new_height + new_height * (new_percent / 100.0f));
                // The centre is kept by translation (setX/setY) rather than margins; halving uses
                // integer division.
                setX(getX() - diff_x / 2);
                setY(getY() - diff_y / 2);
            } else {

                new_percent = (float) previousPercent - percent;

                diff_x = Math.round(new_width * (new_percent / 100.0f));
                diff_y = Math.round(new_height * (new_percent / 100.0f));

                resized_w = Math.round(new_width - new_width * (new_percent / 100.0f));
                resized_h = Math.round(new_height - new_height * (new_percent / 100.0f));

                // Shrinking shifts the view right and down by half the lost size, keeping its
                // centre.
                setX(getX() + diff_x / 2);
                setY(getY() + diff_y / 2);
            }

            previousPercent=percent;

            Log.e("logo", "OLD: " + new_width + " ," + new_height);
            Log.e("logo", "PERCENT: " + new_percent / 100.0f);
            Log.e("logo", "INCREMENT: " + new_width * (new_percent / 100.0f) + " ," + new_height * (new_percent / 100.0f));
            Log.e("logo", "NEW: " + resized_w + " ," + resized_h);

            logo_width = resized_w;
            logo_height = resized_h;

            layoutParams.width = logo_width;
            layoutParams.height = logo_height;
            layGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Writes the margins onto the shared layoutParams field and applies it to the group.
     */
    public void setPositionOfLogo(int left, int top) {
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Both getters read the shared layoutParams field, not the group's live params.
     */
    public int getLeftPositionOfLogo() {
        int leftMargin = layoutParams.leftMargin;
        return leftMargin;
    }

    public int getTopPositionOfLogo() {
        int topMargin = layoutParams.topMargin;
        return topMargin;
    }

    /**
     * Toggles the image's horizontal mirroring and mirrors the stored bitmaps to match. When
     * exactBitmap is null the drawable's bitmap is mirrored and stored as exactBitmap from then
     * on.
     */
    public void flip_logo() {
        if (!freeze) {

            if (flip % 2 == 0) {
                layBg = (RelativeLayout) getParent();
                image.setScaleX(-1);
                flip = flip + 1;
                isLogoFlipped = true;
            } else {
                flip = flip + 1;
                image.setScaleX(1);
                isLogoFlipped = false;
            }

            if (mirrorBitmap(getImageBitmap(), 90.F) != null) {
                setImageBitmap(mirrorBitmap(getImageBitmap(), 90.F));
            }

            Bitmap flippedBitmap = getExactBitmap();

            if (flippedBitmap != null) {
                setExactBitmap(mirrorBitmap(flippedBitmap, 90.F));
            }
        }
    }

    /**
     * The drawable must be a BitmapDrawable for the cast. A color filter affects how the drawable
     * is drawn, not the pixels of the bitmap returned.
     */
    public Bitmap getDrawableBitmap() {

        if (image.getDrawable() != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) image.getDrawable();
            if (localColorMatrixColorFilter != null) {
                bitmapDrawable.setColorFilter(localColorMatrixColorFilter);
            }
            return bitmapDrawable.getBitmap();
        }
        return null;
    }

    /**
     * Returns the stored exact bitmap, or the drawable's bitmap when none is stored.
     */
    public Bitmap getExactBitmap() {
        return exactBitmap == null ? getDrawableBitmap() : exactBitmap;
    }

    public void setExactBitmap(Bitmap exactBitmap) {
        this.exactBitmap = exactBitmap;
    }

    // Mirrors the bitmap horizontally around its center; the rotation argument is not used
    public static Bitmap mirrorBitmap(Bitmap original, float rotation) {
        if (original != null) {
            // Scales x by −1 and keeps y, about the bitmap's centre.
            return BitmapKt.flip(original, -1, 1, original.getWidth() / 2f, original.getHeight() / 2F);
        }
        return null;
    }

    /**
     * This deletes the editor's currentView, which need not be this view.
     */
    public void deleteObject() {
        if (cntx instanceof EditorScreen) {
            ((EditorScreen) cntx).delete_view(((EditorScreen) cntx).getCurrentView());
        }
    }

    /**
     * Its one method is called when a touch ends while the editor is in edit mode.
     */
    public interface TemplateCallBacks {
        public abstract void showLogoControls();
    }
}

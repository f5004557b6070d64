/*
 * Shows an image as an overlay inside a RelativeLayout parent that can be dragged, resized,
 * rotated, mirrored, tinted and locked; its controls come from inflating R.layout.clipart into
 * itself. A drag moves the view by rewriting its left and top margins. Any touch on the body first
 * hides the controls of every ClipArt in the same parent, including this one. The body, scale and
 * rotate touch handlers all reuse basex and basey as their own anchors, so each handler's values
 * are only valid after its own ACTION_DOWN. The freeze flag, which the lock button toggles, blocks
 * dragging, scaling, rotating and mirroring, while freezeAndDisable makes the body handler ignore
 * touches altogether.
 */
package com.dorlavia.logomaker.customClasses;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlavia.logomaker.R;
import com.dorlavia.logomaker.activities.EditorScreen;

public class ClipArt extends RelativeLayout {

    public RelativeLayout layBg;
    public ImageView image;
    /**
     * Base size used for the initial layout params; setWidthHeightofLogo and
     * setWidthHeightofLogoByPercentage keep it current, and percentage resizing scales from it.
     */
    public int logo_width = 320;
    public int logo_height = 320;
    public String imagePath = "";
    public Bitmap imageBitmap;
    /**
     * Last percent applied by setWidthHeightofLogoByPercentage; each call resizes only by the
     * difference from this value.
     */
    public int previousPercent = 0;
    public ClipArtCallBacks callBacks;
    public boolean isLocked;
    public LayoutParams layoutParams;
    public RelativeLayout layGroup;
    /**
     * Shared anchor: for a body drag it is the raw touch minus leftMargin, for scaling the raw
     * touch-down position, and for rotation the touch offset from the pivot with y pointing up.
     */
    public int basex;
    public int basey;
    public LayoutInflater mInflater;
    String imagePtah;
    Context cntx;
    ImageView imgring;
    ImageButton btndel, btnrot, btnscl, delBtn, btn_lock;
    int pivx, pivy, basew, baseh, margl, margt;
    float startDegree;
    boolean isShadow;
    Bitmap shadowBitmap;
    Bitmap originalBitmap;
    String[] v;
    /**
     * Only its parity matters: even means the image is shown unmirrored, odd means scaleX is -1.
     */
    int flip = 0;
    RelativeLayout clip;
    /**
     * When true, dragging, scaling, rotating and mirroring do nothing; the lock button and
     * setFreeze set it.
     */
    boolean freeze = false;
    int h;
    float opacity = 1.0f;
    String imageUri;
    final float[] undoX = {0F}, undoY = {0F}, redoX = {0F}, redoY = {0F};
    final Boolean[] isMoved = {false};
    /**
     * When true, the body touch handler consumes touches without acting; disableallAndFreeze sets
     * it on every ClipArt sibling.
     */
    boolean freezeAndDisable = false;
    int iv;
    int i;
    int pos;

    public ClipArt(final Context context) {
        super(context);
        cntx = context;
        layGroup = this;

        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;

        // When hosted by EditorScreen, the new instance registers itself as the current view
        // before any layout is inflated.
        if (context instanceof EditorScreen) {
            EditorScreen ep = (EditorScreen) context;
            ep.setCurrentView(this);
        }

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clipart, this, true);

        btndel = (ImageButton) findViewById(R.id.del);
        btnrot = (ImageButton) findViewById(R.id.rotate);
        btnscl = (ImageButton) findViewById(R.id.sacle);
        btn_lock = findViewById(R.id.lock);

        delBtn = (ImageButton) findViewById(R.id.delBtn);
        imgring = (ImageView) findViewById(R.id.image);

        // Every instance starts at 320x320 pixels until a setter replaces the params.
        layoutParams = new LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);

        image = (ImageView) findViewById(R.id.clipart);
        // Tag 0 means no tint; setColor later stores the tint color in this tag.
        image.setTag(0);

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();  // getting the screen
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Single-element arrays let the anonymous listener below update values that have to be
        // effectively final.
        final float[] m_posX = new float[1];
        final float[] m_posY = new float[1];
        final boolean[] firstTime = {true};
        setOnTouchListener(new View.OnTouchListener() {
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While freezeAndDisable is set, the event is still consumed (true is returned
                // below) but nothing moves.
                if (!freezeAndDisable) {
                    disableallOthers();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);

                            layGroup.performClick();
                            isMoved[0] = false;
                            if (context instanceof EditorScreen) {
                                EditorScreen ep = (EditorScreen) context;
                            }

                            if (isLocked) {
                                disableallOthers();
                            }

                            if (!freeze) {
                                layGroup.invalidate();
                                gestureDetector.onTouchEvent(event);
                                layGroup.performClick();

                                if (firstTime[0]) {
                                    // Stores the finger's offset from the current left margin.
                                    // Example: a touch at rawX 500 with leftMargin 120 gives basex
                                    // 380, so a later move to 560 sets leftMargin to 180 and the
                                    // view follows the finger without jumping.
                                    basex = (int) (event.getRawX() - layoutParams.leftMargin);
                                    basey = (int) (event.getRawY() - layoutParams.topMargin);
                                } else {
                                    basex = (int) (event.getRawX() - layoutParams.leftMargin);
                                    basey = (int) (event.getRawY() - layoutParams.topMargin);
                                }

                                m_posX[0] = event.getRawX() - basex;
                                m_posY[0] = event.getRawY() - basey;

                                // The parent must be a RelativeLayout, otherwise this cast fails.
                                layBg = (RelativeLayout) getParent();
                                // reset size and position when the clip art lies too far outside its parent
                                if (!(m_posX[0] > -100) || !(m_posY[0] > -100)
                                        || !((m_posX[0] + view.getWidth()) < (layBg.getWidth() + 100))
                                        || !((m_posY[0] + view.getHeight()) < (layBg.getHeight() + 100))) {
                                    // With a 100 px slack, for example a left position of -150
                                    // fails the test and puts the view back at 320x320 with
                                    // margins (32, 32).
                                    view.getLayoutParams().height = 320;
                                    view.getLayoutParams().width = 320;
                                    view.requestLayout();
                                    // Large negative right and bottom margins leave the left and
                                    // top margins as the only values that set the position.
                                    layoutParams.rightMargin = -9999999;
                                    layoutParams.bottomMargin = -9999999;
                                    layoutParams.leftMargin = 32;
                                    layoutParams.topMargin = 32;
                                    view.setLayoutParams(layoutParams);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Set on every move, even while frozen.
                            isMoved[0] = true;
                            if (!freeze) {
                                m_posX[0] = event.getRawX() - basex;
                                m_posY[0] = event.getRawY() - basey;

                                layBg = (RelativeLayout) getParent();
                                layoutParams.rightMargin = -9999999;
                                layoutParams.bottomMargin = -9999999;
                                layoutParams.leftMargin = (int) m_posX[0];
                                layoutParams.topMargin = (int) m_posY[0];
                                layGroup.setLayoutParams(layoutParams);

                                if (m_posX[0] > -40 && m_posY[0] > -40 && (m_posX[0] + view.getWidth()) < (layBg.getWidth() + 40) && (m_posY[0] + view.getHeight()) < (layBg.getHeight() + 40)) {
                                }
                            }
                            if (context instanceof EditorScreen) {
                                EditorScreen ep = (EditorScreen) context;
                                toolTip(ep, 8);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            if (context instanceof EditorScreen) {
                                EditorScreen ep = (EditorScreen) context;
                            }
                            break;

                        default:
                            break;
                    }
                }
                // Always consuming the event keeps later MOVE and UP events coming to this
                // listener.
                return true;
            }
        });

        this.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteObject();
            }
        });

        // Resizing keeps the center fixed. ACTION_DOWN records the raw touch, the current size and
        // the margins, and each MOVE projects the finger's displacement onto the view's rotated
        // axes.
        this.btnscl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (isLocked) {
                }
                if (!freeze) {
                    int touchX = (int) event.getRawX();
                    int touchY = (int) event.getRawY();
                    layoutParams = (LayoutParams) layGroup.getLayoutParams();
                    switch (event.getAction()) {
                        default:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Angle of the drag vector in screen coordinates, shifted into the
                            // range 0 to 360.
                            float angle = (float) Math.toDegrees(Math.atan2(touchY - basey, touchX - basex));
                            if (angle < 0)
                                angle += 360;

                            int dx = touchX - basex;
                            int dy = touchY - basey;
                            // Subtracting the view's rotation expresses the drag in the view's own
                            // axes. Example: rotation 0, dx 30 and dy 40 give a distance of 50 at
                            // about 53°, so widthDelta is about 30 and heightDelta about 40 (int
                            // truncation may drop one).
                            int widthDelta = (int) (Math.sqrt(dx * dx + dy * dy) * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                            int heightDelta = (int) (Math.sqrt(dx * dx + dy * dy) * Math.sin(Math.toRadians(angle - layGroup.getRotation())));

                            // The delta is doubled because the margin also moves back by one
                            // delta, which keeps the center still. Example: basew 320 and
                            // widthDelta 30 give width 380 with leftMargin margl-30.
                            int newWidth = widthDelta * 2 + basew;
                            int newHeight = heightDelta * 2 + baseh;

                            // A new width of 200 or less is ignored, and so is such a height,
                            // leaving that dimension and its margin unchanged.
                            if (newWidth > 200) {
                                layoutParams.width = newWidth;
                                layoutParams.leftMargin = (margl - widthDelta);
                            }

                            if (newHeight > 200) {
                                layoutParams.height = newHeight;
                                layoutParams.topMargin = (margt - heightDelta);
                            }

                            layGroup.setLayoutParams(layoutParams);
                            layGroup.performLongClick();
                            break;

                        // MOVE depends on the base values captured here, so a drag must begin with
                        // this DOWN.
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = (int) event.getRawX();
                            basey = (int) event.getRawY();
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);

                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                    }
                    return true;
                } else {
                    if (freeze) {
                        return freeze;
                    } else {
                        return true;
                    }
                }
            }
        });

        this.btnrot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!freeze) {
                    // Touch points are taken relative to the parent's screen position, so they
                    // share a frame with the margins.
                    layoutParams = (LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();

                    int[] location = new int[2];
                    layBg.getLocationOnScreen(location);
                    int touchX = (int) event.getRawX() - location[0];
                    int touchY = (int) event.getRawY() - location[1];

                    int degree;
                    switch (event.getAction()) {
                        default:
                            break;
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the view's center in parent coordinates: margin plus
                            // half the size.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = (touchX - pivx);
                            // The y axis is flipped so atan2 measures angles counterclockwise with
                            // y pointing up.
                            basey = (pivy - touchY);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            int pivotX = pivx;
                            int pivotY = pivy;

                            // Down angle minus current angle gives a clockwise turn, which matches
                            // setRotation. Example: the finger starts right of the pivot (angle 0)
                            // and moves straight below it (atan2(-100, 0) = -90), so degree = 90
                            // and the view turns 90° clockwise.
                            degree = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivotY - touchY, touchX - pivotX)));

                            if (degree < 0) {
                                degree += 360;
                            }

                            // The turn is added to the rotation captured at ACTION_DOWN and
                            // wrapped into 0 to 360.
                            layGroup.setRotation((startDegree + degree) % 360);
                            break;
                    }

                    return true;
                } else {
                    if (freeze) {
                        return freeze;
                    } else {
                        return true;
                    }
                }
            }
        });

        // This button mirrors the image horizontally, the same toggle as flip_logo.
        this.btndel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!freeze) {
                    if (flip % 2 == 0) {
                        layBg = (RelativeLayout) getParent();
                        image.setScaleX(-1);
                        flip++;
                    } else {
                        flip++;
                        image.setScaleX(1);
                    }
                }
            }
        });

        // Toggles freeze and isLocked together, so they always match after a click.
        this.btn_lock.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Converts dp to pixels with the display density and truncates. Example: 10 dp at density 2.0
     * gives 20.
     */
    public static int dpToPx(float dp, Context cn) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, cn.getResources().getDisplayMetrics());
    }

    private void toolTip(EditorScreen ep, int step) {

    }

    public String getImagePtah() {
        return imagePtah;
    }

    public void setImagePtah(String imagePtah) {
        this.imagePtah = imagePtah;
    }

    float differenceInX(Float first, Float second) {
        return first - second;
    }

    float differenceInY(Float first, Float second) {
        return first - second;
    }

    public void deleteObject() {

    }

    /**
     * Hides all six control views; the image itself stays visible.
     */
    public void disableAll() {
        this.btndel.setVisibility(GONE);
        this.btnrot.setVisibility(GONE);
        this.btnscl.setVisibility(GONE);
        this.btn_lock.setVisibility(GONE);
        this.imgring.setVisibility(GONE);
        this.delBtn.setVisibility(GONE);
    }

    public ImageView getImageView() {
        return image;
    }

    /**
     * Returns the ImageView's alpha on the 0–255 scale, not the opacity field.
     */
    public float getOpacity() {
        return image.getImageAlpha();
    }

    /**
     * Expects an alpha from 0 to 255.
     */
    public void setOpacity(int opacity) {
        image.setImageAlpha(opacity);
    }

    /**
     * Clears the cached original bitmap and fires the view's long-click handling.
     */
    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    /**
     * The matrix turns each pixel grey by averaging R, G and B with 0.33 weights, then adds the
     * color's channels as offsets, clamped at 255. Example: a pixel (90, 120, 150) averages to
     * about 119, so red 100 gives R of about 219. The tag records the color only when a drawable
     * exists.
     */
    public void setColor(final int color) {
        if (image.getDrawable() != null) {
            image.getDrawable().setColorFilter(null);
        }
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[]
                {
                        0.33f, 0.33f, 0.33f, 0, Color.red(color),
                        0.33f, 0.33f, 0.33f, 0, Color.green(color),
                        0.33f, 0.33f, 0.33f, 0, Color.blue(color),
                        0, 0, 0, 1, 0,
                });
        if (image.getDrawable() != null) {
            image.getDrawable().setColorFilter(filter);
            image.setTag(color);
        }
        try {
            layGroup.performLongClick();
        } catch (NullPointerException npe) {

        }
    }

    /**
     * Needs a drawable on the image. The tag keeps the last tint color.
     */
    public void removeColor() {
        image.getDrawable().setColorFilter(null);
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    /**
     * Each call gives the image a new id, the group id plus a counter that then increases.
     */
    public void setImageId() {
        image.setId(layGroup.getId() + i);
        i++;
    }

    /**
     * Puts the view at random margins between 0 and the parent size minus 320, so the parent must
     * already be laid out. A parent smaller than 320 can give negative margins.
     */
    public void setLocation() {
        layBg = (RelativeLayout) getParent();
        LayoutParams params = (LayoutParams) layGroup.getLayoutParams();
        params.topMargin = (int) (Math.random() * (layBg.getHeight() - 320));
        params.leftMargin = (int) (Math.random() * (layBg.getWidth() - 320));
        layGroup.setLayoutParams(params);
    }

    /**
     * Shows the rotate, scale, lock and delete buttons and the ring; the mirror button (btndel)
     * keeps its current visibility.
     */
    public void visiball() {
        this.btnrot.setVisibility(VISIBLE);
        this.btnscl.setVisibility(VISIBLE);
        this.btn_lock.setVisibility(VISIBLE);
        this.delBtn.setVisibility(VISIBLE);
        this.imgring.setVisibility(VISIBLE);
    }

    public boolean isFreezeAndDisable() {
        return freezeAndDisable;
    }

    public void setFreezeAndDisable(boolean freezeAndDisable) {
        this.freezeAndDisable = freezeAndDisable;
    }

    /**
     * Every ClipArt in the parent, this one included, hides its controls and ignores body touches
     * until setFreezeAndDisable(false) is called on it.
     */
    public void disableallAndFreeze() {
        layBg = (RelativeLayout) getParent();
        for (int count = 0; count < layBg.getChildCount(); count++) {
            if (layBg.getChildAt(count) instanceof ClipArt) {
                ClipArt childView = (ClipArt) layBg.getChildAt(count);
                childView.disableAll();
                childView.setFreezeAndDisable(true);
            }
        }
    }

    /**
     * Hides controls on every ClipArt in the parent, this one included. With no parent yet,
     * getParent returns null, and the resulting NullPointerException is caught and logged.
     */
    public void disableallOthers() {
        layBg = (RelativeLayout) getParent();
        try {
            for (int count = 0; count < layBg.getChildCount(); count++) {
                if (layBg.getChildAt(count) instanceof ClipArt) {
                    ClipArt childView = (ClipArt) layBg.getChildAt(count);
                    childView.disableAll();
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Fresh layout params discard the current margins, so the view goes back to the parent's
     * top-left.
     */
    public void setWidthHeightofLogo(int logo_width, int logo_height) {
        this.logo_width = logo_width;
        this.logo_height = logo_height;
        layoutParams = new LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Changes the shared layoutParams object and applies it again, with the same far-negative
     * right and bottom margins the drag code uses.
     */
    public void setPositionOfLogo(int leftMargin, int topMargin) {
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;
        layGroup.setLayoutParams(layoutParams);
    }

    public int getLeftPositionOfLogo() {
        return layoutParams.leftMargin;
    }

    public int getTopPositionOfLogo() {
        return layoutParams.topMargin;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Toggles the horizontal mirror based on the parity of flip; it does nothing while frozen.
     */
    public void flip_logo() {
        if (!freeze) {
            if (flip % 2 == 0) {
                layBg = (RelativeLayout) getParent();
                image.setScaleX(-1);
                flip++;
            } else {
                flip++;
                image.setScaleX(1);
            }
        }
    }

    /**
     * Resizes by the change from previousPercent, measured against the current logo size, and
     * shifts X and Y by half the change to keep the center. Example: 320 px with previous 0 and
     * percent 50 grows by 160 to 480 and moves left 80; then percent 30 shrinks 20% of 480 (96) to
     * 384. Percents of 200 or more are ignored and previousPercent stays the same.
     */
    public void setWidthHeightofLogoByPercentage(int percent) {
        Log.e("logo", "in setWidthHeightofLogoByPercentage");
        Log.e("logo", "previous: " + previousPercent + ", new:" + percent);
        int newWidth, newHeght;
        LayoutParams newLayoutParams = (LayoutParams) getLayoutParams();
        Float oldWidth, oldHeight, percentage;
        if (percent < 200) {

            oldWidth = (float) logo_width;
            oldHeight = (float) logo_height;

            if (percent > previousPercent) {
                percentage = (float) percent - (float) previousPercent;
                int deltaX = Math.round(oldWidth * (percentage / 100));
                int deltaY = Math.round(oldHeight * (percentage / 100));
                newWidth = Math.round(oldWidth + oldWidth * (percentage / 100));
                newHeght = Math.round(oldHeight + oldHeight * (percentage / 100));
                // deltaX / 2 is integer division, so an odd delta loses half a pixel each step.
                setX(getX() - deltaX / 2);
                setY(getY() - deltaY / 2);
            } else {
                percentage = ((float) previousPercent) - (float) percent;
                int deltaX = Math.round(oldWidth * (percentage / 100));
                int deltaY = Math.round(oldHeight * (percentage / 100));
                newWidth = Math.round(oldWidth - oldWidth * (percentage / 100));
                newHeght = Math.round(oldHeight - oldHeight * (percentage / 100));
                setX(getX() + deltaX / 2);
                setY(getY() + deltaY / 2);
            }
            previousPercent = percent;
            Log.e("logo", "OLD: " + oldWidth + " ," + oldHeight);
            Log.e("logo", "PERCENT: " + percentage / 100);
            Log.e("logo", "INCREMENT: " + oldWidth * (percentage / 100) + " ," + oldHeight * (percentage / 100));
            Log.e("logo", "NEW: " + newWidth + " ," + newHeght);

            logo_width = newWidth;
            logo_height = newHeght;

            newLayoutParams.width = newWidth;
            newLayoutParams.height = newHeght;
            layGroup.setLayoutParams(newLayoutParams);
        }
    }

    public interface ClipArtCallBacks {
        public void showLogoControls();
    }

    public interface DoubleTapListener {
        public void onDoubleTap();
    }
}

/*
 * Draws a round on-screen joystick whose ball follows the finger inside an outer circle, and
 * reports angle, power and direction to a listener. While a finger is down, a background thread
 * posts a MoveNotifier every intervalMs, and that notifier reads the current position on the UI
 * thread; a release or cancel recentres the ball and sends one report. onDraw sets the centre and
 * onSizeChanged sets the radii that touches and reports rely on. getAngle must run before
 * getDirection, because it stores the angle that getDirection reads. The images arrive
 * asynchronously through Glide targets that write the bitmap fields and redraw.
 */
package kr.co.velvinix.truebotcontroller.lib.joystick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;

import kr.co.velvinix.truebotcontroller.R;

public class JoystickCustomView extends View implements Runnable {

  /**
   * Angle is in degrees clockwise from straight up (-180..180, with 90 right and -90 left), power
   * is a percentage of the outer radius, and direction is 0 when the angle is 0, else 1..8.
   */
  public interface OnJoystickMoveListener {

    void onJoystickMoved(int angle, int power, int direction);
  }

  private Context context;
  /**
   * 180/π, used to turn Math.atan's radians into degrees.
   */
  private final double degreesPerRadian = 57.2957795;
  private Paint outerPaint;
  private Paint ringPaint;
  private Paint pointerPaint;
  private Paint crossPaint;
  private int radius;
  private int ballRadius;
  private Thread thread = new Thread(this);
  /**
   * At the default 100 ms there are about ten reports a second; setListener changes it, and the
   * loop reads it again before each sleep.
   */
  private long intervalMs = 100;
  private int posX = 0;
  private int posY = 0;
  /**
   * Set by onDraw, so touches and angles before the first draw are measured from (0, 0).
   */
  private double centerX = 0;
  private double centerY = 0;
  /**
   * Last result of getAngle; getDirection reads it, and getAngle uses its sign to choose between
   * 180 and -180 for straight down.
   */
  private int angle = 0;
  private int direction = 0;

  OnJoystickMoveListener listener;

  Bitmap baseBitmap;
  Bitmap ballBitmap;

  public JoystickCustomView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public JoystickCustomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public JoystickCustomView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;

    initView();
  }

  /**
   * Glide loads the drawable asynchronously and hands the bitmap to the target on the main thread.
   */
  private void loadBall(int resourceId) {
    Glide.with(context)
        .load(resourceId)
        .asBitmap()
        .into(new BallBitmapTarget(this));
  }

  private void loadBase(int resourceId) {
    Glide.with(context)
        .load(resourceId)
        .asBitmap()
        .into(new CircleBitmapTarget(this));
  }

  /**
   * Takes the parent's size for EXACTLY and AT_MOST specs, and falls back to 200 px only when the
   * size is unspecified.
   */
  private int measureSize(int measureSpec) {
    int result = 200;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    if (specMode == MeasureSpec.UNSPECIFIED) {
      result = 200;
    } else {
      result = specSize;
    }
    return result;
  }

  /**
   * Each atan result is shifted by 90 or -90 according to the side, so angles run clockwise from
   * up; a touch 10 px right of and 10 px above the centre gives atan(-1) = -45 degrees, plus 90,
   * so 45.
   */
  final int getAngle() {
    final int result;
    if (posX > centerX) {
      if (posY < centerY) {
        result = (int) (Math.atan((posY - centerY) / (posX - centerX)) * degreesPerRadian + 90);
        angle = result;
      } else if (posY > centerY) {
        result = (int) (Math.atan((posY - centerY) / (posX - centerX)) * degreesPerRadian) + 90;
        angle = result;
      } else {
        result = 90;
        angle = result;
      }
    } else if (posX < centerX) {
      if (posY < centerY) {
        result = (int) (Math.atan((posY - centerY) / (posX - centerX)) * degreesPerRadian - 90);
        angle = result;
      } else if (posY > centerY) {
        result = (int) (Math.atan((posY - centerY) / (posX - centerX)) * degreesPerRadian) - 90;
        angle = result;
      } else {
        result = -90;
        angle = result;
      }

    } else {
      // On the vertical line, at or above the centre gives 0; below the centre keeps the sign of
      // the last angle, so coming from the left gives -180 and from the right 180.
      if (posY <= centerY) {
        result = 0;
        angle = result;
      } else {
        if (angle < 0) {
          result = -180;
        } else {
          result = 180;
        }
        angle = result;
      }
    }
    Log.d("TEST", String.format("radian : %s", result));
    return result;
  }

  // Maps the last angle to one of eight 45-degree direction sectors (1..8).
  final int getDirection() {
    int angle;
    int direction = 0;

    // Returns 0 while both the last angle and the direction field are 0, which includes a centred
    // ball.
    if (this.direction == 0 && this.angle == 0) {
      return 0;
    }

    // Converts to counter-clockwise from the right: right (90) becomes 0, up becomes 90, left
    // (-90) becomes 180 and down (180) becomes 270.
    if (this.angle <= 0) {
      angle = (this.angle * -1) + 90;
    } else if (this.angle > 0) {
      if (this.angle <= 90) {
        angle = 90 - this.angle;
      } else {
        angle = 360 - (this.angle - 90);
      }
    } else {
      angle = 0;
    }
    // Adding 22 centres each 45-degree sector on its axis: 45 gives 67/45 = 1, so direction 2; 340
    // gives 362/45 = 8, so 9, which wraps to 1.
    angle += 22;
    direction = (angle / 45) + 1;

    if (direction > 8) {
      direction = 1;
    }
    return direction;
  }

  /**
   * Distance from the centre as a truncated percentage of the outer radius; a ball 35 px out on
   * radius 70 gives 50.
   */
  final int getPower() {
    return (int) (100 * Math.sqrt((posX - centerX) * (posX - centerX) + (posY - centerY) * (posY - centerY)) / radius);
  }

  /**
   * Every constructor calls this. All paints are transparent, so of what onDraw paints, only the
   * ball bitmap shows.
   */
  protected void initView() {
    outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    outerPaint.setColor(Color.TRANSPARENT);
    outerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    loadBase(R.drawable.controller_circle);

    ringPaint = new Paint();
    ringPaint.setColor(Color.TRANSPARENT);
    ringPaint.setStyle(Paint.Style.STROKE);

    pointerPaint = new Paint();
    pointerPaint.setStrokeWidth(5);
    pointerPaint.setColor(Color.TRANSPARENT);

    crossPaint = new Paint();
    crossPaint.setStrokeWidth(2);
    crossPaint.setColor(Color.TRANSPARENT);
    loadBall(R.drawable.controller_ball);
  }

  public void setListener(OnJoystickMoveListener listener, long intervalMs) {
    this.listener = listener;
    this.intervalMs = intervalMs;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the repeats of a touch that is still held.
    thread.interrupt();
    // The image loader owns the bitmaps and may hand them out again, so the view only drops its
    // reference to the base bitmap.
    baseBitmap = null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Recomputed on each draw; onTouchEvent and the getters read these values.
    centerX = (getWidth() / 2);
    centerY = (getHeight() / 2);

    // draw the outer circle
    canvas.drawCircle((int) centerX, (int) centerY, radius, outerPaint);

    // draw the ring
    canvas.drawCircle((int) centerX, (int) centerY, radius / 2, ringPaint);
    // draw pointer
    canvas.drawLine((float) centerX, (float) centerY, (float) centerX, (float) (centerY - radius), pointerPaint);
    canvas.drawLine((float) (centerX - radius), (float) (centerY), (float) (centerX + radius), (float) (centerY), crossPaint);
    canvas.drawLine((float) (centerX), (float) (centerY + radius), (float) (centerX), (float) (centerY), crossPaint);
    // The ball bitmap is scaled into a square of side 2*ballRadius around posX, posY.
    Rect rect = new Rect(posX - ballRadius, posY - ballRadius, posX + ballRadius, posY + ballRadius);

    if (ballBitmap != null) {
      canvas.drawBitmap(ballBitmap, null, rect, null);
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Uses the smaller side for both, so an exact 300 px width with an at-most 500 px height
    // measures 300x300.
    int d = Math.min(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    setMeasuredDimension(d, d);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Both use half the width, which is the centre while the view keeps the square size from
    // onMeasure.
    posX = getWidth() / 2;
    posY = getWidth() / 2;
    // Halving is integer division before the conversion to double; a 200 px side gives ball radius
    // 30 and outer radius 70.
    double halfSize = Math.min(w, h) / 2;
    ballRadius = (int) (halfSize * 0.3);
    radius = (int) (halfSize * 0.7);
  }

  /**
   * A move only updates the position, and the repeat thread reports it. Up or cancel recentres and
   * reports once, and down restarts the repeat thread and reports once.
   */
  @Override
  public boolean onTouchEvent(MotionEvent e) {
    posX = (int) e.getX();
    posY = (int) e.getY();
    double distanceFromCenter = Math.sqrt((posX - centerX) * (posX - centerX) + (posY - centerY) * (posY - centerY));

    // keep the ball inside the outer circle
    if (distanceFromCenter > radius) {
      posX = (int) ((posX - centerX) * radius / distanceFromCenter + centerX);
      posY = (int) ((posY - centerY) * radius / distanceFromCenter + centerY);
    }

    // invalidate only schedules a redraw, so the recentring below on release is what gets drawn.
    invalidate();
    if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
      posX = (int) centerX;
      posY = (int) centerY;
      // Ends the repeat loop; the report then sees the centred ball, so angle 0, power 0 and, with
      // the direction field at 0, direction 0.
      thread.interrupt();
      if (listener != null) {
        listener.onJoystickMoved(getAngle(), getPower(), getDirection());
      }
    }
    if (listener != null) {
      if (e.getAction() == MotionEvent.ACTION_DOWN) {
        if (thread != null && thread.isAlive()) {
          thread.interrupt();
        }
        // A started thread cannot be started again, so each press gets a fresh one; with no
        // listener set, no thread runs.
        thread = new Thread(this);
        thread.start();
        if (listener != null) {
          // This report and the new thread's first posted one arrive close together.
          listener.onJoystickMoved(getAngle(), getPower(), getDirection());
        }
      }
    }
    // Returning true keeps the view receiving the move and up events of the gesture.
    return true;
  }

  @Override
  public void run() {
    // Runs off the UI thread and only posts work; an interrupt during sleep ends the loop through
    // the catch, otherwise through the interrupted() check.
    while (!Thread.interrupted()) {
      post(new MoveNotifier(this));
      try {
        Thread.sleep(intervalMs);
      } catch (InterruptedException e) {
        break;
      }
    }
  }
}

/*
 * Draws a two-position slide switch: a 58px white circle moved along x between 1 (SWITCH_LEFT) and
 * 81 (SWITCH_RIGHT), over a background picked by currentState and by the value given to
 * setBackgroundState. dispatchTouchEvent consumes every event. A press records downX, horizontal
 * drags past the touch slop move the knob between those bounds, and a release snaps it to one end
 * and notifies the OnSwitchListener only when currentState changes. setSwitchState moves the knob
 * without notifying. onDraw draws optional text, refreshes the background through drawBack and
 * paints the knob at its offset.
 */
package com.mirator.inkanet.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mirator.inkanet.R;

@SuppressLint("NewApi")
public class MySlipSwitch extends View {
	/**
	 * Knob diameter in pixels: at x 81 the knob ends at 139, inside the width of at most 140 that
	 * onMeasure sets, and at y 1 it ends at 59 within the height of at most 60.
	 */
	private static int radius = 58;

	private int viewWidth = 1, viewHeight = 1;

	private String onText = "●●●";
	private String offText = "Abc";
	private boolean textEnable = false;
	private OnSwitchListener switchListener;
	
	public static final int SWITCH_LEFT = 1;
	public static final int SWITCH_RIGHT = 2;

	private Drawable blueDrawable;
	private Drawable whiteDrawable;

	private float downX = 0f;

	private float lastMotionX;
	private float lastMotionY;

	private int touchSlop;

	private int touchState = TOUCH_STATE_REST;

	private static final int TOUCH_STATE_REST = 0;

	private static final int TOUCH_STATE_SCROLLING_X = 1;

	private static final int TOUCH_STATE_SCROLLING_Y = 2;

	public int currentState = SWITCH_LEFT;
	private ShapeHolder ball = null;

	private static final int LOCATION = 0x01;

	/**
	 * Background variant read by drawBack: LOCATION (1) gives red when on and white when off; 2
	 * gives white when on and leaves the background unchanged when off.
	 */
	private int state = LOCATION;

	public MySlipSwitch(Context context) {
		super(context);
		init(context);
	}

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MySlipSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		// The paging slop is the distance checkInMoving must see before it treats a move as a
		// horizontal or vertical drag.
		touchSlop = ViewConfigurationCompat
				.getScaledPagingTouchSlop(configuration);
		whiteDrawable = context.getResources().getDrawable(
				R.drawable.white_background);
		this.blueDrawable = context.getResources().getDrawable(
				R.drawable.red_background);
		
		ball = addBall(1f, 1f);
		drawBack();
		invalidate();
	}

	/**
	 * Creates the white round knob placed at the given position.
	 */
	private ShapeHolder addBall(float x, float y) {
		OvalShape circle = new OvalShape();
		circle.resize(radius, radius);
		ShapeDrawable drawable = new ShapeDrawable(circle);
		ShapeHolder shapeHolder = new ShapeHolder(drawable);
		shapeHolder.setX(x);
		shapeHolder.setY(y);
		Paint paint = drawable.getPaint();
		paint.setColor(Color.WHITE);
		shapeHolder.setPaint(paint);
		return shapeHolder;
	}

	public interface OnSwitchListener {
		void onSwitched(boolean isSwichOn);
	}

	public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
		this.switchListener = onSwitchListener;
	}
	
	public void setDrawTextEnable(boolean can) {
		textEnable = can;
	}

	/**
	 * Returns early when the switch is already in the requested state; otherwise it updates
	 * currentState and the knob without calling the listener, and the background follows on the
	 * next onDraw through drawBack.
	 */
	public void setSwitchState(boolean checked) {
		int locationX;
		if (checked) {
			if (currentState == SWITCH_RIGHT) {
				return;
			} else {
				currentState = SWITCH_RIGHT;
				locationX = 81;
				
			}
		} else {
			if (currentState == SWITCH_LEFT) {
				return;
			} else {
				currentState = SWITCH_LEFT;
				locationX = 1;
			}
		}

		ball.setX(locationX);
		invalidate();

	}
	
	private void drawBack() {
		if (currentState == SWITCH_LEFT) {
			if (state == LOCATION) {
				setBackgroundResource(R.drawable.white_background);
			}
		} else {
			if (currentState == SWITCH_RIGHT) {
				if (state == LOCATION) {
					setBackgroundResource(R.drawable.red_background);
				} else if (state == 2) {
					setBackgroundResource(R.drawable.white_background);
				}
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	private void drawText(Canvas canvas) {
		if (viewHeight < 2)
			viewHeight = getMeasuredHeight();

		int startX = 0;
		String drawText = "";
		if (textEnable) {
			Paint textPaint = new Paint();
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(30);
			textPaint.setAntiAlias(true);
			int baseLine = 40;

			if (currentState == SWITCH_LEFT) {

				if (offText != null && !"".equals(offText)) {
					drawText = offText;
					// Off text starts one view height in from the left, to the right of the knob
					// at the left end; on text starts at a quarter of the height, for example 15
					// in a 60px view, to the left of the knob.
					startX = viewHeight;
					
				}
			} else if (currentState == SWITCH_RIGHT) {
				if (onText != null && !"".equals(onText)) {
					drawText = onText;
					startX = viewHeight * 1 / 4;
				}
			}
			
			canvas.save();
			
			canvas.drawText(drawText,
					startX, baseLine, textPaint);
			canvas.restore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (viewWidth < 2)
			viewWidth = getMeasuredWidth();
		if (viewHeight < 2)
			viewHeight = getMeasuredHeight();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			Log.v("downX", String.valueOf(downX));
			break;
		case MotionEvent.ACTION_MOVE:

			int locationX;

			// Drag offset from the press, then shifted onto the knob's start and clamped: from the
			// left, a press at 20 moved to 70 gives 50 + 1 = 51; from the right, a press at 100
			// moved to 40 gives -60 + 81 = 21; overshoots clamp to 1 or 81.
			int translationX = (int) (event.getX() - downX);

			checkInMoving(event.getX(), event.getY());

			if (touchState == TOUCH_STATE_SCROLLING_X) {

				if (currentState == SWITCH_RIGHT) {
					if (translationX > 0) {
						break;
					} else {
						translationX = translationX + 81;
						if (translationX < 1) {
							translationX = 1;
						}
					}

				} else if (currentState == SWITCH_LEFT) {
					if (translationX < 0) {
						break;
					} else {
						translationX = translationX + 1;
						if (translationX > 81) {
							translationX = 81;
						}
					}
				}
			}

			// Moves that checkInMoving has not marked as horizontal do not move the knob.
			if (touchState != TOUCH_STATE_SCROLLING_X) {
				break;
			}

			locationX = translationX;

			ball.setX(locationX);

			invalidate();

			break;

		case MotionEvent.ACTION_UP:

			boolean isSwitched = false;

			// Only the sign of the total horizontal offset matters: any rightward release turns
			// the switch on, while a release with no offset counts as leftward.
			isSwitched = event.getX() - downX > 0;
			int endX;
			if (isSwitched) {
				if (currentState == SWITCH_RIGHT) {
					break;
				}
				currentState = SWITCH_RIGHT;
				endX = 81;

				setSwitchStateListener(true);

			} else {
				if (currentState == SWITCH_LEFT) {
					break;
				}
				currentState = SWITCH_LEFT;
				endX = 1;

				setSwitchStateListener(false);
			}

			ball.setX(endX);
			invalidate();

			downX = 0f;

			break;

		default:
			break;
		}

		return true;
	}

	private void setSwitchStateListener(boolean state2) {
		if (this.switchListener != null) {
			switchListener.onSwitched(state2);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int suggestWidth = 140;

		int suggestHeight =  60;

		final int widhtSize = MeasureSpec.getSize(widthMeasureSpec);
		final int widhtMode = MeasureSpec.getMode(widthMeasureSpec);

		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Width: EXACTLY uses the given size capped at 140, and every other mode keeps 140, so an
		// exact 200 gives 140 and an exact 100 gives 100. Height follows the same rule with 60.
		switch (widhtMode) {
		default:
		case MeasureSpec.AT_MOST:
			suggestWidth = 140;
			break;
		case MeasureSpec.EXACTLY:
			suggestWidth = widhtSize;
			suggestWidth = Math.min(140, suggestWidth);
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		}

		switch (heightMode) {
		default:
		case MeasureSpec.AT_MOST:
			suggestHeight = 60;
			break;
		case MeasureSpec.EXACTLY:
			suggestHeight = heightSize;
			suggestHeight =  Math.min(60, suggestHeight);
			break;
		case MeasureSpec.UNSPECIFIED:
			break;
		}

		setMeasuredDimension(suggestWidth, suggestHeight);
	}

	private void checkInMoving(float x, float y) {

		boolean xMoved = false;
		boolean yMoved = false;

		// Distances are measured from the last position that passed the slop, not from the press,
		// and each move that passes updates that position.
		final int xDiff = (int) Math.abs(x - lastMotionX);
		final int yDiff = (int) Math.abs(y - lastMotionY);

		final int touchSlop = this.touchSlop;
		xMoved = xDiff > touchSlop;
		yMoved = yDiff > touchSlop;

		if (xMoved) {
			touchState = TOUCH_STATE_SCROLLING_X;
			lastMotionX = x;
			lastMotionY = y;
		}

		// Checked after x, so a move past the slop on both axes ends as a vertical drag.
		if (yMoved) {
			touchState = TOUCH_STATE_SCROLLING_Y;
			lastMotionX = x;
			lastMotionY = y;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		drawText(canvas);

		drawBack();

		canvas.save();

		canvas.translate(ball.getX(), ball.getY());
		ball.getShape().draw(canvas);
		canvas.restore();
	
	}

	public void setBackgroundState(int state) {
		this.state = state;
	}
}

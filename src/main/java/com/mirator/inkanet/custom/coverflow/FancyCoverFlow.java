/*
 * Turns a Gallery into a cover flow by giving each child a static transformation. A child's signed
 * distance from the centre, clamped to -1..1, sets a rotation about its vertical axis and a shrink
 * toward unselectedScale. The setters only store values; they take effect on the next redraw.
 */
package com.mirator.inkanet.custom.coverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover-flow carousel: items away from the centre are scaled down to unselectedScale (pivoting at
 * scaleDownGravity of their height) and turned by up to maxRotation degrees, in proportion to
 * their distance from the centre up to actionDistance (Integer.MAX_VALUE: half the width plus half
 * an item).
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

	private float unselectedScale = 0.75f;
	private float scaleDownGravity = 0.5f;
	private int maxRotation = 75;
	private int actionDistance = Integer.MAX_VALUE;
	private Camera camera = new Camera();

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this, Gallery would never call getChildStaticTransformation for the children.
		setStaticTransformationsEnabled(true);
	}

	public void setUnselectedScale(float unselectedScale) {
		this.unselectedScale = unselectedScale;
	}

	public void setScaleDownGravity(float scaleDownGravity) {
		this.scaleDownGravity = scaleDownGravity;
	}

	public void setMaxRotation(int maxRotation) {
		this.maxRotation = maxRotation;
	}

	public void setActionDistance(int actionDistance) {
		this.actionDistance = actionDistance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		// Gallery sets the unselected alpha.
		super.getChildStaticTransformation(child, t);
		int childWidth = child.getWidth();
		int childHeight = child.getHeight();
		// Example: a gallery 800 wide with items 200 wide gives 500, so an item centred 250 px
		// right of the middle gets effect 0.5.
		int distance = actionDistance == Integer.MAX_VALUE ? (getWidth() + childWidth) / 2
				: actionDistance;
		float childCenter = child.getLeft() + childWidth / 2f;
		float effect = distance == 0 ? 0 : Math.max(-1f, Math.min(1f, (childCenter - getWidth()
				/ 2f) / distance));

		Matrix matrix = t.getMatrix();
		if (maxRotation != 0) {
			camera.save();
			// With effect 0.5 and maxRotation 75 the item turns -37.5 degrees; items on the left
			// turn the opposite way.
			camera.rotateY(-effect * maxRotation);
			camera.getMatrix(matrix);
			camera.restore();
			// The camera rotates about the origin; the pre and post translations move the pivot to
			// the child's centre.
			matrix.preTranslate(-childWidth / 2f, -childHeight / 2f);
			matrix.postTranslate(childWidth / 2f, childHeight / 2f);
		}
		// Scale falls linearly from 1 at the centre to unselectedScale at the action distance:
		// effect 0.5 with scale 0.75 gives 0.875.
		float scale = 1 - (1 - unselectedScale) * Math.abs(effect);
		matrix.postScale(scale, scale, childWidth / 2f, childHeight * scaleDownGravity);
		// Returning true makes Gallery apply the matrix and alpha in t when drawing the child.
		return true;
	}
}

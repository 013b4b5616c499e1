/*
 * Builds a new matrix on every frame: a Camera rotates the view and pushes it back in depth, and
 * translations then move the pivot to the given centre.
 */
package com.zendelia.huangdou.common.anim

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Turns a view in 3D from fromDegrees to toDegrees about its (centerX, centerY) point: about the
 * vertical axis for DIRECTION (a card flip), else about the horizontal one. depthZ moves it away
 * from the viewer, growing over the run when reverse is set and shrinking back otherwise.
 */
class Rotate3dAnimation(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val centerX: Float,
    private val centerY: Float,
    private val depthZ: Float,
    private val direction: Int,
    private val reverse: Boolean
) : Animation() {
    private val camera = Camera()

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // The angle is interpolated linearly; for example, 0 to 90 degrees at an interpolatedTime
        // of 0.5 gives 45.
        val degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime
        val matrix = t.matrix
        // save and restore keep each frame's translation and rotation from piling up on the shared
        // Camera.
        camera.save()
        // Depth at time t is depthZ·t with reverse (0 rising to depthZ), otherwise depthZ·(1−t);
        // for example, depthZ 300 at t 0.25 gives 75 or 225.
        camera.translate(0f, 0f, if (reverse) depthZ * interpolatedTime else depthZ * (1f - interpolatedTime))
        if (direction == DIRECTION) camera.rotateY(degrees) else camera.rotateX(degrees)
        camera.getMatrix(matrix)
        camera.restore()
        // Shifting the view to the pivot before rotating and back afterwards turns it about
        // (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY)
        matrix.postTranslate(centerX, centerY)
    }

    companion object {
        /**
         * Any other direction value rotates about the X axis.
         */
        const val DIRECTION = 1
    }
}

/*
 * Receiver-style wrappers that pass the View or TextView on as the first argument of the matching
 * DrawableUtils method; the top-level functions build drawables with no view. The Float radius
 * overloads convert to Int and reuse the Int form, so each kind of background has one path.
 */
package com.zendelia.lib.core.common.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

/**
 * Extension forms of the [DrawableUtils] background helpers; a corner radius is px, as Int or Float.
 */
fun View.setRadiusBackground(color: Int, radius: Int) = DrawableUtils.setRadiusBackground(this, color, radius)

/**
 * toInt drops the fraction, so 7.9f becomes 7 px and 0.5f becomes 0.
 */
fun View.setRadiusBackground(color: Int, radius: Float) = setRadiusBackground(color, radius.toInt())

fun View.setBorderedBackground(fillColor: Int, borderColor: Int, borderWidth: Int, radius: Int) =
    DrawableUtils.setBorderedBackground(this, fillColor, borderColor, borderWidth, radius)

/**
 * Same truncation as the Float setRadiusBackground, applied to the radius only.
 */
fun View.setBorderedBackground(fillColor: Int, borderColor: Int, borderWidth: Int, radius: Float) =
    setBorderedBackground(fillColor, borderColor, borderWidth, radius.toInt())

fun View.setGradientBackground(orientation: GradientDrawable.Orientation, colors: IntArray, radius: Int) =
    DrawableUtils.setGradientBackground(this, orientation, colors, radius)

fun View.setRoundedGradientBackground(orientation: GradientDrawable.Orientation, colors: IntArray, cornersRadii: FloatArray) =
    DrawableUtils.setRoundedGradientBackground(this, orientation, colors, cornersRadii)

fun View.setRoundedSolidBackground(fillColor: Int, cornersRadii: FloatArray) =
    DrawableUtils.setRoundedSolidBackground(this, fillColor, cornersRadii)

fun View.setSolidShapeBackground(shape: Int, color: Int, radius: Int) =
    DrawableUtils.setSolidShapeBackground(this, shape, color, radius)

fun View.setColorStateBackground(stateAttr: Int, shape: Int, colors: IntArray, radius: Int) =
    DrawableUtils.setColorStateBackground(this, stateAttr, shape, colors, radius)

fun TextView.setTextColorStateList(stateAttr: Int, colors: IntArray) =
    DrawableUtils.setTextColorStateList(this, stateAttr, colors)

fun createSolidDrawable(color: Int, radius: Int): Drawable = DrawableUtils.createSolidDrawable(color, radius)

fun createSizedColorDrawable(color: Int, width: Int, height: Int): Drawable =
    DrawableUtils.createSizedColorDrawable(color, width, height)

/*
 * Eleven command values, each named after a direction, a zoom or stop.
 */
package com.syroto.yihome.activity.homesecurity;

/** A pan/tilt/zoom command a camera screen sends from a gesture on the picture. */
public enum Cloud {
	up, down, left, right, leftUp, leftDown, rightUp, RightDown, zoomin, zoomout, stop
}

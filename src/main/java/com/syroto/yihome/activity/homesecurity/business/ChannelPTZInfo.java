/*
 * Bundles one pan/tilt/zoom command, which Business.AsynControlPtz turns into enum-name strings
 * for the cloud.
 */
package com.syroto.yihome.activity.homesecurity.business;

/** One pan/tilt/zoom command for a camera: move in a direction (or stop), for a short or long time. */
public class ChannelPTZInfo {
	public enum Operation { Move, Stop }

	public enum Direction { Up, Down, Left, Right, ZoomIn, ZoomOut }

	public enum Duration { Short, Long }

	/**
	 * operation and direction are fixed once the object is built; only duration can change.
	 */
	private final Operation operation;
	private final Direction direction;
	/**
	 * Short unless setDuration changes it before the command is sent.
	 */
	private Duration duration = Duration.Short;

	public ChannelPTZInfo(Operation operation, Direction direction) {
		this.operation = operation;
		// Business sends an empty direction when direction is null.
		this.direction = direction;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public Operation getOperation() {
		return operation;
	}

	/** null with a Stop. */
	public Direction getDirection() {
		return direction;
	}

	public Duration getDuration() {
		return duration;
	}
}

package shared.core.app.base;

/**
 * Marker for the hosts that send commands to the robot.
 */
public interface NetworkHost {
}

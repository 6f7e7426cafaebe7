package cn.pririrex.www.event;

/**
 * The toolbar avatar was clicked: its heartbeat animation stops.
 */
public class HeartBeatEvent {
}

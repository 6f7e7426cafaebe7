package cn.pririrex.www.event;

/**
 * A newer version of the app exists.
 */
public class UpdateHintEvent {
}

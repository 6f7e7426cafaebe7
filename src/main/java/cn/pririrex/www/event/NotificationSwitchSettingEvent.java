package cn.pririrex.www.event;

/**
 * Ask the user to turn on notifications.
 */
public class NotificationSwitchSettingEvent {
}

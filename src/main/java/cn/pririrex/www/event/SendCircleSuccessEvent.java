package cn.pririrex.www.event;

/**
 * A circle post was sent.
 */
public class SendCircleSuccessEvent {
}

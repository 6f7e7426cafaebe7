package cn.pririrex.www.event;

/**
 * The shown match list must be redrawn.
 */
public class NotifyDataSetChange {
}

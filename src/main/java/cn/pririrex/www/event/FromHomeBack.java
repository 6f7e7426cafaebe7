package cn.pririrex.www.event;

/**
 * The user came back to the home page.
 */
public class FromHomeBack {
}

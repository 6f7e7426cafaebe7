package cn.pririrex.www.entities;

/**
 * 数字彩开奖回放
 * Passed whole to PlayBackAdapter; nothing in the code reads a member of it yet.
 */
public class PlayBackInfo {
}

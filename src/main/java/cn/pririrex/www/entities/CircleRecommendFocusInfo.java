package cn.pririrex.www.entities;

/**
 * 推荐关注的用户（没登录或没有关注时显示）
 */
public class CircleRecommendFocusInfo {
}

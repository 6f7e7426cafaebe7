package cn.pririrex.www.entities;

/**
 * 启动统计的返回，调用方不读取内容
 */
public class StatisticsInfo {
}

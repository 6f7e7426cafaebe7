package cn.pririrex.www.entities;

/**
 * 自荐文章的返回，调用方不读取内容
 */
public class OkInfo {
}

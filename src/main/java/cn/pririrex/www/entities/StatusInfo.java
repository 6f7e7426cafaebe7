package cn.pririrex.www.entities;

/**
 * 推送绑定、推送开关等请求的返回，调用方只看是否成功，不读取内容
 */
public class StatusInfo {
}

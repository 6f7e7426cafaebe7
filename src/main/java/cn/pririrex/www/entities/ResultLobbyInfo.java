package cn.pririrex.www.entities;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;

/**
 * 开奖大厅：彩种代码 -> 开奖列表。
 * 以 Map 保存，Gson 重新序列化时保留接口返回的所有彩种（各开奖页按代码取值）。
 */
public class ResultLobbyInfo extends LinkedHashMap<String, JsonElement> {
}

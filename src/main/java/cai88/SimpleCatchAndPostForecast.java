/*
 * Downloads one web page, flattens its HTML and turns each table row into a Product. A Product's
 * name is the row's first cell and its value is the second cell as a comma-separated list. main
 * copies values into a ten-slot code array by exact label match, then derives slots 4 and 6 from
 * other slots. getURLInfo must normalise tags before getDataStructure runs, because proInfo only
 * matches bare <td> tags.
 */
package cai88;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleCatchAndPostForecast {
	
	/**
	 * Matches three cells in a row. The reluctant groups keep each capture inside one cell, and
	 * DOTALL lets them span line breaks.
	 */
	static Pattern proInfo = Pattern.compile(
			"<td>(.*?)</td>\\s*<td>(.*?)</td>\\s*<td>(.*?)</td>\\s*", Pattern.DOTALL);

	public static void main(String[] args) throws Exception {
		String[] code = new String[10];
		List<Product> list = getURLInfo(
				"http://m.cjcp.com.cn/index.php?m=Recommend&a=wzListOne&zjid=17871288",
				"utf-8");
		for (Product p : list) {
			if ("红球双胆".equals(p.getName())) {
				code[0] = p.getValue();
			}
			if ("红球三胆".equals(p.getName())) {
				code[1] = p.getValue();
			}
			if ("红球杀三码".equals(p.getName())) {
				code[2] = p.getValue();
			}
			if ("红球杀六码".equals(p.getName())) {
				code[3] = p.getValue();
			}
			if ("红球10码".equals(p.getName()) || "红球12码".equals(p.getName())) {// 10码和12码合在一起，取数用
				code[4] = p.getValue();
			}
			if ("红球20码".equals(p.getName())) {
				code[5] = p.getValue();
			}
			if ("蓝球定六码".equals(p.getName()) || "蓝球定五码".equals(p.getName())) {
				code[7] = p.getValue();
			}
			if ("蓝球杀三码".equals(p.getName()) || "蓝球杀五码".equals(p.getName())) {
				code[8] = p.getValue();
			}
		}
		// A missing label leaves slot 4 or 5 null, and this line then throws. If slot 4 has fewer
		// than twelve entries, items from slot 5 that it does not already contain are prepended
		// until it reaches twelve. For example, ten entries take the first two new items from slot
		// 5.
		if (code[4].split(",").length != 12) {// 判断10码是否有12码
			for (String item : code[5].split(",")) {
				if (code[4].split(",").length < 12) {
					if (code[4].indexOf(item) == -1) {
						code[4] = item + "," + code[4];
					}
				} else {
					break;
				}
			}
		}
		// Slot 6 takes entries 0, 2, 3 and 4 of slot 7 and skips entry 1, so slot 7 needs at least
		// five entries.
		String[] parts = code[7].split(",");
		code[6] = parts[0]+","+parts[2]+","+parts[3]+","+parts[4];

	}

	public static List<Product> getURLInfo(String urlInfo, String charset)
			throws Exception {
		URL url = new URL(urlInfo);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		InputStream inputStream = connection.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream, "utf-8"));
		String str = null;
		StringBuilder sb = new StringBuilder();
		while ((str = reader.readLine()) != null) {
			// Drops link tags and strips attributes from every other opening tag, so <td
			// class="x"> becomes <td>. Lines are joined without separators.
			str = str.replaceAll("</?a[^>]*>", "").replaceAll(
					"<(\\w+)[^>]*>", "<$1>");
			sb.append(str);
		}
		inputStream.close();
		reader.close();
		return getDataStructure(sb.toString().trim());
	}

	private static List<Product> getDataStructure(String text) {
		String[] rows = text.split("</tr>");
		List<Product> list = new ArrayList<Product>();
		for (String row : rows) {
			Matcher matcher = proInfo.matcher(row);
			if (matcher.find()) {
				Product p = new Product();
				p.setName(matcher.group(1).trim().replace(" ", ""));
				// Closing span and em tags become commas and empty pairs vanish, so
				// "<span>01</span><span>05</span>" becomes "01,05,".
				String value = matcher.group(2).toLowerCase().trim()
						.replace(" ", "").replace("<span></span>", "")
						.replace("<span>", "").replace("</span>", ",")
						.replace("<em></em>", "").replace("<em>", "")
						.replace("</em>", ",");
				// Cuts the trailing comma. A value that is empty after cleanup makes substring
				// throw.
				value = value.substring(0, value.length() - 1);
				p.setValue(value);
				list.add(p);
				System.out.println(p.toString());
			}
		}
		return list;
	}
}

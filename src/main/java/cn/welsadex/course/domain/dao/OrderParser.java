/*
 * Turns the "orders" array of a JSON response into a list of BalanceRecord objects, keeping their
 * order. A missing array or field throws JSONException, so one bad entry aborts the whole parse.
 */
package cn.welsadex.course.domain.dao;

import cn.welsadex.course.domain.entity.BalanceRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser {
	
	public static List<BalanceRecord> parseOrders(JSONObject result) throws JSONException{
		List<BalanceRecord> records = new ArrayList<BalanceRecord>();
		
		JSONArray array = result.getJSONArray("orders");
		JSONObject ro = null;
		BalanceRecord record = null;
		
		for(int i=0; i<array.length(); i++){
			ro = array.getJSONObject(i);
			record = new BalanceRecord();
			// The fields amount, payTime and oType map to amount, time and type.
			record.setAmount(ro.getInt("amount"));
			record.setTime(ro.getLong("payTime"));
			record.setType(ro.getString("oType"));
			
			records.add(record);
		}
		return records;
	}

}

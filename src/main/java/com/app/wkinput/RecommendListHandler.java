/*
 * Parses the recommendation list reply into RecommendApp items for the main screen. With status 0
 * and the switch on, it adds up to maxItems items and calls showItems. With the switch off, it
 * hides the items layout. Failures are ignored.
 */
package com.app.wkinput;

import android.view.View;

import com.wukongtv.http.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendListHandler extends JsonResponseHandler {
	final MainActivity activity;
	RecommendListHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, String message) {}

	@Override
	public void onSuccess(int statusCode, JSONObject jsonObject,
			boolean flag) {
		// A missing status counts as -1, so only an explicit 0 is processed.
		if (jsonObject.optInt("status", -1) == 0) {
			try {
				JSONObject jsonObj = (JSONObject) jsonObject.get("data");
				if (jsonObj.optString("switch").equals("on")) {
					JSONArray itemArray = (JSONArray) jsonObj.get("item");
					int total = itemArray.length();
					for (int i = 0; i < total; i++) {
						RecommendApp item = new RecommendApp();
						JSONObject itemJson = (JSONObject) itemArray.get(i);
						item.id = itemJson.optString("baoming");
						// getString throws on a missing field; the JSONException ends parsing, so
						// any earlier items stay added but showItems is not called.
						item.downloadUrl = itemJson.getString("downurl");
						item.iconUrl = itemJson.getString("appico");
						item.title = itemJson.getString("apptitle");
						// Each item is parsed before this limit check, and the loop stops at index
						// maxItems. For example, with maxItems 4 and 6 items, items 0 to 3 are
						// added.
						if (i < activity.maxItems) {
							activity.items.add(item);
						} else {
							break;
						}
					}
					activity.showItems();
				} else {
					activity.itemsLayout.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

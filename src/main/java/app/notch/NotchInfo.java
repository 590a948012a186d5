/*
 * Plain data object for notch results, whose SerializedName annotations give the JSON field names
 * Gson uses.
 */
package app.notch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotchInfo {
	@SerializedName(value="brand")
	public String brand;//品牌

	@SerializedName(value="screen_width")
	public int screenWidth;//屏宽

	@SerializedName(value="screen_height")
	public int screenHeight;//屏高

	@SerializedName(value="is_notch_screen")
	public boolean notchScreen;//是否为刘海屏

	@SerializedName(value="notch_width")
	public int notchWidth;//刘海宽

	@SerializedName(value="notch_height")
	public int notchHeight;//刘海高

	/**
	 * Only the API 28 and up path sets this, and only when a notch is found; every other path
	 * leaves rects empty.
	 */
	@SerializedName(value="has_rects")
	public boolean hasRects = false;//是否有rect数据 28以下不支持

	@SerializedName(value="rects")
	public ArrayList<NotchRect> rects = new ArrayList<NotchRect>();

	/**
	 * Copy of one cutout rectangle's edges as plain ints, so Gson can serialize it under the left,
	 * top, right and bottom keys.
	 */
	public static class NotchRect{

		@SerializedName(value="left")
		public int left;
		@SerializedName(value="top")
		public int top;
		@SerializedName(value="right")
		public int right;
		@SerializedName(value="bottom")
		public int bottom;

		public NotchRect(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}
}

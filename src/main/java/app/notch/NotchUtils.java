/*
 * Works out whether the screen has a notch and how big it is, returning a NotchInfo that is also
 * serialized to JSON. On API 28 and up getNotchInfo reads the cutout rectangles that
 * saveNotchRects stored in the shared static notchRects. saveNotchRects therefore has to capture
 * window insets first, or the screen is reported as having no notch. Below API 28 the code picks a
 * path by the exact Build.BRAND value and queries that maker's resources, system properties or
 * hidden classes through reflection, with per-model tables as a fallback for Xiaomi.
 */
package app.notch;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.google.gson.Gson;

import imagepicker.util.PickerUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NotchUtils {

	/**
	 * Cutout rectangles from the last window insets that had a non-empty list. The field stays
	 * null until saveNotchRects succeeds, and only its first entry decides the notch flag and
	 * size.
	 */
	public static List<Rect> notchRects;
	/**
	 * JSON of the previous getNotchInfo result, written at the end of each call and logged at the
	 * start of the next.
	 */
	public static String lastNotchInfo = "";

	/**
	 * 获取刘海屏的高宽
	 */
	public static NotchInfo getNotchInfo(Context context) {
		int sdk = Build.VERSION.SDK_INT;

		PickerUtils.coreDebugTagged(null, "get notch in " + lastNotchInfo);

		NotchInfo notchInfo = new NotchInfo();
		notchInfo.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		notchInfo.screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
		notchInfo.brand = Build.BRAND;

		if (sdk >= Build.VERSION_CODES.P) {
			PickerUtils.coreDebugTagged(null, "get notch officially >= P");
			// A notch counts only when the first stored rect has both a non-zero height and a
			// non-zero width.
			boolean isNocthScreen = ((notchRects != null && notchRects.size() != 0) && (notchRects.get(0).bottom != notchRects.get(0).top && notchRects.get(0).left != notchRects.get(0).right));

			if (isNocthScreen) {
				notchInfo.notchScreen = true;//是刘海屏
				// The size comes from the first rect only. For left 400, top 0, right 680, bottom
				// 90 this gives width 280 and height 90.
				int[] _notchSize = notchRects == null || notchRects.size() == 0 ? new int[] { 0, 0 } : new int[] { notchRects.get(0).right - notchRects.get(0).left, notchRects.get(0).bottom - notchRects.get(0).top };
				notchInfo.notchWidth = _notchSize[0];
				notchInfo.notchHeight = _notchSize[1];

				notchInfo.hasRects = true;
				// Every stored rect, not just the first, is copied into the serializable NotchRect
				// form.
				ArrayList<NotchInfo.NotchRect> notchRectList = new ArrayList<>();
				if (notchRects != null) {
					for (Rect rect : notchRects) {
						notchRectList.add(new NotchInfo.NotchRect(rect.left, rect.top, rect.right, rect.bottom));
					}
				}
				notchInfo.rects = notchRectList;
			} else {
				notchInfo.notchScreen = false;
			}
		} else {//28以下，遵循各个厂商刘海屏适配方法
			PickerUtils.coreDebugTagged(null, "get notch from firm < P");//判断品牌，是否是联想、华为、小米、OPPO或VIVO
			// A string switch matches exactly and is case-sensitive, so a brand in any other
			// casing falls to default and is reported without a notch.
			switch (notchInfo.brand){
				case "Lenovo":
					PickerUtils.coreDebugTagged(null, "get notch from LENOVO");
					notchInfo.brand = Build.BRAND;
					boolean isLenovoNotch = false;
					// The Lenovo check runs only on API 26 and 27; on earlier versions the device
					// is reported without a notch.
					if (sdk >= Build.VERSION_CODES.O && sdk <= Build.VERSION_CODES.O_MR1) {
						try {
							// getIdentifier looks up a framework bool by name. If the bool is
							// absent the id is 0 and getBoolean throws, which the catch turns into
							// no notch.
							int resId = context.getResources().getIdentifier("config_screen_has_notch", "bool", "android");
							isLenovoNotch = context.getResources().getBoolean(resId);
							Log.i("LogUtils", "isLenovoHasNotch isNotch: " + isLenovoNotch);
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("LogUtils", "isLenovoHasNotch fail: " + e);
							isLenovoNotch = false;
						}
					}
					if (isLenovoNotch) {
						// Width and height come from framework integer resources that are read
						// only after the flag is true. These lookups sit outside the try.
						int widthId = context.getResources().getIdentifier("notch_w", "integer", "android");
						int heightId = context.getResources().getIdentifier("notch_h", "integer", "android");
						int width = context.getResources().getInteger(widthId);
						int height = context.getResources().getInteger(heightId);
						notchInfo.notchScreen = true;//是刘海屏
						notchInfo.notchWidth = width;
						notchInfo.notchHeight = height;
					} else {
						notchInfo.notchScreen = false;
					}
					break;
				case "HUAWEI":
				case "HONOR":
					PickerUtils.coreDebugTagged(null, "get notch from HUAWEI");
					notchInfo.brand = Build.BRAND;
					boolean isHwNotchSupport = false;//判断华为是否有刘海屏
					try {
						ClassLoader cl = context.getApplicationContext().getClassLoader();
						// Looks up the maker's class by reflection. Invoking with the Class object
						// as receiver works because a static method ignores its target, and any
						// failure leaves the flag false.
						Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
						Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
						isHwNotchSupport = (boolean) get.invoke(HwNotchSizeUtil);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Once hasNotchInScreen returns true the screen is marked as notched even if
					// the size call fails; in that case width and height stay 0.
					if (isHwNotchSupport) {
						int widthAndHeight[] = { 0, 0 };
						try {
							try {
								ClassLoader cl = context.getApplicationContext().getClassLoader();
								Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
								Method get = HwNotchSizeUtil.getMethod("getNotchSize");
								// The getNotchSize result is read as width at index 0 and height
								// at index 1.
								widthAndHeight = (int[]) get.invoke(HwNotchSizeUtil);
							} catch (ClassNotFoundException e) {
								Log.e("LogUtils", "getHwNotchSize ClassNotFoundException");
							} catch (NoSuchMethodException e) {
								Log.e("LogUtils", "getHwNotchSize NoSuchMethodException");
								e.printStackTrace();
							} catch (Exception e) {
								Log.e("LogUtils", "getHwNotchSize Exception");
								e.printStackTrace();
							}
						} catch (Throwable th) {
						}
						notchInfo.notchScreen = true;//是刘海屏
						notchInfo.notchWidth = widthAndHeight[0];
						notchInfo.notchHeight = widthAndHeight[1];
					}else{
						notchInfo.notchScreen = false;//不是刘海屏
					}

					break;
				case "OPPO":
					PickerUtils.coreDebugTagged(null, "get notch from OPPO");
					notchInfo.brand = Build.BRAND;
					boolean oppoNotch = false;
					// OPPO is detected through a system feature flag rather than through
					// reflection.
					boolean tempRes = context.getApplicationContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
					oppoNotch = tempRes;
					Log.i("LogUtils", "get notch oppo " + oppoNotch);
					if (oppoNotch) {
						String spec;
						try {
							// Reads a system property through the hidden SystemProperties class.
							// Every failure leaves spec empty, which parses to no values and a
							// size of 0 by 0 below.
							Class<?> clsTemp = Class.forName("android.os.SystemProperties");
							Method getMethod = clsTemp.getMethod("get", String.class);
							Object instance = clsTemp.newInstance();
							spec = (String) getMethod.invoke(instance, "ro.oppo.screen.heteromorphism");
						} catch (ClassNotFoundException e) {
							spec = "";
							Log.e("LogUtils", "OppoProperties.get Exception:" + e);
						} catch (NoSuchMethodException e) {
							spec = "";
							Log.e("LogUtils", "OppoProperties.get Exception:" + e);
						} catch (InstantiationException e) {
							spec = "";
							Log.e("LogUtils", "OppoProperties.get Exception:" + e);
						} catch (IllegalAccessException e) {
							spec = "";
							Log.e("LogUtils", "OppoProperties.get Exception:" + e);
						} catch (IllegalArgumentException e) {
							spec = "";
							Log.e("LogUtils", "OppoProperties.get Exception:" + e);
						} catch (InvocationTargetException e) {
							spec = "";
							Log.e("LogUtils", "OppoProperties.get Exception:" + e);
						}
						int screenSizeBound[] = new int[4];
						int i = 0;
						// Splitting on either separator yields left, top, right and bottom. The
						// sample 0,5:951,162 gives width 951 - 0 = 951 and height 162 - 5 = 157.
						// Empty pieces are skipped.
						for (String wh : spec.split(",|:")) {//4个值（,前区域，:后区域）以","和":"隔开，如：0,5:951,162
							if (!wh.equalsIgnoreCase("")) {
								screenSizeBound[i++] = Integer.parseInt(wh);
							}
						}
						int notchSize[] = { 0, 0 };
						notchSize[0] = screenSizeBound[2] - screenSizeBound[0];
						notchSize[1] = screenSizeBound[3] - screenSizeBound[1];
						notchInfo.notchScreen = true;
						notchInfo.notchWidth = notchSize[0];
						notchInfo.notchHeight = notchSize[1];
					} else {
						notchInfo.notchScreen = false;
					}
					break;
				case "vivo":
					PickerUtils.coreDebugTagged(null, "get notch from VIVO");
					notchInfo.brand = Build.BRAND;
					// Only the first feature probe sets the notch flag. The size is then fixed,
					// from the values 100 and 27 passed to dp2px.
					boolean mNotchHasTop = false;
					try {
						try {
							ClassLoader cl = context.getApplicationContext().getClassLoader();
							Class FtFeature = cl.loadClass("android.util.FtFeature");
							Method get = FtFeature.getMethod("isFeatureSupport", int.class);
							boolean res = (boolean) get.invoke(FtFeature, 0x00000020);
							mNotchHasTop = res;
						} catch (ClassNotFoundException e) {
							Log.e("LogUtils", "isVivoHasNotch ClassNotFoundException");
						} catch (NoSuchMethodException e) {
							Log.e("LogUtils", "isVivoHasNotch NoSuchMethodException");
						} catch (Exception e) {
							Log.e("LogUtils", "isVivoHasNotch Exception");
						}
					} catch (Throwable th) {
					}
					if (mNotchHasTop) {
						notchInfo.notchScreen = true;
						notchInfo.notchWidth = PickerUtils.dp2px(context, 100.0F);
						notchInfo.notchHeight = PickerUtils.dp2px(context, 27.0F);
					} else {
						notchInfo.notchScreen = false;
					}
					try {
						try {
							ClassLoader cl = context.getApplicationContext().getClassLoader();
							Class FtFeature = cl.loadClass("android.util.FtFeature");
							Method get = FtFeature.getMethod("isFeatureSupport", int.class);
							boolean res = (boolean) get.invoke(FtFeature, 0x00000008);
						} catch (ClassNotFoundException e) {
							Log.e("LogUtils", "isVivoHasNotch ClassNotFoundException");
						} catch (NoSuchMethodException e) {
							Log.e("LogUtils", "isVivoHasNotch NoSuchMethodException");
						} catch (Exception e) {
							Log.e("LogUtils", "isVivoHasNotch Exception");
						}
					} catch (Throwable th) {
					}
					break;
				case "Xiaomi":
					PickerUtils.coreDebugTagged(null, "get notch from XIAOMI");
					notchInfo.brand = Build.BRAND;
					boolean isXiaomiNotch = false;
					// ro.miui.notch is read only on API 26 and 27, through the hidden
					// SystemProperties.getInt with a default of 0. Only a value of 1 marks a
					// notch, and any reflection failure leaves the flag false.
					if (sdk >= Build.VERSION_CODES.O && sdk <= Build.VERSION_CODES.O_MR1) {
						Class SystemProperties = null;
						try {
							SystemProperties = Class.forName("android.os.SystemProperties");
							Class[] typeArgs = { String.class, int.class };
							Object[] valueArgs = { "ro.miui.notch", 0 };
							Method get = SystemProperties.getDeclaredMethod("getInt", typeArgs);
							get.setAccessible(true);
							int invoke = (int) get.invoke(null, valueArgs);
							isXiaomiNotch = invoke == 1;
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("LogUtils", "isXiaomiHasNotch fail: " + e);
						}
					}
					if (isXiaomiNotch) {
						int resultSize[] = { 0, 0 };
						if (sdk >= Build.VERSION_CODES.O) {
							if (sdk <= Build.VERSION_CODES.O_MR1) {
								// A framework dimen resource is used when its id resolves to a
								// value above 0; otherwise the per-model table supplies the value.
								// Height and width each fall back on their own.
								int h = context.getResources().getIdentifier("notch_height", "dimen", "android");
								if (h > 0) {
									resultSize[1] = context.getResources().getDimensionPixelSize(h);
								} else {
									resultSize[1] = getXiaomiNotchHeight();
								}
								int w = context.getResources().getIdentifier("notch_width", "dimen", "android");
								if (w > 0) {
									resultSize[0] = context.getResources().getDimensionPixelSize(w);
								} else {
									resultSize[0] = getXiaomiNotchWidth();
								}
							} else if (sdk > Build.VERSION_CODES.O_MR1) {
								resultSize[0] = getXiaomiNotchWidth();
								resultSize[1] = getXiaomiNotchHeight();
							}
						}
						notchInfo.notchScreen = true;//是刘海屏
						notchInfo.notchWidth = resultSize[0];
						notchInfo.notchHeight = resultSize[1];
					} else {
						notchInfo.notchScreen = false;
					}
					break;
				default :
					notchInfo.brand = Build.BRAND;
					notchInfo.notchScreen = false;//不是刘海屏
					PickerUtils.coreDebugTagged(null, "此手机版本暂无法返回刘海屏参数...");
					break;
			}
		}

		// Gson writes the fields under their SerializedName keys. The JSON is logged and kept in
		// lastNotchInfo before the object is returned.
		String phoneNotchInfoStr = new Gson().toJson(notchInfo, NotchInfo.class);
		PickerUtils.coreDebugTagged(null, "phoneNotchInfoStr：" + phoneNotchInfoStr);
		lastNotchInfo = phoneNotchInfoStr;

		return notchInfo;
	}

	/**
	 * Fixed heights per model. The model is normalized by removing spaces and upper-casing, so "Mi
	 * 8 SE" becomes "MI8SE" and returns 85; any model not listed returns 0.
	 */
	public static int getXiaomiNotchHeight() {
		Log.i("LogUtils", "xiaomi get height," + "MODEL:" + android.os.Build.MODEL);
		String model = Build.MODEL.replaceAll(" ", "").toUpperCase();
		switch (model){
			case "MI8":
				return 89;
			case "MI8SE":
				return 85;
			case "MI8UD":
				return 89;
			case "MI8LITE":
				return 82;
			case "MI8EXPLOREREDITION":
				return 89;
			case "REDMI6PRO":
				return 89;
			case "POCOF1":
				return 86;
		}
		return 0;
	}

	/**
	 * Width counterpart of getXiaomiNotchHeight with the same normalization; for example "Redmi 6
	 * Pro" becomes "REDMI6PRO" and returns 352, and unlisted models return 0.
	 */
	public static int getXiaomiNotchWidth() {
		Log.i("LogUtils", "xiaomi get width," + "MODEL:" + android.os.Build.MODEL);
		String model = Build.MODEL.replaceAll(" ", "").toUpperCase();
		switch (model){
			case "MI8":
				return 560;
			case "MI8SE":
				return 540;
			case "MI8UD":
				return 560;
			case "MI8LITE":
				return 296;
			case "MI8EXPLOREREDITION":
				return 560;
			case "REDMI6PRO":
				return 352;
			case "POCOF1":
				return 588;
		}
		return 0;
	}

	/**
	 * Attempt counter for saveNotchRects retries. It is static, so the count carries across calls
	 * and views.
	 */
	public static int retryCount = 1;

	/**
	 * Stores the display cutout rectangles from the given insets into notchRects for getNotchInfo
	 * to read, and does nothing below API 28. When the insets or their cutout are missing, it
	 * re-posts itself to the main looper every 100 ms with the view's current root insets.
	 */
	public static void saveNotchRects(final View view, WindowInsets insets) {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk < Build.VERSION_CODES.P) {
			return;//28以下不支持。
		}
		if (insets != null && insets.getDisplayCutout() != null) {
			DisplayCutout display = insets.getDisplayCutout();
			Log.i("LogUtils", "notch display:" + display);
			if (display == null) {
				return;
			}
			List<Rect> boundingRects = display.getBoundingRects();
			Log.i("LogUtils", "notch rectlist:" + boundingRects);
			// An empty list keeps any earlier notchRects value, so a later inset update without
			// rects does not clear a notch already found.
			if (boundingRects != null && !boundingRects.isEmpty()) {
				notchRects = boundingRects;
				Log.i("LogUtils", "get notch :" + notchRects);
			}
		} else {//小于最大尝试次数才发队列延时消息
			// Posts happen while retryCount runs from 1 through 2400, and each run increments it
			// before retrying. The loop therefore gives up after 2400 posts, about 240 seconds at
			// 100 ms apart.
			if (retryCount > 2400) {
				return;
			}
			// Logs on the first attempt and then on every 60th, roughly every 6 seconds.
			if (retryCount == 1 || retryCount % 60 == 0) {
				Log.i("LogUtils", "saveNotchRect post");
			}
			// A main-looper Handler keeps each retry and its getRootWindowInsets read on the UI
			// thread, whatever thread called in.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					retryCount++;
					saveNotchRects(view, view.getRootWindowInsets());
				}
			}, 100);
		}
	}
}
